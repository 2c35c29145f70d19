/*
 * Hold-to-talk button that takes every touch within it. On a down event it starts a delayed press
 * task, but only when the recording permission and the network are both present, and it passes
 * finger movement to a voice popup. The popup reports back through onFinish or onCancel, having
 * been given this view as its listener. onFinish stops the recorder on the UI thread, then after
 * 500 ms runs speech-to-text on a shared executor. A non-empty result goes to the callback set
 * with setOnAudioRecognizeCallback, while onCancel deletes the recording.
 */
package com.privatro.baselib.widgets;

import debug.DebugLog;
import app.databinding.RootBinding;
import app.download.RecognizeCallback;
import common.ContextHolder;
import app.jobs.PressRunnable;
import logging.Logger2;
import views.ViewFinder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.R;
import com.privatro.baselib.pop.PopVoiceWidget;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.baselib.utils.ExecutorProvider;

public class AiBoxVoiceButton extends FrameLayout implements PopVoiceWidget.RecordListener {

    public PopVoiceWidget voicePopup;
    public PressRunnable longPressRunnable;
    public AudioRecordUtils audioRecorder;

    public RecognizeCallback recognizeCallback;
    public RootBinding binding;

    public AiBoxVoiceButton(@NonNull Context context) {
        this(context, null);
    }

    public AiBoxVoiceButton(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxVoiceButton(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        context = ContextHolder.wrap(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_ai_box_voice_button, this, false);
        int viewId = R.id.img_voice_tag;
        // Each required child is checked in turn, and viewId names the missing one in the
        // exception.
        if ((ImageView) ViewFinder.findChildView(viewId, inflate) != null) {
            viewId = R.id.tv_press_speak;
            if ((TextView) ViewFinder.findChildView(viewId, inflate) != null) {
                this.binding = new RootBinding((ConstraintLayout) inflate);

                // The popup is built from the view's own context and reports back to this button.
                this.voicePopup = new PopVoiceWidget(getContext());
                this.voicePopup.listener = this;

                addView(binding.root);
                return;
            }
        }
        String resourceName = inflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Returning true routes all touches to onTouchEvent, so the children never receive them.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // 触摸事件拦截
        return true;
    }

    public boolean isRecording;
    /**
     * Wall-clock time of the last down event, used to tell a tap from a hold.
     */
    public long pressTime;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float downX = event.getX();
                float downY = event.getY();
                int top = getTop();
                int bottom = getBottom();
                Logger2.error("devmeng downX -> " + downX);
                Logger2.error("devmeng downY -> " + downY);
                Logger2.error("devmeng top -> " + top);
                Logger2.error("devmeng bottom -> " + bottom);
                // Recorded before the checks, so even a refused down sets the reference time.
                pressTime = System.currentTimeMillis();
                // 开始计时的 Down 事件
                if (getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
                boolean networkAvailable = AppUtils.isNetworkAvailable(getContext());
                if (!networkAvailable) {
                    Toast.makeText(getContext(), "无法连接到网络", Toast.LENGTH_SHORT).show();
                    // Offline: the gesture is consumed but no press task is scheduled.
                    return true;
                }
                this.longPressRunnable = new PressRunnable(this, 4);
                // The press task runs only if the finger stays down 300 ms; up and cancel remove
                // it.
                this.postDelayed(this.longPressRunnable, 300L);
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getRawX();
                float upY = event.getRawY();
                long curDownTime = System.currentTimeMillis();
                this.removeCallbacks(this.longPressRunnable);
                // 长按、短按
                long periodOfTime = curDownTime - pressTime;
                // Released within 200 ms: the popup is closed and the event is not consumed.
                if (periodOfTime < 200) {
                    this.voicePopup.dismiss();
                    Logger2.error("=-=========点的太快了-=============");
                    return false;
                }
                // Raw screen coordinates are passed, not view-local ones.
                this.voicePopup.updateFingerLocation(event, upX, upY);
                this.voicePopup.dismiss();
                break;
            case MotionEvent.ACTION_MOVE:
                upX = event.getRawX();
                upY = event.getRawY();
                this.voicePopup.updateFingerLocation(event, upX, upY);
                break;
            case MotionEvent.ACTION_CANCEL:
                this.removeCallbacks(this.longPressRunnable);
                this.voicePopup.dismiss();
                break;
        }
        return true;
    }

    @Override
    public final void onFinish(int secondTime) {
        Context context = getContext();
        // Nothing is stopped or recognised without the recording permission.
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_DENIED) {
            return;
        }
        DebugLog.log("=-========= 结束录音 时长: ", secondTime);
        if (this.audioRecorder == null) return;
        // Stop runs on the UI thread; the transcription is posted 500 ms later and then moved to
        // the executor.
        this.post(this.audioRecorder::stopRecordAudio);
        this.postDelayed(() -> ExecutorProvider.getInstance().getExecutor().submit(() -> {
            if (this.audioRecorder == null) return;
            this.audioRecorder.transformText(result -> {
                // A null result or an empty list yields an empty string; otherwise the first
                // candidate decides whether the callback fires, though the whole result object is
                // passed on.
                String returnText = result == null || result.result.isEmpty() ? "" : result.result.get(0);
                Logger2.debug("识别返回结果：" + returnText);
                if (TextUtils.isEmpty(returnText) || this.recognizeCallback == null) return;
                this.recognizeCallback.onRecognized(result);
            });
        }), 500);
        // Cleared right away, before recognition finishes.
        this.isRecording = false;
    }

    @Override
    public final void onCancel() {
        Context context = getContext();
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_DENIED) {
            return;
        }
        // For this to run, the view must be attached, since getHandler() is null while detached,
        // and audioRecorder must be set.
        this.getHandler().post(() -> this.audioRecorder.deleteAudio());
        this.isRecording = false;
    }

    public void setOnAudioRecognizeCallback(RecognizeCallback callback) {
        this.recognizeCallback = callback;
    }
}
