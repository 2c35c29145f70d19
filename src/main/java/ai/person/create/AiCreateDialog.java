/*
 * A full-screen bottom dialog where the user types a prompt, requests AI-generated text, and then
 * regenerates, clears or confirms it into the caller's input field. Generate and again call
 * requestBornFunction with this dialog as the stream callback. Each result is posted as a
 * ChatStreamTask, which appends text to the printing edit field and calls checkInput. checkInput
 * polls once a second through the handler until printing ends, then checks the text for illegal
 * wording. setMode switches between idle (1), generating (2) and finished (any other value). A
 * layout listener lifts the content above the keyboard.
 */
package ai.person.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.privatro.baselib.utils.NumberTexts;

import adapter.BaseLayoutDialog;
import app.app.AppInitializer;
import app.app.SimpleTextWatcher;
import app.download.StreamCallback;
import app.helper.ViewUpdateTask;
import app.util.SetFiltersTask;
import app.util.ShowCommentCheckTask;

import chatperson.DialogueActionHandler;

import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.mgr.AiBornFunctionManage;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.baselib.widgets.LoadingPopView;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaiperson.R;
import com.privatro.metasearchaichat.IApplication;

import java.util.ArrayList;
import java.util.Locale;

/**
 * AI引导创作弹窗
 */
public final class AiCreateDialog extends BaseLayoutDialog implements View.OnClickListener, StreamCallback {
    public final Context context;
    public ConstraintLayout contentContainer;
    public AiBoxPrinterEditText inputEdit;
    public TextView numberText;
    public ImageView clearButton;
    public TextView generateButton, againButton, confirmButton;
    public LinearLayout finishLayout;
    public ImageView closeButton;
    public PrintCallback printCallback;
    public LoadingPopView loadingView;
    public PersonListener listener;
    /**
     * Holds the prompt from the last request, which the again button resends through
     * getInputText(2) and getInputStatus(2). setMode also overwrites it with the edit text
     * whenever it enters the finished state.
     */
    public String lastInput = "";
    /**
     * A handler on the main looper. Message code 4101859 runs checkInput, and checkInput sends
     * that message again to poll until printing finishes.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 4101859) {
                checkInput();
            }
        }
    };

    /**
     * 构造器
     */
    public AiCreateDialog(Context context) {
        super(context);
        new ArrayList<>();
        this.context = context;
    }

    /**
     * With the keyboard up, the container takes the screen height minus the keyboard; for example,
     * 2400 minus 900 gives 1500. With no keyboard it falls back to the dp_551 dimension.
     */
    public static void updateContentHeight(AiCreateDialog dialog, int keyboardHeight) {
        ViewGroup.LayoutParams layoutParams = dialog.contentContainer.getLayoutParams();
        layoutParams.height = (keyboardHeight > 0) ? AppUtils.getScreenHeight(dialog.getContext()) - keyboardHeight : dialog.getContext().getResources().getDimensionPixelSize(com.privatro.baselib.R.dimen.dp_551);
        dialog.contentContainer.setLayoutParams(layoutParams);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.pop_ai_person_ai_create_official;
    }

    /**
     * Option 1 reads the trimmed edit text and, when it is not empty, stores it in lastInput. Any
     * other option returns lastInput. Empty text returns "" and stores nothing.
     */
    public final String getInputText(int option) {
        String text;
        if (option == 1) {
            text = inputEdit.getText().toString().trim();
        } else {
            text = lastInput;
        }
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (option == 1) {
            lastInput = text;
        }
        return text;
    }

    /**
     * Uses the same source as getInputText for the same option. The status is 57 for empty text
     * and 58 otherwise.
     */
    public final int getInputStatus(int option) {
        String inputText = option == 1 ? inputEdit.getText().toString().trim() : lastInput;
        return TextUtils.isEmpty(inputText) ? 57 : 58;
    }

    public final void setMode(int mode) {
        if (mode == 1) {
            finishLayout.setVisibility(View.GONE);
            generateButton.setVisibility(View.VISIBLE);
            generateButton.setBackgroundResource(com.privatro.baselib.R.drawable.gradient_5b88fe_to_735dff_round21);
            generateButton.setText("AI生成");
            generateButton.setClickable(true);
            clearButton.setVisibility(View.GONE);
        } else if (mode == 2) {
            finishLayout.setVisibility(View.GONE);
            generateButton.setVisibility(View.VISIBLE);
            generateButton.setBackgroundResource(com.privatro.baselib.R.drawable.solid_round22_484848);
            generateButton.setText("AI生成中...");
            generateButton.setClickable(false);
        } else {
            lastInput = inputEdit.getText().toString();
            finishLayout.setVisibility(View.VISIBLE);
            generateButton.setVisibility(View.INVISIBLE);
            generateButton.setClickable(false);
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    public final void checkInput() {
        // Until the edit text reports printFinished, the text is still being typed out and must
        // not be checked yet.
        if (inputEdit.printFinished) {
            if (UserManage.containsIllegalWording(inputEdit.getText().toString())) {
                handler.post(new ShowCommentCheckTask(this, 7));
                inputEdit.finishPrint();
            } else {
                handler.post(new ViewUpdateTask(this, true, 1));
                inputEdit.finishPrint();
            }
        } else {
            // Printing not finished yet: poll again in a second
            handler.post(new ViewUpdateTask(this, false, 1));
            // Removing any pending message before sending keeps only one poll queued, even though
            // every streamed result calls checkInput.
            handler.removeMessages(4101859);
            handler.sendEmptyMessageDelayed(4101859, 1000);
        }
    }

    @Override
    public final void onClick(View v) {
        if (v == generateButton) {
            // When this UserManage check passes, the login activity is started through the
            // customer service listener instead of making a request.
            if (UserManage.isHuaweiAndNotFirst()) {
                CustomerServiceHelper.CustomerServiceListener customerServiceListener = CustomerServiceHelper.getInstance().listener;
                ((IApplication) customerServiceListener).startLoginActivity(AppInitializer.getCurrentActivity(), new Intent());
                return;
            }
            lastInput = inputEdit.getText().toString();
            setMode(2);
            // The status and text are read before the field is cleared below. Clearing first would
            // send an empty prompt.
            AiBornFunctionManage.getInstance().requestBornFunction(getInputStatus(1), getInputText(1), false, this);
            inputEdit.setText("");
            Activity currentActivity = AppInitializer.getCurrentActivity();
            currentActivity.runOnUiThread(new SetFiltersTask(4, this, currentActivity));
        } else if (v == closeButton) {
            dismiss();
            // Cancelling after dismiss stops further stream results from reaching the closed
            // dialog.
            AiBornFunctionManage.getInstance().cancelRequests();
        } else if (v == clearButton) {
            // Clearing is ignored while text is still being printed.
            if (!inputEdit.printFinished)
                return;
            inputEdit.setText("");
            setMode(1);
        } else if (v == againButton) {
            inputEdit.setText("");
            Activity currentActivity = AppInitializer.getCurrentActivity();
            currentActivity.runOnUiThread(new SetFiltersTask(4, this, currentActivity));
            setMode(2);
            // Option 2 is used because the field was just cleared, so the request resends
            // lastInput.
            AiBornFunctionManage.getInstance().requestBornFunction(getInputStatus(2), getInputText(2), false, this);
        } else if (v == confirmButton) {
            dismiss();
            if (this.listener != null) {
                String text = inputEdit.getText().toString().trim();
                // Assumes the listener is a DialogueActionHandler that holds an
                // DallaVoMakeActivity.
                DallaVoMakeActivity activity = (DallaVoMakeActivity) ((DialogueActionHandler) this.listener).target;
                activity.etInput.setText(text);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // MATCH_PARENT in both directions, together with bottom gravity, makes the dialog fill the
        // screen anchored at the bottom.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        closeButton = findViewById(R.id.img_back);
        inputEdit = findViewById(R.id.et_input);
        numberText = findViewById(R.id.tv_number_long);
        clearButton = findViewById(R.id.tv_clear_input);
        generateButton = findViewById(R.id.tv_ai_polish);
        finishLayout = findViewById(R.id.ll_print_finish_layout);
        againButton = findViewById(R.id.tv_again_input);
        confirmButton = findViewById(R.id.tv_sure_input);
        RelativeLayout contentLayout = findViewById(R.id.rl_content_layout);
        contentContainer = findViewById(R.id.container_data);
        closeButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        generateButton.setOnClickListener(this);
        againButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The dialog starts in the idle state before the watcher is attached, so the first state
        // does not depend on text events.
        setMode(1);
        inputEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                String input = editable.toString().trim();
                // The count is whatever UserManage.getCompactLength reports for the trimmed text,
                // not the raw character count. The clear button is shown only when that count is
                // above zero.
                int lengthInChars = UserManage.getCompactLength(input);
                if (lengthInChars > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }

                // Locale.CHINA fixes the formatting of the counter, which always shows the limit
                // of 500.
                String text = String.format(Locale.CHINA, "%s/500", NumberTexts.withSuffix(lengthInChars, ""));
                if (lengthInChars > 500) {
                    SpannableString span = new SpannableString("");
                    Context context = getContext();
                    TextView targetView = numberText;
                    // 创建新的 SpannableString 用于更新显示的文本
                    SpannableString newSpan = new SpannableString(text);
                    String specificNumber = NumberTexts.withSuffix(lengthInChars, "");
                    int color = ContextCompat.getColor(getContext(), com.privatro.baselib.R.color.color_A92929); // 获取颜色值

                    ForegroundColorSpan targetSpan = new ForegroundColorSpan(color);
                    // The text begins with the same count string, so indexOf returns 0 and the
                    // span covers only the count, leaving the "/500" part uncoloured.
                    int specificNumberStart = text.indexOf(specificNumber);
                    int specificNumberEnd = specificNumberStart + specificNumber.length();

                    // 应用文本颜色
                    if (specificNumberStart != -1) {
                        newSpan.setSpan(targetSpan, specificNumberStart, specificNumberEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // 设置目标 TextView 的值
                    if (targetView != null) {
                        targetView.setText(newSpan);
                    } else {
                        throw new NullPointerException("请调用 targetView 设置需要渲染的目标 TextView");
                    }
                } else {
                    //设置TextView的文本值
                    numberText.setText(text);
                }


            }
        });
    }

    @Override
    public final void onStreamResult(int code, AiBaiduChatStreamResult result, String tag, String errorMessage) {
        // Posting to the main-looper handler makes the UI work in ChatStreamTask run on the main
        // thread.
        handler.post(new ChatStreamTask(this, code, result));
    }

    @Override
    public final void show() {
        super.show();
        View rootView = getWindow().getDecorView().getRootView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starting at -1 means the first layout pass always sets the content height.
            public int lastHeight = -1;

            @Override
            public final void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);

                int rootViewHeight = rootView.getRootView().getHeight();
                // The keyboard height is taken as the part of the root view below the visible
                // display frame.
                int keyboardHeight = rootViewHeight - rect.bottom;
                if (keyboardHeight != lastHeight) {
                    // A gap above 15% of the root height counts as a keyboard. On a 2400px root
                    // the threshold is 360px, so a 100px bar is treated as no keyboard and the
                    // default height is used.
                    if (keyboardHeight > rootViewHeight * 0.15) {
                        updateContentHeight(AiCreateDialog.this, keyboardHeight);
                    } else {
                        updateContentHeight(AiCreateDialog.this, 0);
                    }
                    lastHeight = keyboardHeight;
                }
            }
        });
    }

    public interface PersonListener {
    }
}
