package com.privatro.baselib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.privatro.baselib.R;

/**
 * An EditText that can "type" its text out character by character (a printer effect), either
 * over a total time or at a fixed interval per character, and tell listeners when it starts,
 * ends and is reset.
 */
public class AiBoxPrinterEditText extends AppCompatEditText {

    /** Told of the printer's progress; implement what you need. */
    public interface PrintListener {
        default void onPrintStart() {
        }

        default void onPrintEnd() {
        }

        default void onPrintFinished() {
        }

        default void onPrintReset() {
        }
    }

    public interface OnPrintCallback {
        void onPrintStart();

        void onPrintFinish();
    }

    /** Runs the typing steps; screens clear it when they close. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** False while text is being typed out, true otherwise (nothing typed yet, done, stopped). */
    public boolean printFinished = true;
    /** True once typing has been started, until the text is reset. */
    public boolean printStarted;
    /** True while the user may edit the text (setWidgetEditable(true)). */
    public boolean isEditing;
    private int printTimeInterval = 50;
    private int printTotalTime = 0;
    private CharSequence textToPrint;
    private int printedCount;
    /** True while text is being typed out (the same state under both names callers read). */
    public boolean isPrinting;
    public boolean printing;
    private PrintListener printListener;
    private OnPrintCallback printCallback;

    private final Runnable printStep = new Runnable() {
        @Override
        public void run() {
            if (!isPrinting || textToPrint == null) {
                return;
            }
            printedCount++;
            AiBoxPrinterEditText.super.setText(textToPrint.subSequence(0, printedCount), BufferType.EDITABLE);
            moveCursorToEnd();
            if (printedCount >= textToPrint.length()) {
                setPrinting(false);
                printFinished = true;
                notifyEnd();
            } else {
                handler.postDelayed(this, stepDelay());
            }
        }
    };

    public AiBoxPrinterEditText(Context context) {
        this(context, null);
    }

    public AiBoxPrinterEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AiBoxPrinterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AiBoxPrinterEditText);
            printTimeInterval = a.getInt(R.styleable.AiBoxPrinterEditText_printTimeInterval, printTimeInterval);
            printTotalTime = a.getInt(R.styleable.AiBoxPrinterEditText_printTotalTime, printTotalTime);
            a.recycle();
        }
    }

    private long stepDelay() {
        if (printTotalTime > 0 && textToPrint != null && textToPrint.length() > 0) {
            return Math.max(1, printTotalTime / textToPrint.length());
        }
        return printTimeInterval;
    }

    private void moveCursorToEnd() {
        CharSequence text = getText();
        if (text != null) {
            setSelection(text.length());
        }
    }

    private void notifyStart() {
        if (printListener != null) {
            printListener.onPrintStart();
        }
        if (printCallback != null) {
            printCallback.onPrintStart();
        }
    }

    private void notifyEnd() {
        if (printListener != null) {
            printListener.onPrintEnd();
            printListener.onPrintFinished();
        }
        if (printCallback != null) {
            printCallback.onPrintFinish();
        }
    }

    public void setOnPrintCallback(PrintListener listener) {
        this.printListener = listener;
    }

    public void setOnPrintCallback(OnPrintCallback callback) {
        this.printCallback = callback;
    }

    /** Milliseconds between two typed characters (when no total time is set). */
    public void setPrintTimeInterval(int interval) {
        this.printTimeInterval = interval;
    }

    public void setPrintTotalTime(int totalTime) {
        this.printTotalTime = totalTime;
    }

    /** The text that the next startPrint() types out. */
    public void setTextNeedPrint(CharSequence text) {
        this.textToPrint = text;
    }

    /** Types out the text set by setTextNeedPrint, or else the current text. */
    public void startPrint() {
        handler.removeCallbacks(printStep);
        if (textToPrint == null) {
            CharSequence current = getText();
            textToPrint = current == null ? "" : current.toString();
        }
        printedCount = 0;
        super.setText("", BufferType.EDITABLE);
        printStarted = true;
        notifyStart();
        if (TextUtils.isEmpty(textToPrint)) {
            setPrinting(false);
            printFinished = true;
            notifyEnd();
            return;
        }
        setPrinting(true);
        printFinished = false;
        handler.postDelayed(printStep, stepDelay());
    }

    public void startPrinting() {
        startPrint();
    }

    private void setPrinting(boolean value) {
        isPrinting = value;
        printing = value;
    }

    public boolean isPrinting() {
        return isPrinting;
    }

    /** Stops typing, leaving what has been typed so far. */
    public void stopPrint() {
        setPrinting(false);
        printFinished = true;
        handler.removeCallbacks(printStep);
    }

    public void stopPrinting() {
        stopPrint();
    }

    /** Stops typing and shows the whole text at once. */
    public void finishPrint() {
        boolean wasPrinting = isPrinting;
        stopPrint();
        if (textToPrint != null) {
            super.setText(textToPrint, BufferType.EDITABLE);
            moveCursorToEnd();
        }
        if (wasPrinting) {
            notifyEnd();
        }
    }

    /** Stops typing and clears the text. */
    public void resetPrint() {
        stopPrint();
        textToPrint = null;
        printedCount = 0;
        printStarted = false;
        super.setText("", BufferType.EDITABLE);
        if (printListener != null) {
            printListener.onPrintReset();
        }
    }

    public void resetPrinting() {
        resetPrint();
    }

    public void reset() {
        resetPrint();
    }

    /** Shows text at once, without typing. */
    public void setTextNow(CharSequence text) {
        stopPrint();
        textToPrint = null;
        super.setText(text, BufferType.EDITABLE);
        moveCursorToEnd();
    }

    /** Adds a piece of a streamed answer to the end. */
    public void appendResult(String data) {
        if (data == null) {
            return;
        }
        append(data);
        moveCursorToEnd();
        // A piece shown at once types nothing: unless a typing is running, the text is done.
        if (!isPrinting) {
            printFinished = true;
        }
    }

    /** Adds a piece of a streamed answer to the end (as appendResult). */
    public void addResult(String data) {
        appendResult(data);
    }

    /**
     * Brings the typing state up to date once editing resumes: no typing step is pending, typing
     * counts as finished, and isEditing follows whether the text can be edited.
     */
    public void refreshState() {
        handler.removeCallbacks(printStep);
        setPrinting(false);
        printFinished = true;
        isEditing = isFocusable();
    }

    public void setWidgetEditable(boolean editable) {
        isEditing = editable;
        setFocusable(editable);
        setFocusableInTouchMode(editable);
        setCursorVisible(editable);
        if (!editable) {
            clearFocus();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(printStep);
        super.onDetachedFromWindow();
    }
}
