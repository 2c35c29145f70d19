/*
 * A dialog anchored to the bottom of the screen, where the user types an idea text, has it audited
 * and submits it. initViews sizes the window, binds the views and keeps the clear button and the
 * counter in step with the input; initialText must be set before initViews runs. Pressing correct
 * checks the length and may open login. It then either reuses the last audit result for unchanged
 * text or sends the text for audit, with a DialogCheckListener that stores the result. submitIdea
 * saves the text into the last trailer settings and starts a request through the listener's
 * activity.
 */
package app.trailer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.u0_2;

import adapter.BaseLayoutDialog;
import app.app.AppInitializer;
import app.app.SimpleTextWatcher;
import app.util.ViewActionRunnable;

import com.privatro.baselib.entities.LastTrailerSetEntity;
import com.privatro.baselib.mgr.AiBornFunctionManage;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.presenters.AliOssWarnCheckPresenter;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.libaitrailer.MelteFenMakeActivity;
import com.privatro.libaitrailer.R;
import com.privatro.metasearchaichat.IApplication;

import java.util.Locale;

public final class AiBornDialog extends BaseLayoutDialog implements View.OnClickListener {
    public ImageView closeButton;
    public EditText inputEdit;
    public ImageView clearButton;
    public TextView limitText;
    public TextView correctButton;
    public FrameLayout loadingLayout;
    /**
     * Audit result belonging to lastCheckedText; true blocks submission.
     */
    public boolean hasViolation;
    /**
     * Must be non-null before initViews, which calls length() on it.
     */
    public String initialText;
    /**
     * Must be a MelteFenMakeActivity.IdeaSubmitListener, because submitIdea casts it; a null value
     * makes submitIdea do nothing.
     */
    public SubmitListener submitListener;
    /**
     * Null until the first audit, so the first press of correct always sends the text for audit.
     */
    public String lastCheckedText;

    public AiBornDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_trailer_ai_born;
    }

    @Override
    public final void initViews() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width, height that wraps the content, and bottom gravity make the dialog sit as a
        // sheet along the bottom edge.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        closeButton = (ImageView) findViewById(R.id.img_dialog_close);
        inputEdit = (EditText) findViewById(R.id.et_idea_input);
        clearButton = (ImageView) findViewById(R.id.img_clear_input);
        limitText = (TextView) findViewById(R.id.tv_input_limit);
        correctButton = (TextView) findViewById(R.id.tv_correct);
        loadingLayout = (FrameLayout) findViewById(R.id.frame_loading);
        closeButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        correctButton.setOnClickListener(this);
        inputEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                // Uses UserManage.getCompactLength, the same measure onClick compares against 300,
                // so the counter and the limit agree.
                int count = UserManage.getCompactLength(text.toString());
                if (count == 0) {
                    AiBornDialog.this.clearButton.setVisibility(View.GONE);
                } else {
                    AiBornDialog.this.clearButton.setVisibility(View.VISIBLE);
                }
                // Example: 12 counted characters show "12/300".
                AiBornDialog.this.limitText.setText(String.format(Locale.CHINA, "%s/%s", count, Integer.valueOf(300)));
            }
        });
        inputEdit.setText(initialText);
        // Puts the cursor after the prefilled text.
        inputEdit.setSelection(initialText.length());
    }


    public final void submitIdea() {
        if (submitListener == null)
            return;
        String text = inputEdit.getText().toString();
        MelteFenMakeActivity.IdeaSubmitListener trailerListener = (MelteFenMakeActivity.IdeaSubmitListener) AiBornDialog.this.submitListener;
        LastTrailerSetEntity entity = UserManage.getLastTrailerSet();
        entity.setAiIdeaContent(text);
        UserManage.saveLastTrailerSet(entity);

        MelteFenMakeActivity activity = trailerListener.activity;
        int tabType = MelteFenMakeActivity.DEFAULT_VALUE;

        // Shows loading and disables the activity's submit button before the request starts.
        activity.showLoading();
        activity.submitButton.setEnabled(false);
        // The activity is passed in as the request's callback target.
        AiBornFunctionManage.getInstance().requestBornFunction(68, text, false, activity);
    }

    /**
     * Has no methods; implementations are used by casting them, as submitIdea does.
     */
    public interface SubmitListener {
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            dismiss();
        } else if (view == clearButton) {
            inputEdit.setText("");
        } else if (view == correctButton) {
            // A count of 0, or above 300, stops with a toast; exactly 300 passes.
            int count = UserManage.getCompactLength(inputEdit.getText().toString());
            if (count == 0) {
                Toast.makeText(getContext(), "请输入您想要生成的脚本", Toast.LENGTH_SHORT).show();
                return;
            }
            if (count > 300) {
                Toast.makeText(getContext(), "您输入的内容字数超出最大限制，请修改", Toast.LENGTH_SHORT).show();
                return;
            }


            // When true, the press ends here without an audit. The login activity opens only if
            // the helper has a listener, which is cast to IApplication.
            if (UserManage.isHuaweiAndNotFirst()) {
                CustomerServiceHelper helper = CustomerServiceHelper.getInstance();
                if (helper.listener != null) {
                    Activity activity = AppInitializer.getCurrentActivity();
                    CustomerServiceHelper.CustomerServiceListener listener = helper.listener;
                    Intent intent = new Intent();
                    ((IApplication) listener).startLoginActivity(activity, intent);
                }
                return;
            }
            loadingLayout.post(new ViewActionRunnable(this, 13));
            String text = inputEdit.getText().toString();
            // Unchanged text reuses the stored hasViolation instead of auditing again.
            if (text.equals(this.lastCheckedText)) {
                loadingLayout.post(new u0_2(this, 5));
                if (AiBornDialog.this.hasViolation) {
                    Toast.makeText(getContext(), "您输入的内容违规，请修改后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitIdea();
                dismiss();
                return;
            }
            // The answer arrives in DialogCheckListener.reportNotice, which stores the text and
            // the result and submits if the text is clean.
            AliOssWarnCheckPresenter.auditTextInspiration(text, new DialogCheckListener(this));
        }
    }
}
