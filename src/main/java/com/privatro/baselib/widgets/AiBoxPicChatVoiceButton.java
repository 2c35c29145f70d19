/*
 * Press-and-hold voice input button that takes every touch itself and forwards finger moves and
 * release to a PopVoiceWidget. A press with recording permission and network posts a press
 * runnable after 300 ms. The popup reports back through onFinish and onCancel as its
 * RecordListener, which hand off to posted runnables and clear recording. Timing decides outcomes:
 * a release under 200 ms only dismisses the popup, and one under 300 ms also removes the press
 * runnable before it runs.
 */
package com.privatro.baselib.widgets;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.a1_2;
import androidx.appcompat.widget.v0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.download.RecognizeCallback;
import com.privatro.baselib.R;
import com.privatro.baselib.pop.PopVoiceWidget;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.AudioRecordUtils;
import app.databinding.SimpleRowBinding;
import debug.DebugLog;
import logging.Logger2;
import app.util.TargetActionRunnable;
import common.ContextHolder;
import views.ViewFinder;

/**
 * 按住说话的语音输入按钮
 */
public class AiBoxPicChatVoiceButton extends FrameLayout implements PopVoiceWidget.RecordListener {

    public SimpleRowBinding binding;
    public PopVoiceWidget popVoiceWidget;
    public AudioRecordUtils audioRecorder;
    /**
     * Posted 300 ms after a permitted press and removed on release or cancel, so it runs only if
     * the finger is held at least that long.
     */
    public v0_2 pressRunnable;
    /**
     * Press time from System.currentTimeMillis, compared on release against the 200 ms minimum.
     */
    public long pressTime;
    public boolean recording;
    public RecognizeCallback recognizeCallback;

    public AiBoxPicChatVoiceButton(Context context) {
        this(context, null);
    }

    public AiBoxPicChatVoiceButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxPicChatVoiceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context context1 = ContextHolder.checkNotNull(context);
        View view = LayoutInflater.from(context1).inflate(R.layout.layout_ai_box_pic_chat_voice_button, this, false);
        // id holds the last view looked up, so the exception at the end names the first view
        // missing from the layout.
        int id = R.id.img_voice_tag;
        ImageView imgVoiceTag = ViewFinder.findChildView(id, view);
        if (imgVoiceTag != null) {
            id = R.id.tv_press_speak;
            TextView tvPressSpeak = ViewFinder.findChildView(id, view);
            if (tvPressSpeak != null) {
                binding = new SimpleRowBinding((ConstraintLayout) view, imgVoiceTag, tvPressSpeak, 0);
                popVoiceWidget = new PopVoiceWidget(getContext());
                popVoiceWidget.listener = this; // 录音设置监听
                SimpleRowBinding rowBinding = binding;
                ConstraintLayout root;
                switch (rowBinding.type) {
                    case 0:
                        root = rowBinding.root;
                        break;
                    default:
                        root = rowBinding.root;
                        break;
                }
                addView(root);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true routes every touch inside the button to its own onTouchEvent instead of
        // to the child views.
        return true;
    }

    public void setOnAudioRecognizeCallback(RecognizeCallback recognizeCallback) {
        this.recognizeCallback = recognizeCallback;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean touch = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();

                int top = getTop();
                int bottom = getBottom();

                Logger2.debug("tracer downX -> " + x);
                Logger2.debug("tracer downY -> " + y);
                Logger2.debug("tracer top -> " + top);
                Logger2.debug("tracer bottom -> " + bottom);

                pressTime = System.currentTimeMillis();
                // A denied permission makes the down event return false, so this view gets no
                // further events of that gesture.
                if (getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                    touch = false;
                } else {
                    // Without network the down is still consumed but no press runnable is posted,
                    // so later moves and the release only reach the popup.
                    if (!AppUtils.isNetworkAvailable(getContext())) {
                        Toast.makeText(getContext(), "无法连接到网络", Toast.LENGTH_SHORT).show();
                        return touch;
                    }

                    pressRunnable = new v0_2(this, 5);
                    postDelayed(pressRunnable, 300);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                popVoiceWidget.updateFingerLocation(event, rawX, rawY);
                break;
            case MotionEvent.ACTION_UP:
                rawX = event.getRawX();
                rawY = event.getRawY();
                // Example: a release 250 ms after the press passes the 200 ms check but comes
                // before the 300 ms delay, so the press runnable is removed unrun and the popup is
                // just updated and dismissed.
                long upTime = System.currentTimeMillis();
                removeCallbacks(pressRunnable);

                // 点的太快了，不处理了
                if (upTime - pressTime < 200) {
                    popVoiceWidget.dismiss();
                    Logger2.debug("=-=========点的太快了-=============");
                    return false;
                }

                popVoiceWidget.updateFingerLocation(event, rawX, rawY);
                popVoiceWidget.dismiss();
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(pressRunnable);
                // Unlike release, a cancel also removes the popup's timer task from its handler.
                popVoiceWidget.handler.removeCallbacks(popVoiceWidget.timerTask);
                popVoiceWidget.dismiss();
                break;
        }
        return touch;
    }

    @Override
    public final void onFinish(int duration) {
        // Both callbacks return early when recording permission is denied, and onFinish also when
        // no recorder is set, leaving recording unchanged in those cases.
        if (getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
            return;
        }

        DebugLog.log("=-========= 结束录音 时长: ", duration);
        if (audioRecorder == null) {
            return;
        }
        // The first runnable is posted at once and the second 500 ms later on this view's queue,
        // so they run in that order on the UI thread.
        post(new TargetActionRunnable(this, 1));
        // 延迟500毫秒执行后续处理
        postDelayed(new a1_2(this, 5), 500);
        recording = false;
    }

    @Override
    public final void onCancel() {
        if (getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
            return;
        }

        // Dismissal is posted to the view's handler rather than done inline, while recording is
        // cleared right away.
        getHandler().post(()-> popVoiceWidget.dismiss());
        recording = false;
    }
}
