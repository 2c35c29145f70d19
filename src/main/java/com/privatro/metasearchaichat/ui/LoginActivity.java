/*
 * Runs login with a phone number and a text message code, or through WeChat. Button taps in
 * onClick build a signed request and hand it to the presenter together with a callback. The
 * answers come back through onVerifyCodeResult and onLoginResult, which drive the code button
 * countdown and close the screen on success. The WeChat path sends its request through
 * WeChatLoginHelper and gets its answer through the two LiveData observers set up in initData.
 * initViews must run before onClick, since every check there compares against the views it looks
 * up.
 */
package com.privatro.metasearchaichat.ui;

import android.os.CountDownTimer;

import androidx.lifecycle.ViewModelProvider;

import com.privatro.metasearchaichat.viewmodel.StringStateViewModel;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.entities.UserInfoEntity;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.presenters.LoginCheckCodeCallback;
import com.privatro.baselib.presenters.LoginPresenter;
import com.privatro.baselib.presenters.VerifyCodeCallback;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.PipeJoiner;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.utils.WeChatLoginHelper;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Login: a phone number and the code sent to it by text message, or WeChat. The user agreement
 * must be ticked first. Started through IApplication.startLoginActivity.
 */
public class LoginActivity extends BaseBindActivity<LoginPresenter> implements Contact.LoginDataView {
    public static final int CATEGORY_DEFAULT = 0;
    /** How long before another code may be asked for, in seconds. */
    public static final int CODE_WAIT_SECONDS = 60;

    public View closeButton;
    public EditText phoneInput;
    public EditText codeInput;
    public TextView getCodeButton;
    public TextView loginButton;
    public TextView wechatButton;
    public CheckBox agreementBox;
    /**
     * Holds only the latest countdown. A new successful code request replaces it, and
     * releaseResources cancels whichever one is current.
     */
    public CountDownTimer codeTimer;
    /** The request code callers start this screen with when they want to know of the login. */
    public static final int REQUEST_CODE = 1005;
    /** Opened with "isHwGetAiAnswer": a successful login answers 1006 before closing. */
    public boolean needResult;
    /** Holds the server's answer to the WeChat login (LoginWxCallback reads it). */
    public StringStateViewModel viewModel;

    @Override
    public final LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public final View createContentView() {
        return getLayoutInflater().inflate(R.layout.shared_activity_login, null, false);
    }

    @Override
    public final void initViews() {
        closeButton = findViewById(R.id.shared_login_close);
        phoneInput = findViewById(R.id.shared_login_phone);
        codeInput = findViewById(R.id.shared_login_code);
        getCodeButton = findViewById(R.id.shared_login_get_code);
        loginButton = findViewById(R.id.shared_login_submit);
        wechatButton = findViewById(R.id.shared_login_wechat);
        agreementBox = findViewById(R.id.shared_login_agree);
        closeButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // A missing extra means false, so by default no result code is set on login.
        needResult = getIntent().getBooleanExtra("isHwGetAiAnswer", false);
        // The provider is scoped to this activity, so the view model outlives configuration
        // changes for as long as the activity lives.
        viewModel = new ViewModelProvider(this).get(StringStateViewModel.class);
        // The WeChat code (from WXEntryActivity) is exchanged for a login; the answer comes back
        // through the view model.
        WeChatLoginHelper.loginResult.observe(this, new WxLoginCodeCallback(this));
        viewModel.stringResult.observe(this, new LoginWxCallback(this));
    }

    @Override
    public final void releaseResources() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Close is handled before the agreement check, so the screen can always be left without
        // ticking the box.
        if (v == closeButton) {
            finish();
            return;
        }
        // Any other view stops here, after the base handler has run.
        if (v != getCodeButton && v != loginButton && v != wechatButton) {
            return;
        }
        // This check guards all three actions: the code request, the phone login and WeChat.
        if (!agreementBox.isChecked()) {
            Toast.makeText(this, "请先阅读并同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
            return;
        }
        if (v == wechatButton) {
            // The WeChat API object is static. It is created on the first WeChat tap and then
            // reused.
            if (WeChatLoginHelper.wxApi == null) {
                WeChatLoginHelper.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
            }
            WeChatLoginHelper.sendWeChatLogin(this);
            return;
        }
        String phone = phoneInput.getText().toString().trim();
        // Only the length after trimming is checked, so any 11 characters pass.
        if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // One millisecond timestamp is both signed and sent with the request, so the two always
        // match. Each tap signs afresh.
        long timespan = System.currentTimeMillis();
        String sign = PipeJoiner.joinAndSign(phone, String.valueOf(timespan), "SIGN_SECRET_PLACEHOLDER");
        String param = AttributionHelper.getEncryptedParams();
        if (v == getCodeButton) {
            // The button stays disabled until onVerifyCodeResult re-enables it on failure, or
            // until the countdown finishes.
            getCodeButton.setEnabled(false);
            getPresenter().subscribeObservable(DataService.getInstance().getVerifyCode("deepai", phone, param, sign, timespan),
                    new VerifyCodeCallback(getPresenter(), this));
            return;
        }
        String code = codeInput.getText().toString().trim();
        // The phone check runs first, so a wrong number is reported before an empty code.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        getPresenter().subscribeObservable(DataService.getInstance().checkVerifyCode("deepai", code, phone, param, sign, timespan),
                new LoginCheckCodeCallback(getPresenter(), this, phone));
    }

    @Override
    public void onVerifyCodeResult(String result, int type) {
        if (type != 1) {
            getCodeButton.setEnabled(true);
            // An empty server message falls back to a generic failure text.
            Toast.makeText(this, TextUtils.isEmpty(result) ? "验证码发送失败，请稍后重试" : result, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
        // The button counts down before another code may be asked for.
        codeTimer = new CountDownTimer(CODE_WAIT_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds the remaining time down. For example, 45500 ms left
                // shows 45s.
                getCodeButton.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                getCodeButton.setText("获取验证码");
                getCodeButton.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void onLoginResult(String result, int type) {
        if (type == 1) {
            // On success the login way and the user state are both set to 0, and the user bean is
            // saved before the screen closes.
            UserManage.getUserBean().loginWay = 0;
            UserManage.saveUserBean();
            SpConfig.setUserState(0);
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
            if (needResult) {
                // The caller receives 1006 only when the screen was opened with isHwGetAiAnswer.
                // Otherwise no result is set, which Android reports as cancelled.
                setResult(1006);
            }
            finish();
        } else {
            // An empty server message falls back to a generic login failure text.
            Toast.makeText(this, TextUtils.isEmpty(result) ? "登录失败，请稍后重试" : result, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUserInfoResult(UserInfoEntity result, String msg, int type, int isUpdate) {
    }
}
