package app.adapter;

import android.view.View;

import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardHistoryActivity;

import logging.Logger2;

/**
 * Shows that a modification failed, on the main thread; kind says which screen (target),
 * modifyType which modification.
 */
public final class FailedStateRunnable implements Runnable {
    public final int modifyType;
    public final Object target;
    public final int kind;

    public FailedStateRunnable(int modifyType, Object target, int kind) {
        this.modifyType = modifyType;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                // The storyboard history screen: the failed layout in place of the preview; the
                // use button stays off until a finished record is picked.
                AiChangeBoardHistoryActivity activity = (AiChangeBoardHistoryActivity) this.target;
                activity.binding.dynamicBornLayout.setVisibility(View.GONE);
                activity.binding.dynamicFailedLayout.setVisibility(View.VISIBLE);
                activity.videoView.setVisibility(View.GONE);
                activity.imageView.setVisibility(View.GONE);
                // Types 0 and 1 are picture modifications, the others animated ones.
                activity.binding.descView.setText(this.modifyType == 0 || this.modifyType == 1 ? "使用图片" : "使用动图");
                activity.binding.descView.setEnabled(false);
                Logger2.info("当前的 modifyType = " + this.modifyType);
                return;
            }
            default:
        }
    }
}
