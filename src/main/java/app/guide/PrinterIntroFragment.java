/*
 * Shows a guide page that loops an intro video chosen by the user's attribution ad type and prints
 * three lines in sequence before fading in the content layout. createView binds the layout into
 * PrinterIntroBinding, and initViews reports the user as active. initData may override the texts,
 * chains the print callbacks and posts a delayed g_2 task. PrinterFadeOutListener starts the first
 * line, and each finished line starts the next. onResume picks the video and attaches
 * PrinterMuteListener and MediaCompletionListener, onHiddenChanged pauses or resumes playback, and
 * both action buttons send page index 2 to UserManage.tCallback.
 */
package app.guide;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;

import app.adapter.BaseBindFragment;
import app.download.IndexCallback;
import ui.screen.PrinterIntroBinding;

import views.ViewFinder;
import checks.NullChecks;
import logging.Logger2;

import java.io.File;

public class PrinterIntroFragment extends BaseBindFragment<BasePresenter> {
    /**
     * Filled in createView and read by every later callback and by PrinterFadeOutListener.
     */
    public PrinterIntroBinding binding;
    public final static int NO_STATE = 0;
    /**
     * A copy of binding.scrollView, used by the print callbacks to scroll to the newest line.
     */
    public NestedScrollView scrollView;
    public Handler handler;

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.screen_printer_intro, container, false);
        // id always names the view being looked up, so the exception below names the first one
        // missing.
        int id = R.id.abp_engine;
        AiBoxPrinterEditText firstText = (AiBoxPrinterEditText) ViewFinder.findChildViewById(R.id.abp_engine, view);
        if (firstText != null) {
            id = R.id.abp_engine_2;
            // Named by display order rather than by id. The binding constructor receives
            // firstText, thirdText, secondText in id order, so swapping these arguments would
            // reorder the printed lines.
            AiBoxPrinterEditText thirdText = (AiBoxPrinterEditText) ViewFinder.findChildViewById(R.id.abp_engine_2, view);
            if (thirdText != null) {
                id = R.id.abp_engine_name;
                AiBoxPrinterEditText secondText = (AiBoxPrinterEditText) ViewFinder.findChildViewById(R.id.abp_engine_name, view);
                if (secondText != null) {
                    id = R.id.linear_control;
                    LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.linear_control, view);
                    if (contentLayout != null) {
                        id = R.id.lottie_dot_load;
                        LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findChildViewById(R.id.lottie_dot_load, view);
                        if (lottieView != null) {
                            id = R.id.nest_scroll_view;
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findChildViewById(R.id.nest_scroll_view, view);
                            if (nestedScrollView != null) {
                                id = R.id.tv_correct;
                                TextView actionOne = (TextView) ViewFinder.findChildViewById(R.id.tv_correct, view);
                                if (actionOne != null) {
                                    id = R.id.tv_no_excited;
                                    TextView actionTwo = (TextView) ViewFinder.findChildViewById(R.id.tv_no_excited, view);
                                    if (actionTwo != null) {
                                        id = R.id.video_guide_view;
                                        VideoView videoView = (VideoView) ViewFinder.findChildViewById(R.id.video_guide_view, view);
                                        if (videoView != null) {
                                            // The inflated root must be a ConstraintLayout for
                                            // this cast to succeed.
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            binding = new PrinterIntroBinding(root, firstText, thirdText, secondText,
                                                    contentLayout, lottieView, nestedScrollView, actionOne, actionTwo, videoView);
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the missing view's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void initViews() {
        Logger2.info("jdoe 激活上报");
        // Reports the user as active through the presenter each time the views are set up.
        getPresenter().reportActiveUser(fragmentActivity, true);
    }

    @Override
    public void initData() {
        handler = new Handler(Looper.getMainLooper());
        FunnelReporter.getInstance();
        // Read once and reused by the text override below.
        boolean oemChannel = UserManage.isAttributedUser();
        if (oemChannel) {
            int adType = UserManage.getUserBean().attributionAdType;
        }
        scrollView = binding.scrollView;
        // The texts are replaced only for attributed users with ad type 3; in every other case
        // setTextNeedPrint is not called here.
        if (UserManage.getUserBean().attributionAdType == 3 && oemChannel) {
            binding.firstText.setTextNeedPrint("是否启用");
            binding.secondText.setTextNeedPrint("“Context-Diff”模组");
            binding.thirdText.setTextNeedPrint("使两张图片可以互动？");
        }
        // Each finished line registers the next callback and then starts the next line, so the
        // three lines print strictly one after another.
        binding.firstText.setOnPrintCallback(new AiBoxPrinterEditText.PrintListener() {
            @Override
            public void onPrintReset() {

            }

            @Override
            public void onPrintFinished() {
                // Scrolls to the bottom after each line so the newest text stays visible.
                scrollView.fullScroll(View.FOCUS_DOWN);
                binding.secondText.setOnPrintCallback(new AiBoxPrinterEditText.PrintListener() {
                    @Override
                    public void onPrintReset() {

                    }

                    @Override
                    public void onPrintFinished() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                        binding.thirdText.setOnPrintCallback(new AiBoxPrinterEditText.PrintListener() {
                            @Override
                            public void onPrintReset() {

                            }

                            @Override
                            public void onPrintFinished() {
                                scrollView.fullScroll(View.FOCUS_DOWN);
                                // After the third line, the content layout becomes visible and
                                // fades in over 1500 ms, and fillAfter keeps it opaque afterwards.
                                binding.contentLayout.setVisibility(View.VISIBLE);
                                Animation alphaAnimation = new AlphaAnimation(0, 1);
                                alphaAnimation.setDuration(1500);
                                alphaAnimation.setFillAfter(true);
                                binding.contentLayout.startAnimation(alphaAnimation);
                            }
                        });
                        binding.thirdText.startPrint();
                    }
                });
                binding.secondText.startPrint();
            }
        });
        // Runs g_2 with this fragment and 8 on the main thread 1500 ms after setup.
        handler.postDelayed(new androidx.appcompat.app.g_2(this, 8), 1500);
        binding.actionOne.setOnClickListener(this);
        binding.actionTwo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NullChecks.checkNotNullParameter(v, "v");
        // Both actions send index 2. If UserManage.tCallback is null, the tap does nothing.
        if (v == binding.actionOne) {
            IndexCallback tCallback = UserManage.tCallback;
            if (tCallback != null) {
                tCallback.onIndex(2);
            }
        } else if (v == binding.actionTwo) {
            IndexCallback tCallback2 = UserManage.tCallback;
            if (tCallback2 != null) {
                tCallback2.onIndex(2);
            }
        }
    }

    @Override
    public void releaseResources() {

    }

    /**
     * Hiding the page pauses the video and showing it starts it again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            binding.videoView.pause();
            binding.videoView.clearFocus();
        } else {
            binding.videoView.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug("devtest 重新进入");
        // The bundled raw video is the fallback for unattributed users and for any unmatched ad
        // type.
        String url = "android.resource://" + fragmentActivity.getPackageName() + "/raw/" + R.raw.t2i_intro;
        String cacheDir = FileUtils.getAiboxFilesDir(fragmentActivity, "ai_guide_video");
        // Ad type and attribution are read once. Each branch below needs an attributed user plus
        // one type, and the first match wins.
        int attrType = UserManage.getUserBean().attributionAdType;
        boolean oemChannel = UserManage.isAttributedUser();
        // For types 5, 3, 4, 6 and 2, the remote URL is set first and replaced by the cached
        // file's absolute path only if that file exists. For example, type 4 with no cached copy
        // streams the URL, and with a cached copy plays the local file.
        if (attrType == 5 && oemChannel) {
            url = "https://media.example/intro/music_intro.mp4";
            String nexiUrl = "https://media.example/intro/music_intro.mp4";
            String fileName = FileUtils.getFileNameFromUrl(nexiUrl);
            File file = new File(cacheDir + "/" + fileName);
            if (file.exists()) {
                url = file.getAbsolutePath();
            }
        } else if (attrType == 3 && oemChannel) {
            url = "https://media.example/intro/v2v_intro.mp4";
            String nexiUrl = "https://media.example/intro/v2v_intro.mp4";
            String fileName = FileUtils.getFileNameFromUrl(nexiUrl);
            File file = new File(cacheDir + "/" + fileName);
            if (file.exists()) {
                url = file.getAbsolutePath();
            }
        } else if (attrType == 4 && oemChannel) {
            url = "https://media.example/intro/video_intro.mp4";
            String nexiUrl = "https://media.example/intro/video_intro.mp4";
            String fileName = FileUtils.getFileNameFromUrl(nexiUrl);
            File file = new File(cacheDir + "/" + fileName);
            if (file.exists()) {
                url = file.getAbsolutePath();
            }
        } else if (attrType == 6 && oemChannel) {
            url = "https://media.example/intro/PPT_intro.mp4";
            String nexiUrl = "https://media.example/intro/PPT_intro.mp4";
            String fileName = FileUtils.getFileNameFromUrl(nexiUrl);
            File file = new File(cacheDir + "/" + fileName);
            if (file.exists()) {
                url = file.getAbsolutePath();
            }
        } else if (attrType == 2 && oemChannel) {
            url = "https://media.example/intro/t2i_intro.mp4";
            String nexiUrl = "https://media.example/intro/t2i_intro.mp4";
            String fileName = FileUtils.getFileNameFromUrl(nexiUrl);
            File file = new File(cacheDir + "/" + fileName);
            if (file.exists()) {
                url = file.getAbsolutePath();
            }
        } else if (attrType == 9 && oemChannel) {
            // Type 9 reaches the same result with an if/else: the cached file if present, the URL
            // otherwise.
            String nexiUrl = "https://media.example/intro/dance_intro.mp4";
            String fileName = FileUtils.getFileNameFromUrl(nexiUrl);
            File file = new File(cacheDir + "/" + fileName);
            if (file.exists()) {
                url = file.getAbsolutePath();
            } else {
                url = nexiUrl;
            }
        }
        // Whichever source was chosen passes through DataService.url before it is parsed into a
        // Uri.
        binding.videoView.setVideoURI(Uri.parse(com.privatro.baselib.net.DataService.url(url)));
        binding.videoView.start();
        // PrinterMuteListener checks only the ad type, not attribution: sound stays on for type 5
        // and is muted for every other type.
        binding.videoView.setOnPreparedListener(new PrinterMuteListener());
        binding.videoView.setOnCompletionListener(new MediaCompletionListener(this));
    }
}
