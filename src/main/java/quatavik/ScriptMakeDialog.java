/*
 * Bottom-sheet dialog where the user types a script idea of up to 300 compact characters and
 * submits it for generation. initView sizes the window and wires the buttons, plus a text watcher
 * that keeps the counter and the clear button in sync. A tap on the correct button runs network,
 * length, permission and sign-in checks, then content checks: first a local filter, then a remote
 * audit whose result comes back through ScriptResultCallback. Unchanged text reuses the cached
 * verdict instead of being audited again.
 */
package quatavik;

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

import com.google.android.material.textfield.l_2;
import com.privatro.baselib.mgr.AiBornFunctionManage;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.presenters.AliOssWarnCheckPresenter;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.QuestionFilter;
import com.privatro.libaishortdrama.R;
import com.privatro.libaishortdrama.ui.AiShortDramaMainActivity;
import com.privatro.metasearchaichat.IApplication;
import adapter.BaseLayoutDialog;
import app.app.AppInitializer;
import app.app.SimpleTextWatcher;

import java.util.Locale;

public final class ScriptMakeDialog extends BaseLayoutDialog implements View.OnClickListener {

    /**
     * The caller sets this before submit; submit does nothing while it is null and otherwise casts
     * it to AiShortDramaMainActivity.
     */
    public Host host;
    public ImageView closeButton;
    public EditText inputEdit;
    public ImageView clearButton;
    public TextView limitText;
    public TextView correctButton;
    public FrameLayout loadingView;

    /**
     * This must be set before initView, which writes it into the input and moves the cursor to its
     * end.
     */
    public String initialText;
    /**
     * violated and lastCheckedText cache the last remote audit verdict and the exact text it was
     * given for; ScriptResultCallback writes both.
     */
    public boolean violated;
    public String lastCheckedText;

    public ScriptMakeDialog(Context host) {
        super(host);
    }

    @Override
    public final int getLayoutId(){
        return R.layout.dialog_ai_script_make;
    }

    @Override
    public final void initView(){
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);

        closeButton = findViewById(R.id.img_dialog_close);
        inputEdit = findViewById(R.id.et_idea_input);

        clearButton = findViewById(R.id.img_clear_input);
        limitText = findViewById(R.id.tv_input_limit);
        correctButton = findViewById(R.id.tv_correct);
        loadingView = findViewById(R.id.frame_loading);

        closeButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        correctButton.setOnClickListener(this);

        inputEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                String content = text.toString();
                // The counter uses compact length, the same measure as the 300 limit in onClick,
                // so the shown count matches the check; compact length 12 shows "12/300".
                int num = UserManage.getCompactLength(content);
                if (num == 0) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                limitText.setText(String.format(Locale.CHINA, "%s/%s", num, 300));
            }
        });
        // The text is set after the watcher is added, so the watcher fires and the counter and
        // clear button reflect the initial text.
        inputEdit.setText(this.initialText);
        inputEdit.setSelection(this.initialText.length());
    }

    public interface Host{

    }

    public final void submit(){
        if (host == null) return;

        // Records use of the function, then shows loading and disables the born-video button on
        // the host before sending request 186 with the typed content.
        UserManage.recordFuncUse(UserManage.behaviorFuncIdK);
        String content = inputEdit.getText().toString();
        ((AiShortDramaMainActivity) this.host).showLoading();
        ((AiShortDramaMainActivity) this.host).binding.tvBornVideo.setEnabled(false);
        AiBornFunctionManage.getInstance().requestBornFunction(186, content, false, (AiShortDramaMainActivity) this.host);
    }

    @Override
    public final void onClick(View v) {
        if (v == closeButton) {
            this.dismiss();
        } else if (v == clearButton) {
            inputEdit.setText("");
        } else if (v == correctButton) {
            // A true result from the network check ends the click.
            if(AppUtils.checkNetworkAndNotify())return;

            int len = UserManage.getCompactLength(inputEdit.getText().toString());
            // Empty input and input over 300 get a toast and stop here; length 301 is rejected and
            // 300 passes.
            if (len == 0) {
                Toast.makeText(this.getContext(), "请输入您想要生成的脚本", Toast.LENGTH_SHORT).show();
            } else if (len > 300) {
                Toast.makeText(this.getContext(), "您输入的内容字数超出最大限制，请修改", Toast.LENGTH_SHORT).show();
            } else {
                Context context = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(AppInitializer.getCurrentActivity());
                // If the permission check returns true, the click ends here and nothing else
                // happens.
                if (FuncPermChecker.checkFuncUsable(UserManage.behaviorFuncIdK)) {
                    return;
                } else if (UserManage.isHuaweiAndNotFirst()) {
                    // Hand over to the application to open the sign-up page
                    CustomerServiceHelper helper = CustomerServiceHelper.getInstance();
                    if (helper.listener != null) {
                        Activity activity = AppInitializer.getCurrentActivity();
                        CustomerServiceHelper.CustomerServiceListener starter = helper.listener;
                        Intent intent = new Intent();
                        ((IApplication) starter).startLoginActivity(activity, intent);
                    }
                } else {
                    // A task is posted to the loading view before either check path runs.
                    loadingView.post(new l_2(this, 6));
                    String content = inputEdit.getText().toString();
                    // Text identical to the last audited text reuses the cached verdict without a
                    // new audit; any edit forces a fresh check.
                    if (content.equals(lastCheckedText)) {
                        loadingView.post(new androidx.activity.d_2(this,8));
                        if (violated) {
                            Toast.makeText(this.getContext(), "您输入的内容违规，请修改后重试", Toast.LENGTH_SHORT).show();
                        } else {
                            submit();
                            this.dismiss();
                        }
                    } else {
                        // A true result from the local filter counts as a violation but is not
                        // cached, so the same text is filtered again on the next tap.
                        if (QuestionFilter.getInstance().checkQuestion(content)) {
                            loadingView.post(new androidx.activity.d_2(this,8));
                            Toast.makeText(this.getContext(), "您输入的内容违规，请修改后重试", Toast.LENGTH_SHORT).show();
                        } else {

                            // The audit finishes in ScriptResultCallback, which stores the verdict
                            // and then either flags the text or submits and dismisses.
                            AliOssWarnCheckPresenter.auditTextInspiration(content,new ScriptResultCallback(this));
                        }
                    }
                }
            }
        }
    }
}
