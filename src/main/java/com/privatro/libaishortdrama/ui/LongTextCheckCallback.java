/*
 * Receives the outcome of a long text check and hands it to the UI thread. There,
 * MainThreadResultRunnable chooses between the illegal-content reminder, the too-short popup and
 * starting the task.
 */
package com.privatro.libaishortdrama.ui;

import com.privatro.baselib.utils.MiscUtils;

import app.download.StatusReporter;

public final class LongTextCheckCallback extends StatusReporter {
    public final AiShortDramaMainActivity activity;
    /**
     * Passed on as the index that MainThreadResultRunnable compares against activity.minLength.
     */
    public final int position;

    public LongTextCheckCallback(AiShortDramaMainActivity ownerActivity, int position) {
        this.activity = ownerActivity;
        this.position = position;
    }

    @Override
    public final void reportResult(String content, String msg, boolean illegal) {
        MiscUtils.logConcat("dbg onCheckLongTxtEntityCallback illegalContent = ", content);
        this.activity.runOnUiThread(new MainThreadResultRunnable(this, illegal, content, this.position));
    }
}
