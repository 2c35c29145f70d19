/*
 * Bottom-aligned full-screen dialog that collects long text (mode 2) or an outline (any other
 * mode) and hands it to the presentation fragment. onCreate binds the views, sets the title and
 * hint by mode, prefills initialText and attaches a watcher. The watcher keeps a "count/5000"
 * counter, shown in clearButton, and the generate button's background in step with the input.
 * Clicking generate checks network, emptiness and the limit, then may pass the text on through
 * onContentListener. show() adds a layout listener that moves contentLayout while the soft
 * keyboard is open.
 */
package app.ppt.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import adapter.BaseLayoutDialog;
import app.core.StringUtils;
import callbacks.CallbackHostAdapter;
import app.app.SimpleTextWatcher;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.StorageUtils;
import com.lorvozo.libaippt.R;
import com.lorvozo.libaippt.ui.fragment.AiPowerPointFragment;

/*
 *  AI PPT的 长文和大纲的输入框弹框
 */
public final class PptContentInputPopup extends BaseLayoutDialog implements View.OnClickListener {

    public EditText inputEditText;
    public ImageView closeButton;

    public TextView clearButton;
    public TextView generateButton;

    public RelativeLayout contentLayout;

    public final Context context;
    public TextView titleView;
    /**
     * maxLength bounds both the red counter and the generate check; a count exactly equal to 5000
     * is still accepted.
     */
    public final int mode, maxLength = 5000;
    public final String initialText;

    /**
     * Only the arguments are stored here; every view field stays null until onCreate binds it.
     */
    public PptContentInputPopup(Activity mContext,int m,String t) {
        super(mContext);
        context = mContext;
        mode = m;
        initialText = t;
    }

    @Override public final int getLayoutId() {return R.layout.pop_ppt_long_content;}
    /**
     * The input is cleared only after the base dismiss runs, so the dialog closes with its text
     * intact and is emptied afterwards.
     */
    @Override public final void dismiss() {
        super.dismiss();
        inputEditText.setText("");
    }
    @Override
    public final void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == clearButton) {
            inputEditText.setText("");
        }else if (v == generateButton) {

            // notNetWork holds true when the network is available, so the first branch fires only
            // when it is not.
            boolean notNetWork = AppUtils.isNetworkAvailable(getContext());
            String content = inputEditText.getText().toString();
            // The checks run in order (network, empty, over limit), and each one shows a toast and
            // returns, so at most one message appears per click.
            if (!notNetWork) {
                Toast.makeText(getContext(),"无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
                return;
            }else if (StorageUtils.parseDateTime(content) == 0) {
                Toast.makeText(getContext(),"请输入内容后再次尝试生成",Toast.LENGTH_SHORT).show();
                return;
            } else if (StorageUtils.parseDateTime(content) > maxLength) {
                Toast.makeText(getContext(),"您输入的内容已超出限制",Toast.LENGTH_SHORT).show();
                return;
            }

            // The hand-off happens only when checkFuncUsable returns false for behaviorFuncIdJ;
            // otherwise a valid click does nothing more.
            if (!FuncPermChecker.checkFuncUsable(UserManage.behaviorFuncIdJ)) {
                // read before dismiss(), which clears the input
                String inputText = inputEditText.getText().toString();
                if (onContentListener != null) {
                    // The fragment's field only gets the text when a content listener is set, because the
                    // host is reached through the listener.
                    dismiss();
                    ((AiPowerPointFragment) ((CallbackHostAdapter) onContentListener).host).binding.inputEditText.setText(inputText);
                }
            }
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is stretched to match its parent in both dimensions and pinned to the bottom,
        // so contentLayout can be shifted within the full height.
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);

        closeButton = (ImageView) findViewById(R.id.img_close_page);
        closeButton.setOnClickListener(this);

        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.cl_layout_parent);

        titleView = (TextView) findViewById(R.id.rv_title);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content_layout);
        inputEditText = (EditText) findViewById(R.id.et_input_ppt_content);
        generateButton = (TextView) findViewById(R.id.tv_make_power_point_btn);
        clearButton = (TextView) findViewById(R.id.tv_clear_input);

        generateButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Mode 2 selects the long-text title and hint; every other value falls back to the outline
        // ones.
        if (mode == 2){
            titleView.setText("长文生成");
            inputEditText.setHint(getContext().getString(R.string.string_et_hint_ppt_long_text));
        }else{
            titleView.setText("大纲生成");
            inputEditText.setHint(getContext().getString(R.string.string_et_hint_ppt_outline));
        }

        // The prefill is set before the watcher is attached, so the watcher never sees it; the
        // counter and button colour are therefore computed here by hand.
        if (!TextUtils.isEmpty(initialText)){
            inputEditText.setText(initialText);
            generateButton.setBackgroundResource(com.privatro.baselib.R.drawable.gradient_42cbff_to_7868ff_round21);
            int length = StorageUtils.parseDateTime(initialText);
            // The format string is built as "%s/5000", so a count of 120 renders as "120/5000".
            clearButton.setText(String.format(StringUtils.newBuilder("%s/").append(maxLength).toString(),length));
            if(length > maxLength){
                String counterText = clearButton.getText().toString();
                SpannableString spannableString = new SpannableString("");
                SpannableString spannableString1 = new SpannableString(counterText);
                String charTo = String.valueOf(length);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                // With a count of 5200 the label is "5200/5000", indexOf finds "5200" at 0, and
                // only characters 0 to 4 turn red, leaving the limit part unchanged.
                int charToIndex = counterText.indexOf(charTo);
                if (charToIndex != -1) {
                    spannableString1.setSpan(foregroundColorSpan, charToIndex, charToIndex + charTo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                TextView textView = clearButton;
                if (textView == null) {
                    throw new NullPointerException("请调用 targetView 设置需要渲染的目标 TextView");
                }
                textView.setText(spannableString1);
            }
        }

        // The watcher recomputes everything from the whole text on every edit rather than tracking
        // changes.
        inputEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override public final void afterTextChanged(Editable s) {
                String title = s.toString();
                int length = StorageUtils.parseDateTime(title);
                // Any positive count gives the gradient background, and an empty input reverts to
                // the grey shape.
                if (length > 0) {
                    generateButton.setBackgroundResource(com.privatro.baselib.R.drawable.gradient_42cbff_to_7868ff_round21);
                } else {
                    generateButton.setBackgroundResource(com.privatro.baselib.R.drawable.shape_corner_solid_gray_22dp);
                }
                clearButton.setText(String.format(StringUtils.newBuilder("%s/").append(maxLength).toString(),length));
                // The label was just reset to plain text, so the red span is rebuilt on each edit
                // while the count stays over the limit.
                if(length > maxLength){
                    String counterText = clearButton.getText().toString();
                    SpannableString spannableString = new SpannableString("");
                    SpannableString spannableString1 = new SpannableString(counterText);
                    String charTo = String.valueOf(length);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                    int charToIndex = counterText.indexOf(charTo);
                    if (charToIndex != -1) {
                        spannableString1.setSpan(foregroundColorSpan, charToIndex, charToIndex + charTo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    TextView textView = clearButton;
                    if (textView == null) {
                        throw new NullPointerException("请调用 targetView 设置需要渲染的目标 TextView");
                    }
                    textView.setText(spannableString1);
                }
            }
        });
    }

    @Override
    public final void show() {
        super.show();
        Window window1 = getWindow();
        View rootView = window1.getDecorView().getRootView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The initial value of -1 makes the first layout pass always apply a margin.
            public int lastKeyboardHeight = -1;
            @Override
            public final void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int totalHeight = rootView.getRootView().getHeight();
                // The keyboard height is the root height minus the visible frame's bottom: with a
                // root of 2400 and a bottom of 1400, it is 1000, which exceeds 360 and counts as
                // visible.
                int keyboardHeight = totalHeight - r.bottom;
                // setLayoutParams requests a new layout, which calls this method again; the
                // comparison with lastKeyboardHeight stops that second pass from repeating the
                // work.
                if (keyboardHeight != lastKeyboardHeight) {
                    // the keyboard counts as shown once it covers more than 15% of the root height
                    boolean isKeyboardVisible = keyboardHeight > totalHeight * 0.15;

                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
                    // With the keyboard up, the margin is the screen height minus the layout's own
                    // height, for example 2400 − 800 = 1600; with the keyboard down, it is 0.
                    layoutParams.bottomMargin = isKeyboardVisible ? AppUtils.getScreenHeight(context)-contentLayout.getHeight() : 0;
                    contentLayout.setLayoutParams(layoutParams);
                    lastKeyboardHeight = keyboardHeight;
                }
            }
        });
    }

    /**
     * The listener is only null-checked and cast to reach the fragment, and Callback itself
     * declares no methods.
     */
    public Callback onContentListener;
    public interface Callback {
    }
}
