/*
 * First guide screen. Its content view is inflated and checked view by view into a binding, and
 * the status-bar spacer and a back-press blocker are set up. initData sends an attribution
 * register request whose reply goes to RegisterCallback; if building or sending that request
 * throws, loading is hidden and startTypingGuide runs directly. startTypingGuide either shows a
 * type-test popup for one channel or starts the printed greeting with its animations. A handler
 * message with a fixed code moves on to SecondGuideActivity.
 */
package com.privatro.metasearchaichat.ui.guide;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.StringUtils;
import app.guide.PopupDismissListener;
import app.guide.RegisterCallback;
import app.util.MainActionRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.UserInfoEntity;
import com.privatro.baselib.mgr.UserBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.DeviceIdentifiers;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StatusBarUtils;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.test.PopAiTypeTest;

import views.ViewFinder;

import logging.Logger2;

import razerdp.basepopup.BasePopupWindow;

import screen.ActivityGuideBinding;

import app.net.http.HttpClient;

public class GuideActivity extends BaseBindActivity<BasePresenter> implements Contact.UserInfoDataView {
    public static final int DEFAULT_FLAG;
    public ActivityGuideBinding binding;
    public FunnelReporter statsHelper;
    /**
     * Runs on the main looper; only a message whose what equals 3041909 leads to navigateToSecond,
     * and other codes do nothing beyond the base handling.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 3041909) {
                GuideActivity.this.navigateToSecond();
            }
        }
    };

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // Before each lookup, id is set to the view being sought, so a missing view throws a
        // NullPointerException naming that id; e.g. if img_dot is absent the message names
        // img_dot. container_normal is only checked for presence and is not kept in the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_guide, null, false);
        int id = R.id.abp_desc;
        AiBoxPrinterEditText hintText = (AiBoxPrinterEditText) ViewFinder.findChildViewById(R.id.abp_desc, view);
        if (hintText != null) {
            id = R.id.abp_title;
            AiBoxPrinterEditText printText = (AiBoxPrinterEditText) ViewFinder.findChildViewById(R.id.abp_title, view);
            if (printText != null) {
                id = R.id.container_normal;
                if (ViewFinder.findChildViewById(R.id.container_normal, view) != null) {
                    id = R.id.img_dot;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.img_dot, view);
                    if (imageView != null) {
                        id = R.id.lottie_dot_load;
                        LottieAnimationView loadingView = (LottieAnimationView) ViewFinder.findChildViewById(R.id.lottie_dot_load, view);
                        if (loadingView != null) {
                            id = R.id.lottie_robot_anim;
                            LottieAnimationView fadeView = (LottieAnimationView) ViewFinder.findChildViewById(R.id.lottie_robot_anim, view);
                            if (fadeView != null) {
                                id = R.id.space;
                                Space spacer = (Space) ViewFinder.findChildViewById(R.id.space, view);
                                if (spacer != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                    this.binding = new ActivityGuideBinding(constraintLayout, hintText, printText,
                                            imageView, loadingView, fadeView, spacer);
                                    return constraintLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initViews() {
        StatusBarUtils.setTranslucentStatusBar(this, 0, true);
        // Makes the spacer as tall as the status bar, keeping content below the translucent bar
        // set on the line above.
        this.binding.spacer.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        FunnelReporter.getInstance();
        // Registering the interceptor makes back presses on this screen do nothing.
        getOnBackPressedDispatcher().addCallback(new BackPressInterceptor());
    }

    @Override
    public final void initData() {
        try {
            showLoading();
            UserBean userBean = UserManage.getUserBean();
            // The register params are turned into a string, hex-encrypted and sent as the body's
            // param field.
            String encryptedString = AttributionHelper.encryptHex(AttributionHelper.buildRegisterParams(this).toString());
            FunnelReporter statsHelper = FunnelReporter.getInstance();
            this.statsHelper = statsHelper;
            // The body also carries the fixed app code, localtestid 0 and the funnel ids from the
            // reporter, which is also kept in statsHelper.
            String requestBody = "param=" + encryptedString + "&appCode=deepai&localtestid=" + 0 + "&countIds=" + statsHelper.getFunnelIds();
            // Query string of identifying values: user code, channel, version code, stored device
            // ids, then brand and model via arguments 1 and 2.
            StringBuilder paramBuilder = new StringBuilder("?userCode=");
            paramBuilder.append(UserManage.getUserCode("/service/attributioninit"));
            paramBuilder.append("&channel=");
            paramBuilder.append(AppUtils.getUmengChannel());
            paramBuilder.append("&versioncode=");
            paramBuilder.append(AppUtils.getVersionCode(this));
            paramBuilder.append("&oaidmd5=");
            paramBuilder.append(DeviceIdentifiers.getStoredOaid(this));
            paramBuilder.append("&oaid2=");
            paramBuilder.append(SpConfig.getXinTongYuanOaid());
            paramBuilder.append("&macmd5=");
            paramBuilder.append(DeviceIdentifiers.getMacAddress(this));
            paramBuilder.append("&brand=");
            paramBuilder.append(AppUtils.getPhoneBrandOrModel(1));
            paramBuilder.append("&model=");
            paramBuilder.append(AppUtils.getPhoneBrandOrModel(2));
            paramBuilder.append("&acode=deepai");
            // The user bean read before the request is handed to RegisterCallback together with
            // this activity.
            HttpClient.postForm("https://attribution.example/service/attributioninit" + paramBuilder.toString(), requestBody, new RegisterCallback(this, userBean));
        } catch (Exception e) {
            Logger2.error(StringUtils.newBuilder("注册接口 catch 异常：").append(e.getMessage()).toString());
            hideLoading();
            startTypingGuide();
        }
    }

    public final void startTypingGuide() {
        // The "lanvanor" channel shows a type-test popup instead of the typing animation, and
        // PopupDismissListener handles what comes next.
        if (UserManage.getUmChannel().equals("lanvanor")) {
            BasePopupWindow window = new PopAiTypeTest(this);
            window.setOnDismissListener(new PopupDismissListener(this));
            window.showPopupWindow();
            return;
        }
        // Sets the greeting text but does not start printing; TypingEndListener holds the later
        // step that hides loadingView and starts printing printText.
        this.binding.printText.setTextNeedPrint(getString(R.string.string_guide_first_content));
        this.binding.fadeView.setVisibility(View.VISIBLE);
        this.binding.loadingView.setVisibility(View.VISIBLE);
        // MainActionRunnable with argument 18 runs 500 ms later on the same handler.
        this.handler.postDelayed(new MainActionRunnable(this, 18), 500L);
        // The fade view goes from transparent to opaque over 1000 ms while its Lottie animation
        // plays.
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(1000L);
        this.binding.fadeView.startAnimation(fadeIn);
        this.binding.fadeView.playAnimation();
    }

    public final void navigateToSecond() {
        startActivity(new Intent(this, SecondGuideActivity.class));
        // finish removes this screen, so returning from the second guide does not show it again.
        finish();
    }

    @Override
    public final void releaseResources() {
        // Stops the hint text's printing so no printing step runs after release.
        this.binding.hintText.stopPrint();
    }

    /**
     * Required by Contact.UserInfoDataView; user-info results are ignored on this screen.
     */
    @Override
    public final void onUserInfoResult(UserInfoEntity pojo, String code, int error, int count) {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }
}
