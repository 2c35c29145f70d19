/*
 * Bottom-anchored dialog that shows a storyboard frame as an image or a video, lets the user edit
 * the frame description, and sends new text to a text audit. initViews picks the media mode from
 * the entity's modifyType and video URL, and fills the fields. show focuses the input, raises the
 * keyboard after a delay and starts the narration marquee. startScroll and ScrollRestartListener
 * call each other, so the marquee repeats until dismiss strips and cancels the animators. onClick
 * closes the dialog, passes empty or unchanged text straight to the listener, or audits new text
 * and hands the result to UI-thread runnables.
 */
package com.privatro.metasearchaichat.pop;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import adapter.BaseLayoutDialog;
import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;
import app.download.AnimationEndListener2;
import app.download.StatusReporter;
import app.core.StringUtils;
import app.util.SecondaryActionRunnable;
import util.StateResponseCallback;
import json.JsonParser;
import com.google.gson.reflect.TypeToken;

import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.baselib.entities.WarnCheckEntity;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.presenters.AliOssWarnCheckPresenter;
import com.privatro.baselib.utils.AppConfig;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.baselib.widgets.AiBoxCircleBallLoadWidget;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.metasearchaichat.R;

import java.util.Timer;
import java.util.TimerTask;

import ui.boardchange.callbacks.FrameDescriptionCallback;

public final class DialogAdjustPicDescribe extends BaseLayoutDialog implements View.OnClickListener {

    public TextView storyboardText;
    public ImageView imageView;
    public VideoView videoView;
    public LinearLayoutCompat submitLayout;
    public EditText descriptionInput;
    public ImageView btnClose;
    /**
     * Gets the description on the empty and unchanged paths of onClick, where it is cast to
     * FrameDescriptionCallback.
     */
    public OnConfirmListener listener;
    public final Context context;
    public final AiStoryBoardEntity storyboardEntity;
    /**
     * Copied from the entity in initViews and forced to 1 when there is no video URL; only values
     * above 1 select the video layout.
     */
    public int modifyType;
    public AiBoxCircleBallLoadWidget loadWidget;
    public CardView cardView;
    public AiBoxPointsView loadingPoints;
    public TextView actionText;
    public TextView scrollText;
    /**
     * The two marquee stages, kept so dismiss can cancel them; loopAnimator stays null until the
     * first stage has ended.
     */
    public AnimatorSet startAnimator;
    public AnimatorSet loopAnimator;

    public DialogAdjustPicDescribe(Context context, AiStoryBoardEntity storyboardEntity) {
        super(context);
        this.context = context;
        this.storyboardEntity = storyboardEntity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_pop_adjust_picture_describe_dialog;
    }

    @Override
    public void initViews() {
        // Full-width window, sized to its content and pinned to the bottom.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        scrollText = findViewById(R.id.viewHighLight);
        cardView = findViewById(R.id.cardLayout);
        btnClose = findViewById(R.id.btnClose);
        imageView = findViewById(R.id.pictureImageView);
        descriptionInput = findViewById(R.id.descriptionInput);
        storyboardText = findViewById(R.id.storyboard_unit);
        videoView = findViewById(R.id.videoPlayer);
        loadWidget = findViewById(R.id.loading_dialog_ball_widget);
        submitLayout = findViewById(R.id.layoutSubmitVideoModify);
        loadingPoints = findViewById(R.id.video_generating_points);
        actionText = findViewById(R.id.btnSubmitVideoModify);
        btnClose.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        final AiStoryBoardEntity storyboard = storyboardEntity;
        modifyType = storyboard.modifyType;
        String imgUrl = storyboard.imgUrl;
        String videoUrl = storyboard.videoUrl;
        // Example: modifyType 2 with an empty videoUrl becomes 1 and takes the image branch.
        if (TextUtils.isEmpty(videoUrl)) {
            modifyType = 1;
        }
        // Video mode hides the image, shows the player and load widget, plays the URL resolved
        // through DataService.url and relabels the submit button.
        if (modifyType > 1) {
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            loadWidget.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(videoUrl)) {
                Toast.makeText(context, "视频链接有误，请重新生成", Toast.LENGTH_SHORT).show();
            } else {
                TextUtils2.logConcat("动态视频链接 = ", videoUrl);
                videoView.setVideoURI(Uri.parse(com.privatro.baselib.net.DataService.url(videoUrl)));
                videoView.setOnCompletionListener(new VideoCompletionListener(this));
                videoView.setOnPreparedListener(new VideoPreparedListener(this));
                videoView.start();
                actionText.setText("重新生成");
            }
        } else {
            loadWidget.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // Image mode hides the player and load widget and loads imgUrl instead.
            ImageLoader.loadImageOptional(context, imageView, imgUrl, true);
        }
        // The input starts from frameDescription; the read-only text is the narration label
        // followed by the storyboard text.
        descriptionInput.setText(storyboard.frameDescription);
        storyboardText.setText(StringUtils.newBuilder("画面旁白：\n").append(storyboard.storyboard).toString());
        loadingPoints.setVisibility(View.GONE);
    }

    /**
     * Runs one marquee cycle in two stages, each given a duration argument of 8000. First the text
     * slides from 0 to minus its measured width. Then it slides from plus that width back to 0.
     * Example: a width of 300 moves 0 to -300, then 300 to 0. ScrollRestartListener calls this
     * method again at the end of the cycle, so cycles never stop by themselves.
     */
    public void startScroll() {
        ViewAnimationBuilder startBuilder = new ViewAnimationBuilder();
        startBuilder.init(AppInitializer.getCurrentActivity());
        startBuilder.target = scrollText;
        startBuilder.interpolator = new LinearInterpolator();
        startBuilder.listener = new AnimationEndListener2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 从右侧滑回原位，结束后重新开始滚动
                ViewAnimationBuilder mainBuilder = new ViewAnimationBuilder();
                mainBuilder.init(AppInitializer.getCurrentActivity());
                mainBuilder.target = scrollText;
                mainBuilder.interpolator = new LinearInterpolator();
                mainBuilder.listener = new ScrollRestartListener(DialogAdjustPicDescribe.this);
                mainBuilder.animateTranslationX(0, Float.parseFloat(scrollText.getMeasuredWidth() + ""), 0.0f);
                loopAnimator = mainBuilder.startAnimatorSet(8000);
            }
        };
        startBuilder.animateTranslationX(0, 0.0f, -scrollText.getMeasuredWidth());
        startAnimator = startBuilder.startAnimatorSet(8000);
    }

    /**
     * Playback is stopped only when modifyType is exactly 2, and the input is cleared for the next
     * show.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (modifyType == 2) {
            videoView.stopPlayback();
        }
        descriptionInput.setText("");
        // Listeners are removed before cancel because cancelling an Android AnimatorSet also fires
        // onAnimationEnd, which would start the next stage after the dialog is gone.
        if (startAnimator != null) {
            startAnimator.removeAllListeners();
            startAnimator.cancel();
        }
        if (loopAnimator != null) {
            loopAnimator.removeAllListeners();
            loopAnimator.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btnClose) {
            dismiss();
            return;
        }
        if (view != submitLayout) {
            return;
        }
        // A true result from this network check, or from the feature check below, ends the click
        // without submitting anything.
        if (AppConfig.checkNetworkAndNotify()) {
            return;
        }
        final Context currentActivity = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(AppInitializer.getCurrentActivity());
        if (FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_VIDEO.id)) {
            return;
        }

        // Empty trimmed text closes the dialog and reports an empty string to the listener, with
        // no audit.
        final String input = descriptionInput.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            dismiss();
            if (listener != null) {
                ((FrameDescriptionCallback) listener).onFrameDescriptionChanged(input);
            }
            return;
        }

        // Text equal to screenDescription is reported the same way and also skips the audit.
        if (input.equals(storyboardEntity.screenDescription)) {
            dismiss();
            if (listener != null) {
                ((FrameDescriptionCallback) listener).onFrameDescriptionChanged(input);
            }
            return;
        }

        // 提交审核
        AliOssWarnCheckPresenter.auditTextV3(14, new StatusReporter() {
            @Override
            public void reportProgress(String origField, String content, boolean success, int status) {
                // Whatever the outcome, SecondaryActionRunnable with code 13 is posted to the
                // activity's UI thread before the result is handled.
                Activity activity = AppInitializer.getCurrentActivity();
                activity.runOnUiThread(new SecondaryActionRunnable(DialogAdjustPicDescribe.this, 13));

                // When the flag is true, the non-empty risk words are joined with no separator
                // into one toast. Example: ["a", "", "b"] gives "ab". A null or empty list gives
                // an empty string.
                if (success) {
                    JsonParser jsonParser = new JsonParser();
                    WarnCheckEntity warnCheckEntity = (WarnCheckEntity) jsonParser.fromJson(origField, new TypeToken<WarnCheckEntity>() {
                    }.getType());
                    StringBuilder builder = new StringBuilder();
                    if (warnCheckEntity.result.riskWords != null && warnCheckEntity.result.riskWords.size() > 0) {
                        for (String word : warnCheckEntity.result.riskWords) {
                            if (TextUtils.isEmpty(word)) {
                                continue;
                            }
                            builder.append(word);
                        }
                    }
                    DialogUtils.showToastOnUiThread(builder.toString());
                } else {
                    // Otherwise the trimmed input goes with code 5 to a StateResponseCallback run
                    // on the UI thread.
                    activity.runOnUiThread(new StateResponseCallback(5, DialogAdjustPicDescribe.this, input));
                }
            }
        }, input);
    }

    public interface OnConfirmListener {
        void onFrameDescriptionChanged(String frameDescription);
    }

    @Override
    public void show() {
        super.show();
        descriptionInput.requestFocus();
        // A java.util.Timer task runs on its own thread, so after 200 ms the keyboard call is
        // posted back to the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Activity currentActivity = AppInitializer.getCurrentActivity();
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppConfig.showKeyboard(descriptionInput);
                    }
                });
            }
        }, 200L);
        // Measure first, so startScroll reads a width for its offsets.
        scrollText.measure(0, View.MeasureSpec.EXACTLY);
        startScroll();
    }
}
