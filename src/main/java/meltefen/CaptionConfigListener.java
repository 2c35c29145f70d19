/*
 * Receives a confirmed caption string from the caption config popup, logs the current thread name
 * and the text, then writes the text into the owning activity's caption view.
 */
package meltefen;

import app.core.StringUtils;

import com.privatro.baselib.pop.PopCaptionConfig;
import com.privatro.libaitrailer.MelteFenMakeActivity;

import logging.Logger2;

// Listener for caption configuration changes
public final class CaptionConfigListener implements PopCaptionConfig.CaptionConfirmListener {
    public final MelteFenMakeActivity activity;

    public CaptionConfigListener(MelteFenMakeActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onCaptionConfirmed(String captionText) {
        Logger2.log(StringUtils.newBuilder("更新字幕配置 当前线程 = ").append(Thread.currentThread().getName()).toString());
        Logger2.log("更新字幕配置 = " + captionText);
        // This writes straight to a view, so the callback must arrive on the UI thread; no thread
        // switch happens here.
        this.activity.binding.tvCaption.setText(captionText);
    }
}
