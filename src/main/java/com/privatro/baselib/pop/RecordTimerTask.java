/*
 * Runs once a second on the voice widget's handler, sharing its duration, handler and listener.
 * Each run adds a second and reposts itself until duration reaches exactly 60.
 */
package com.privatro.baselib.pop;

import app.core.StringUtils;

import com.privatro.baselib.mgr.ClassNameLogger;

public final class RecordTimerTask implements Runnable {
    public final PopVoiceWidget widget;

    public RecordTimerTask(PopVoiceWidget popVoiceWidget) {
        this.widget = popVoiceWidget;
    }

    // 每秒累加录音时长，满 60 秒自动关闭并回调结束
    @Override
    public final void run() {
        this.widget.duration++;
        ClassNameLogger.appendAndLog(StringUtils.newBuilder("录音时长："), this.widget.duration);
        // An equality check is enough because duration starts at 1 and rises by one per run. At 60
        // the popup closes, no repost happens, and the listener receives onFinish(60).
        if (this.widget.duration == 60) {
            this.widget.dismiss();
            this.widget.handler.removeCallbacks(this);
            PopVoiceWidget popVoiceWidget = this.widget;
            PopVoiceWidget.RecordListener recordListener = popVoiceWidget.listener;
            if (recordListener == null) {
                return;
            }
            recordListener.onFinish(popVoiceWidget.duration);
            return;
        }
        this.widget.handler.postDelayed(this, 1000);
    }
}
