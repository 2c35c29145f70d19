package com.privatro.metasearchaichat.ui;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.metasearchaichat.ui.boardchange.trailer.AiChangeTrailerBoardListActivity;

public final class ActivityStateRunnable implements Runnable {

    public final int type;

    public final BaseBindActivity activity;
    public final boolean isEnable;

    @Override
    public final void run() {
        // Type 0 needs a VipPayActivity and any other value an AiChangeTrailerBoardListActivity,
        // or the cast throws.
        switch (this.type) {
            case 0:
                VipPayActivity activity1 = (VipPayActivity) this.activity;
                boolean isEnable1 = this.isEnable;
                activity1.protocolWidget.setIsSubscribeType(isEnable1);
                break;
            default:
                AiChangeTrailerBoardListActivity activity2 = (AiChangeTrailerBoardListActivity) this.activity;
                boolean isEnable2 = this.isEnable;
                activity2.binding.bornTextView.setEnabled(isEnable2);
                // The original re-checked the chosen materials' upload state here with the board
                // as TrailerPictureManage's callback; that method is not in baselib (requested,
                // unanswered), so only the button state and the log line remain.
                logging.Logger2.log("initUploadState=" + isEnable2);
        }
    }

    public ActivityStateRunnable(BaseBindActivity activity, boolean isEnable, int type) {
        this.activity = activity;
        this.isEnable = isEnable;
        this.type = type;
    }
}
