/*
 * Shows a remote presentation in landscape by passing its URL from the intent to an online
 * document viewer inside a WebView, then driving that viewer with JavaScript. createContentView
 * builds the binding before initViews configures the WebView, loads the page and shows a spinning
 * loading overlay, whose end is judged by the script in showLoading2. The previous and next
 * buttons click the viewer's own step controls. After each forward step, goToNextStep checks for
 * the viewer's end marker and then either shows the finish page and slides the top bar back in, or
 * posts a PptShowRunnable after 1.5 seconds. The lifecycle callbacks stop the handler, the two tip
 * animators and the WebView timers.
 */
package com.lorvozo.libaippt.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.app.AppInitializer;
import app.elvolia.ShowAnimEndListener;
import app.elvolia.ShowMessageHandler;
import app.elvolia.ShowTouchDismissListener;
import app.elvolia.ShowTouchSwitchListener;
import app.elvolia.ShowWebChromeClient;
import app.elvolia.ShowWebViewClient;
import app.elvolia.VisibilityValueCallback;
import app.download.AnimationEndListener2;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.DimenUtils;
import com.privatro.baselib.utils.AppConfig;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.StatusBarUtils;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.lorvozo.libaippt.R;
import layoutbinding.AiPptShowBinding;
import views.ViewFinder;

/**
 * The listener and client classes from app.elvolia get this instance in their constructors, so the
 * public fields and methods here are shared with them.
 */
public class ElvoLiaShowActivity extends BaseBindActivity<BasePresenter> {

    /**
     * Assigned only in createContentView, and stays null until that has run.
     */
    public AiPptShowBinding binding;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent and not attached, so the returned root is the content view
        // itself.
        View view = getLayoutInflater().inflate(R.layout.activity_ai_pptshow, null, false);
        int id;
        // Every lookup leaves the labelled block early on a null result, so control reaches the
        // throw below only when a view is missing.
        missingId:
        {
            // id is updated before each lookup, so after a break it still holds the ID that failed
            // and the exception can name it.
            id = R.id.c_finish_page;
            ConstraintLayout cFinishPage = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (cFinishPage == null) {
                break missingId;
            }
            id = R.id.c_loading;
            ConstraintLayout cLoading = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (cLoading == null) {
                break missingId;
            }
            id = R.id.c_next_last;
            ConstraintLayout cNextLast = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (cNextLast == null) {
                break missingId;
            }
            id = R.id.c_wbv_move_ev;
            ConstraintLayout cWbvMoveEv = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (cWbvMoveEv == null) {
                break missingId;
            }
            id = R.id.img_close_page;
            ImageView imgClosePage = (ImageView) ViewFinder.findChildViewById(id, view);
            if (imgClosePage == null) {
                break missingId;
            }
            id = R.id.img_loading;
            ImageView imgLoading = (ImageView) ViewFinder.findChildViewById(id, view);
            if (imgLoading == null) {
                break missingId;
            }
            id = R.id.img_tip_close;
            ImageView imgTipClose = (ImageView) ViewFinder.findChildViewById(id, view);
            if (imgTipClose == null) {
                break missingId;
            }
            // The music_tz_white and tv_finish_content views are only checked for presence; they
            // are not passed to the binding.
            id = R.id.music_tz_white;
            if ((ConstraintLayout) ViewFinder.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = R.id.ppt_webview;
            WebView pptWebview = (WebView) ViewFinder.findChildViewById(id, view);
            if (pptWebview == null) {
                break missingId;
            }
            id = R.id.rl_web_top_layout;
            RelativeLayout rlWebTopLayout = (RelativeLayout) ViewFinder.findChildViewById(id, view);
            if (rlWebTopLayout == null) {
                break missingId;
            }
            id = R.id.tv_finish_content;
            if ((TextView) ViewFinder.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = R.id.tv_l_tip;
            TextView tvLTip = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvLTip == null) {
                break missingId;
            }
            id = R.id.tv_last;
            TextView tvLast = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvLast == null) {
                break missingId;
            }
            id = R.id.tv_next;
            TextView tvNext = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvNext == null) {
                break missingId;
            }
            id = R.id.tv_power_point_name;
            TextView tvPowerPointName = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvPowerPointName == null) {
                break missingId;
            }
            id = R.id.tv_tip;
            TextView tvTip = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvTip == null) {
                break missingId;
            }
            id = R.id.v_tip_bg;
            ConstraintLayout vTipBg = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (vTipBg == null) {
                break missingId;
            }
            // The inflated root is cast to ConstraintLayout, so the layout's top element must be
            // one.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new AiPptShowBinding(root, cFinishPage, cLoading, cNextLast, cWbvMoveEv,
                    imgClosePage, imgLoading, imgTipClose, pptWebview, rlWebTopLayout, tvLTip,
                    tvLast, tvNext, tvPowerPointName, tvTip, vTipBg);
            return root;
        }
        // getResourceName gives the package:type/entry form, so a missing img_loading yields
        // "Missing required view with ID: <package>:id/img_loading".
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void releaseResources() {
    }

    /**
     * Read only by onKeyDown, where values 3, 5, 6 and 7 decide the back-key result.
     */
    public int stepState = 0;
    public float touchStartX;
    public float touchStartY;
    public float touchEndX;
    public float touchEndY;
    public boolean tipVisible = true;//提示是否展示中
    @Override
    public final void initViews() {
        tipVisible = true;
        ElvoLiaShowActivity.this.setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制为横屏
        StatusBarUtils.setStatusBarColor(this, getColor(com.privatro.baselib.R.color.black), false);
        // A missing extra gives null for both values.
        pptOssUrl = getIntent().getStringExtra("ppt_oss_url");
        String pptName = getIntent().getStringExtra("ppt_name");
        pageIndex = 0;
        binding.tvPowerPointName.setText(pptName);
        // tvLTip starts hidden, and nothing in this class shows it again.
        binding.tvLTip.setVisibility(View.GONE);
        // Each of these clicks is routed to onClick, which compares the view by identity.
        binding.imgTipClose.setOnClickListener(this);
        binding.cNextLast.setOnClickListener(this);
        binding.tvLast.setOnClickListener(this);
        binding.tvNext.setOnClickListener(this);
        binding.imgClosePage.setOnClickListener(this);
        // Makes sure the PPT files folder exists and the user code is ready before the page loads.
        FileUtils.getAiboxFilesDir(ElvoLiaShowActivity.this, "ai_ppt");
        UserManage.getUserCode("openPowerPointWebPage");
        WebView webView = binding.pptWebview;
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);

        // Pinch zoom still works through the built-in zoom support below; only the on-screen zoom
        // buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        WebSettings webSettings = webView.getSettings();
        // 让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);


        webSettings.setSupportZoom(true);                       //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true);               //设置内置的缩放控件。若为false，则该WebView不可缩放

        //默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 不加载缓存内容
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        webSettings.setAllowFileAccess(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 开启 DOM 存储功能
        webSettings.setDomStorageEnabled(true);
        //允许HTTPS页面加载HTTP资源
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Both clients get this activity, so page progress and load events can reach its views.
        binding.pptWebview.setWebChromeClient(new ShowWebChromeClient(this));
        binding.pptWebview.setWebViewClient(new ShowWebViewClient(this));
        // The file URL is encoded and then appended to the viewer address. The page and element IDs used
        // by the JavaScript calls in this class come from that viewer.
        binding.pptWebview.loadUrl(
                new StringBuilder().append(
                                "https://view.officeapps.live.com/op/view.aspx?src=")
                        .append(Uri.encode(pptOssUrl)).toString());
        // An UNSPECIFIED width spec makes getMeasuredWidth later return the full single-line
        // text width. The scroll distance and the screen check in goToNextStep both depend on this
        // value.
        binding.tvTip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.EXACTLY);

        // Shows the loading overlay as soon as loading starts; showLoading2 returns early if the
        // overlay is already visible.
        showLoading2();//强制展示下
        // The finish page and the overlay above the WebView get their own touch handling, by
        // dismiss and switch listeners.
        binding.cFinishPage.setOnTouchListener(new ShowTouchDismissListener(this));
        binding.cWbvMoveEv.setOnTouchListener(new ShowTouchSwitchListener(this));

    }


    /**
     * Kept as fields so onDestroy can strip their listeners and cancel them.
     */
    public AnimatorSet scrollAnimator;
    public AnimatorSet loopScrollAnimator;

    /**
     * 提示文字横向滚动出屏幕，结束后再从右侧滚回
     */
    public final void createScrollAnimation() {
        // First pass, which moves the tip text left by its full measured width over 8 seconds; its
        // end listener starts the return pass.
        ViewAnimationBuilder builder = new ViewAnimationBuilder();
        builder.init(AppInitializer.getCurrentActivity());
        builder.target = binding.tvTip;
        builder.interpolator = new LinearInterpolator();
        builder.listener = new AnimationEndListener2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The return pass starts from the right edge, so a text 1200 px wide goes from
                // translationX 1200 back to 0 in 8 seconds.
                ViewAnimationBuilder builder = new ViewAnimationBuilder();
                builder.init(AppInitializer.getCurrentActivity());
                builder.target = binding.tvTip;
                builder.interpolator = new LinearInterpolator();
                builder.listener = new ShowAnimEndListener(ElvoLiaShowActivity.this);
                // Parsing the integer width through a string gives the same value as a float.
                builder.animateTranslationX(0,
                        Float.parseFloat((binding.tvTip.getMeasuredWidth() + "")), 0);
                loopScrollAnimator = builder.startAnimatorSet(8000);

            }
        };
        builder.animateTranslationX(0, 0, (float) (-binding.tvTip.getMeasuredWidth()));
        scrollAnimator = builder.startAnimatorSet(8000);

    }

    /**
     * Built on the main thread as a field initializer, so messages run on the UI looper and are
     * handled by ShowMessageHandler.
     */
    public final Handler handler = new Handler(new ShowMessageHandler(this));

    /**
     * Static, so the value is shared by every instance of this activity and keeps the last URL
     * after it ends.
     */
    public static String pptOssUrl = "";
    public int pageIndex = 0;


    @Override
    public void onClick(View view) {
        // The base class handles the click first; the branches below then act only on this
        // screen's views.
        super.onClick(view);
        if (view == binding.imgClosePage) {
            if (handler != null) {
                // A null token removes every pending callback and message, so no queued
                // PptShowRunnable runs after finish.
                handler.removeCallbacksAndMessages(null);
            }
            finish();
        } else if (view == binding.tvLast) {
            // Clicks the viewer's own previous-step element; the result is not needed, so the
            // callback is null.
            binding.pptWebview.evaluateJavascript("javascript:document.querySelector(\"#prevSSSlideStep-div\").click();", null);
        } else if (view == binding.tvNext) {
            goToNextStep();
        } else if (view == binding.imgTipClose) {
            // Hides only the tip background; the close button itself is one of its children only
            // if the layout places it there.
            binding.vTipBg.setVisibility(View.GONE);
        }

    }


    public final void showLoading2() {
        // Stops a second rotation animator from being stacked on the loading image.
        if (binding.cLoading.getVisibility() == View.VISIBLE) {
            Log.d("ppt", "loading展示中");
            return;
        }
        binding.cLoading.setVisibility(View.VISIBLE);
        ViewAnimationBuilder builder = new ViewAnimationBuilder();
        builder.init(this);
        builder.target = binding.imgLoading;
        // A repeat count of -1 is ValueAnimator.INFINITE, so the image spins until it is hidden or
        // stopped elsewhere.
        builder.repeatCount = -1;
        builder.interpolator = com.privatro.baselib.utils.SharedHelpers.addRotation(builder, 1000, new float[]{0.0F, 360.0F});
        builder.startAnimator(0);
        // The script returns 1 only when the viewer's loading dialog has display none and the
        // slideshow container has no aria-hidden attribute. If either element is missing, it
        // returns 0. VisibilityValueCallback receives that result as a string.
        binding.pptWebview.evaluateJavascript(
                "function isElementVisible(loadElementId,contentelementId) {" +
                        "    var loadElement = document.getElementById(loadElementId);" +
                        "    var contentElement = document.getElementById(contentelementId);" +
                        "    if (!loadElement) return 0;" +
                        "    if (!contentElement) return 0;" +
                        "    if (loadElement.style.display == 'none' && contentElement.getAttribute('aria-hidden') == null){" +
                        "       return 1;" +
                        "    }" +
                        "    return 0;" +
                        "}" +
                        "isElementVisible('modal-dialog-page-container-globalLoadingDialog','SlideShowView-page-container');", new VisibilityValueCallback(this));
    }

    @Override
    public final void onResume() {
        // WebView timers are global to the process, so they are resumed here to undo the pause in
        // onPause.
        binding.pptWebview.resumeTimers();
        super.onResume();
    }

    @Override
    public final void onPause() {
        // Pausing timers stops JavaScript timers in every WebView of the process while this screen
        // is in the background.
        binding.pptWebview.pauseTimers();
        super.onPause();
    }

    public final void goToNextStep() {
        // tvNext's clickable flag acts as a lock: it is cleared before the scripts run and set
        // back only when no end marker is found, so taps made while the check is pending are
        // ignored.
        if (!binding.tvNext.isClickable()) {
            return;
        }
        // Drops any pending PptShowRunnable so that only the one posted after this step will run.
        handler.removeCallbacksAndMessages(null);
        binding.tvNext.setClickable(false);
        binding.pptWebview.evaluateJavascript("javascript:document.querySelector(\"#nextSSSlideStep-div\").click();", null);
        // evaluateJavascript runs scripts in order, so this check sees the page state after the
        // next-step click. The result comes back as JSON text, and it is "true" only when the end
        // marker holds a div.
        String js = "javascript:document.querySelector(\"#in-screen-coords\").querySelector(\"div\") != null";
        binding.pptWebview.evaluateJavascript(js, new ValueCallback() {
            @Override
            public void onReceiveValue(Object value) {
                String status = (String) value;
                Log.d("ppt", "in-screen-coords=" + status);
                if (status.equals("true")) {
                    handler.removeCallbacksAndMessages(null);
                    // At the end of the deck, the handler is cleared and tvNext stays unclickable,
                    // so no further steps can be sent.
                    binding.cFinishPage.setVisibility(View.VISIBLE);
                    slideTipIn(binding.rlWebTopLayout);
                } else {
                    binding.tvNext.setClickable(true);
                    // 首次翻页时检查提示文字是否超出可用高度，并收起顶部栏
                    if (!hasCheckedScreen) {
                        // Set before the check, so the tip measurement and top-bar collapse happen
                        // on the first forward step only.
                        hasCheckedScreen = true;
                        // For example, a screen height of 1080 px with 50 dp at density 3 (150 px)
                        // gives 930; a tip 1200 px wide exceeds that, so the scroll animation
                        // starts.
                        int recHeight = AppConfig.getScreenHeight(ElvoLiaShowActivity.this) - DimenUtils.dp2px(50);
                        Log.d("ppt", "screenHeight=" + recHeight + "," + "tvTip=" +
                                binding.tvTip.getMeasuredWidth());
                        if (recHeight < binding.tvTip.getMeasuredWidth()) {
                            createScrollAnimation();
                        }

                        slideTipOut(binding.rlWebTopLayout);
                    }
                    // Each step that does not end the deck re-arms a 1.5-second delayed runnable
                    // bound to this activity.
                    handler.postDelayed(new PptShowRunnable(ElvoLiaShowActivity.this), 1500);
                }
            }
        });
    }

    /**
     * Reset only when the activity is created again.
     */
    public boolean hasCheckedScreen = false;

    public final void slideTipOut(RelativeLayout layout) {
        // Moves the bar up by its own height, so a 120 px bar goes from translationY 0 to -120 in
        // half a second.
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(layout, "translationY", 0, -layout.getHeight());
        slideOut.setDuration(500); // 设置动画时长（毫秒）
        slideOut.start();
        // tipVisible changes as soon as the animation starts, not when it finishes.
        tipVisible = false;

    }

    public final void slideTipIn(RelativeLayout layout) {
        // The exact reverse of slideTipOut, bringing the bar back from minus its height to 0.
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(layout, "translationY", -layout.getHeight(), 0);
        slideIn.setDuration(500); // 设置动画时长（毫秒）
        slideIn.start();
        tipVisible = true;
    }


    @Override
    public final void onDestroy() {
        // Loading a blank page stops the viewer's scripts and network activity before the WebView
        // is torn down.
        binding.pptWebview.loadUrl("about:blank");
        handler.removeCallbacksAndMessages(null);
        // cancel() still calls onAnimationEnd, so without removing the listeners first, cancelling
        // scrollAnimator would start the return pass after destroy.
        if (scrollAnimator != null) {
            // 移除动画监听器，防止动画结束后回调
            scrollAnimator.removeAllListeners();
            // 取消动画
            scrollAnimator.cancel();
        }
        if (loopScrollAnimator != null) {
            // 移除动画监听器，防止动画结束后回调
            loopScrollAnimator.removeAllListeners();
            // 取消动画
            loopScrollAnimator.cancel();
        }
        super.onDestroy();

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // With stepState at 3, 5, 6 or 7, the back key reports RESULT_OK to the caller; the event
        // still goes to super, so normal back handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK && (stepState == 3 || stepState == 5 || stepState == 6 || stepState == 7)) {
            this.setResult(Activity.RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }
}
