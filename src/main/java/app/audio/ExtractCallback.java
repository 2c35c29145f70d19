package app.audio;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaipicsing.widgets.CalnoVikModePlayWidget;

import app.app.AppInitializer;
import logging.Logger2;

/**
 * Receives the audio track extracted from the chosen video and hands it to the play widget, on the
 * widget's thread.
 */
public final class ExtractCallback implements FileUtils.FileResultCallback {
    public final CalnoVikModePlayWidget widget;

    public ExtractCallback(CalnoVikModePlayWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onResult(String audioPath) {
        widget.post(() -> widget.initAudio(audioPath));
    }

    /** The extraction could not start; the loading view is taken down. */
    public final void onFailure(String msg) {
        Logger2.debug("提取音频失败 " + msg);
        widget.post(() -> ((BaseBindActivity) AppInitializer.getCurrentActivity()).hideLoading());
    }
}
