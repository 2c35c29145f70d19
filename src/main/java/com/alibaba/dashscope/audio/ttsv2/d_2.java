package com.alibaba.dashscope.audio.ttsv2;

import app.dallavo.SaveVideoCallback;

import com.privatro.baselib.utils.AppUtils;
import com.privatro.libaiperson.RecordMeiyanVideoActivity;
import com.privatro.libaiperson.ui.DallaVoCorrectActivity;
import com.privatro.libaiperson.ui.DallaVoPlayActivity;

/**
 * Runs the step chosen by kind with a path for the digital-person screens: 1 hands a recorded
 * clip on to be checked, 2 saves a local video to the album.
 */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object argument;
    public final Object target;

    public d_2(int kind, Object argument, Object target) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                // The recording is cut to its clip: the clip is checked on the next page.
                RecordMeiyanVideoActivity activity = (RecordMeiyanVideoActivity) this.target;
                activity.hideLoading();
                DallaVoCorrectActivity.Companion.launch((String) this.argument, false, activity.isBackCamera);
                return;
            }
            case 2: {
                // The local copy is saved to the album.
                DallaVoPlayActivity activity = (DallaVoPlayActivity) this.target;
                AppUtils.saveVideoToGallery(activity, (String) this.argument, new SaveVideoCallback(activity));
                return;
            }
            default:
        }
    }
}
