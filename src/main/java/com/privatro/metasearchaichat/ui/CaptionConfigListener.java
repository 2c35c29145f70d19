/*
 * Receives the confirmed caption configuration from the caption popup. It logs the string with the
 * calling thread's name and shows it in the activity's caption text view.
 */
package com.privatro.metasearchaichat.ui;

import com.privatro.baselib.pop.PopCaptionConfig;

import logging.Logger2;

public final class CaptionConfigListener implements PopCaptionConfig.CaptionConfirmListener {

    public final QuataVikAnswerActivity activity;

    public CaptionConfigListener(QuataVikAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCaptionConfirmed(String config) {
        Logger2.debug("更新字幕配置 当前线程 = " + Thread.currentThread().getName());
        Logger2.debug("更新字幕配置 = " + config);
        // This writes to a view, so Android requires this callback to run on the main thread.
        activity.binding.captionConfigText.setText(config);
    }
}
