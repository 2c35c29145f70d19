/*
 * Voice-recording popup that times a recording and reports how it ended. showPopupWindow resets
 * duration and schedules a RecordTimerTask on the main-thread handler, which adds a second per
 * tick and stops on its own at 60. The caller forwards finger moves to updateFingerLocation. A
 * release above the cancel area's bottom edge reports onCancel, and a release below it reports
 * onFinish with the duration; both stop the timer. Tapping the bottom background stops the timer
 * and dismisses without calling the listener.
 */
package com.privatro.baselib.pop;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;


import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.privatro.baselib.R;

import debug.DebugLog;

import common.ContextHolder;

import logging.Logger2;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.AlphaConfig;

/**
 * 语音录制弹窗
 */
public class PopVoiceWidget extends BasePopupWindow implements View.OnClickListener {

    public FrameLayout cslCancel;

    public TextView tvFingerState;

    public ImageView imgCancel;

    //录音监听
    public RecordListener listener;

    public interface RecordListener {
        void onFinish(int duration);

        void onCancel();
    }

    //录音时间
    public int duration;

    /**
     * Uses the main looper, so the timer task runs on the UI thread and can dismiss the popup
     * directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public RecordTimerTask timerTask;

    public ImageView imgBottomBg;

    public PopVoiceWidget(Context context) {
        super(context);

        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.widget_layout_voice_pop_tool);
    }

    @Override
    public final Animation onCreateShowAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withAlpha(AlphaConfig.IN);
        return builder.toShow();
    }

    @Override
    public final Animation onCreateDismissAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withAlpha(AlphaConfig.OUT);
        return builder.toDismiss();
    }

    @Override
    public final void onClick(View v) {
        if (v == imgBottomBg) {
            Logger2.e("点击了语音弹窗的背景");
            handler.removeCallbacks(timerTask);
            dismiss();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        DebugLog.log("onTouchEvent pop voice widget action -> ", event.getAction());
        // Consumes every touch event that reaches the popup and only logs its action.
        return true;
    }

    @Override
    public final void onViewCreated(View view) {
        cslCancel = view.findViewById(R.id.csl_audio_cancel);
        tvFingerState = view.findViewById(R.id.tv_finger_state);
        imgCancel = view.findViewById(R.id.img_cancel);
        imgBottomBg = view.findViewById(R.id.img_bottom_bg);

        LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottie_voice_waves);

        String lottieName = null;
        // If the context is null, lottieName stays null and is passed to setAnimation as null.
        if (getContext() != null) {
            lottieName = getContext().getString(R.string.format_lottie_name_anim_json, "voice_waves");
        }
        if (lottieAnimationView != null) {
            lottieAnimationView.setAnimation(lottieName);
        }
        if (lottieAnimationView != null) {
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        }
        if (lottieAnimationView != null) {
            lottieAnimationView.clearAnimation();
        }
        // The animation loops until the popup goes away; if the layout lacks the Lottie view, this
        // throws instead.
        if (lottieAnimationView != null) {
            lottieAnimationView.playAnimation();
        } else {
            throw new NullPointerException("请调用 lottie(LottieAnimationView) 以配置您的 LottieAnimationView");
        }

        // Neither outside taps nor the Back key close it, so it ends only through the background
        // tap, the timer or the caller.
        setOutSideDismiss(false);
        setBackPressEnable(false);

        imgBottomBg.setOnClickListener(this);
    }

    @Override
    public final void showPopupWindow() {
        // Prevents a second call from resetting the duration and starting another timer
        // mid-recording.
        if (isShowing()) return;
        super.showPopupWindow();

        // The first tick comes a second later and makes it 2, so the limit of 60 is reached 59
        // seconds after showing.
        duration = 1;
        // Drops any tick still pending from an earlier show before the new task is scheduled.
        handler.removeCallbacks(timerTask);
        Logger2.e("录音时长：" + duration);
        timerTask = new RecordTimerTask(this);
        handler.postDelayed(timerTask, 1 * 1000);

    }


    public final void updateFingerLocation(MotionEvent motionEvent, float x, float y) {
        int action = motionEvent.getAction();
        // y is compared with cslCancel's bottom edge, which is measured in its parent's
        // coordinates; x is only logged. With a bottom of 300, a y of 250 enters the cancel state.
        if (y < cslCancel.getBottom()) {
            Logger2.e("initFingerLocation 进入 cslCancel X轴 区域 -> x:" + x + " y:" + y);
            Logger2.e("initFingerLocation 进入 cslCancel Y轴 区域 -> x:" + x + " y:" + y);
            tvFingerState.setText(R.string.string_mobo_release_cancel);
            // Runs through cslCancel's message queue, and the highlight applies only once a show
            // has created a timer task.
            cslCancel.post(() -> {
                if (timerTask != null) {
                    ImageView imgCancelTmp = imgCancel;
                    if (imgCancelTmp != null) {
                        ContextHolder.setImageTint(getContext(), R.color.color_gray_979797, imgCancelTmp);
                    }
                    cslCancel.setBackgroundTintList(ColorStateList.valueOf(getContext().getColor(R.color.color_white)));
                }
            });
            // Releasing inside the cancel area restores the default tints, stops the timer and
            // reports onCancel; the popup itself is not dismissed here.
            if (action == MotionEvent.ACTION_UP) {
                cslCancel.post(() -> {
                    cslCancel.setBackgroundTintList(ColorStateList.valueOf(getContext().getColor(R.color.color_black_333)));
                    ImageView imgCancelTmp = imgCancel;
                    if (imgCancelTmp != null) {
                        ContextHolder.setImageTint(getContext(), R.color.color_white, imgCancelTmp);
                    }
                });
                handler.removeCallbacks(timerTask);
                if (listener == null) return;
                listener.onCancel();
            }
        } else {
            tvFingerState.setText(R.string.string_mobo_release_quiz);
            cslCancel.setBackgroundTintList(ColorStateList.valueOf(getContext().getColor(R.color.color_black_333)));
            ImageView imgCancelTmp = imgCancel;
            ContextHolder.setImageTint(getContext(), R.color.color_gray_979797, imgCancelTmp);
            // Releasing outside the area reports the seconds counted so far.
            if (action == MotionEvent.ACTION_UP) {
                handler.removeCallbacks(timerTask);
                if (listener == null) return;
                listener.onFinish(duration);
            }
        }
    }
}
