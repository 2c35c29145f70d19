/*
 * EditText that reads text, style, size and print timing values from its AiBoxPrinterEditText
 * attributes and starts empty; setWidgetEditable switches it between editable and read-only.
 */
package com.privatro.baselib.widgets;

import common.ContextHolder;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.privatro.baselib.R;

public class AiChatPrinterEditText extends AppCompatEditText {
    public int textSize;
    /**
     * Defaults used when the XML sets neither attribute: 50 for the interval and 0 for the total
     * time.
     */
    public int printInterval = 50;
    public int printTotalTime = 0;

    public AiChatPrinterEditText(@NonNull Context context) {
        this(context, null);
    }

    public AiChatPrinterEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiChatPrinterEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        context = ContextHolder.wrap(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AiBoxPrinterEditText);
        String text = ta.getString(R.styleable.AiBoxPrinterEditText_android_text);
        int textStyle = ta.getInteger(R.styleable.AiBoxPrinterEditText_android_textStyle, 0);
        // textSize is still 0 here, so it stays 0 when the attribute is missing.
        textSize = ta.getDimensionPixelSize(R.styleable.AiBoxPrinterEditText_android_textSize, textSize);

        this.printInterval = ta.getInt(R.styleable.AiBoxPrinterEditText_printTimeInterval, printInterval);
        this.printTotalTime = ta.getInt(R.styleable.AiBoxPrinterEditText_printTotalTime, printTotalTime);
        ta.recycle();


        Handler handler = new Handler(Looper.getMainLooper());

        // Clears any text so the field starts empty whatever the layout supplied.
        setText("");
    }

    public void setTextNeedPrint(String text) {
    }

    public void setOnPrintCallback(OnPrintCallback onPrintCallback) {
    }

    public void setWidgetEditable(boolean editable) {
        // Enabled, focusable and focusable-in-touch-mode are set together, so a read-only field
        // can't take focus from a tap.
        setEnabled(editable);
        setFocusable(editable);
        setFocusableInTouchMode(editable);
    }

    public interface OnPrintCallback {
    }
}
