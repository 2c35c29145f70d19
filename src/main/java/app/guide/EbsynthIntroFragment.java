/*
 * Shows a guide page that plays an intro video in a loop and prints three lines one after another
 * before fading in the content layout. createView binds the layout into EbsynthIntroBinding,
 * initViews reports the user as active, and initData sets the texts, chains the print callbacks
 * and posts DelayedShowTask2. EbsynthFadeOutListener starts the first line, and each finished line
 * starts the next. onResume picks the video source, onHiddenChanged pauses or resumes playback,
 * and both action buttons send page index 10 to UserManage.tCallback.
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
import ui.screen.EbsynthIntroBinding;

import app.camera2.DelayedShowTask2;

import views.ViewFinder;
import checks.NullChecks;
import logging.Logger2;

import java.io.File;

public class EbsynthIntroFragment extends BaseBindFragment<BasePresenter> {
    /**
     * Filled in createView; read here and by EbsynthFadeOutListener and VideoRestartListener.
     */
    public EbsynthIntroBinding binding;
    public final static int NO_STATE = 0;
    /**
     * A copy of binding.scrollView, kept so the print callbacks can scroll to the bottom after
     * each line.
     */
    public NestedScrollView scrollView;
    /**
     * Main-thread handler, created in initData, for the delayed show task.
     */
    public Handler handler;

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public View createView(LayoutInflater pInflater, ViewGroup pContainer) {
        View view = pInflater.inflate(R.layout.screen_ebsynth_intro, pContainer, false);
        // id tracks the current lookup, so the exception below names the view that is missing.
        int id = R.id.abp_engine;
        AiBoxPrinterEditText firstText = (AiBoxPrinterEditText) ViewFinder.findChildViewById(R.id.abp_engine, view);
        if (firstText != null) {
            id = R.id.abp_engine_2;
            // The locals are named by display order, not by id: abp_engine_2 is the third line and
            // abp_engine_name is the second. The binding constructor takes them as firstText,
            // thirdText, secondText, so reordering these arguments would swap the lines.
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
                                            binding = new EbsynthIntroBinding(root, firstText, thirdText, secondText,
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
        // Reached when any lookup returns null; the message carries the full resource name of the
        // remembered id.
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
        // Created before the delayed post at the end of this method, which depends on it.
        handler = new Handler(Looper.getMainLooper());
        FunnelReporter.getInstance();
        if (UserManage.isAttributedUser()) {
            int adType = UserManage.getUserBean().attributionAdType;
        }
        scrollView = binding.scrollView;
        int i = UserManage.getUserBean().attributionAdType;
        // Each of the three lines is printed only after the previous one finishes.
        binding.firstText.setTextNeedPrint("是否启用");
        binding.secondText.setTextNeedPrint("“Ebsynth-Utility”插件");
        binding.thirdText.setTextNeedPrint("开启AI生物推理，可以让图活起来");
        // Each finished line registers the next line's callback before calling its startPrint, so
        // the callback is in place before that line can finish. This gives first, second, third in
        // strict order.
        binding.firstText.setOnPrintCallback(new AiBoxPrinterEditText.PrintListener() {
            @Override
            public void onPrintReset() {

            }

            @Override
            public void onPrintFinished() {
                // Keeps the newest printed text in view as the content grows.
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
                                // After the last line, the content layout becomes visible and
                                // fades in over 1500 ms; fillAfter keeps it fully opaque once the
                                // fade ends.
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

        // Runs DelayedShowTask2 with this fragment and 8 on the main thread 1500 ms after setup.
        handler.postDelayed(new DelayedShowTask2(this, 8), 1500);

        // Both actions share onClick below.
        binding.actionOne.setOnClickListener(this);
        binding.actionTwo.setOnClickListener(this);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void onClick(View v) {
        NullChecks.checkNotNullParameter(v, "v");
        // Both actions send index 10. A null UserManage.tCallback makes the tap do nothing.
        if (v == binding.actionOne) {
            IndexCallback tCallback = UserManage.tCallback;
            if (tCallback != null) {
                tCallback.onIndex(10);
            }
        } else if (v == binding.actionTwo) {
            IndexCallback tCallback2 = UserManage.tCallback;
            if (tCallback2 != null) {
                tCallback2.onIndex(10);
            }
        }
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
        // The default source is the bundled raw video, addressed by the package name and the
        // resource id.
        String url = "android.resource://" + fragmentActivity.getPackageName() + "/raw/" + R.raw.t2i_intro;
        // Directory where downloaded guide videos are looked for.
        String cacheDir = FileUtils.getAiboxFilesDir(fragmentActivity, "ai_guide_video");
        // Only attributed users with ad type 3 get the remote video: a cached file named after the
        // URL's file name is used if it exists, and the URL itself otherwise. Example: type 3,
        // attributed, with no cached file, streams from the URL; type 2 plays the raw video.
        if (UserManage.getUserBean().attributionAdType == 3 && UserManage.isAttributedUser()) {
            String nexiUrl = "https://media.example/intro/i2v_intro.mp4";
            String fileName = FileUtils.getFileNameFromUrl(nexiUrl);
            File file = new File(cacheDir + "/" + fileName);
            if (file.exists()) {
                url = file.getAbsolutePath();
            } else {
                url = nexiUrl;
            }
        }
        // Whichever path or URL was chosen passes through DataService.url before it is parsed into
        // a Uri.
        binding.videoView.setVideoURI(Uri.parse(com.privatro.baselib.net.DataService.url(url)));
        binding.videoView.start();
        // Both listeners are replaced on every resume: the prepared listener sets the volume, and
        // the completion listener starts playback again so the video loops.
        binding.videoView.setOnPreparedListener(new EbsynthMuteListener());
        binding.videoView.setOnCompletionListener(new VideoRestartListener(this));
    }


}
