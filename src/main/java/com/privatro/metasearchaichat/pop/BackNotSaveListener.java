package com.privatro.metasearchaichat.pop;

import com.privatro.metasearchaichat.manage.StoryboardTaskManage;
import com.privatro.metasearchaichat.ui.AmendFramesActivity;

/**
 * Confirm of the "leave without saving" reminder on the frame edit screen: the unsaved frame task
 * is marked invalid and the screen closes.
 */
public final class BackNotSaveListener implements PopBackNotSaveReminder.BackNotSaveListener {
    public final AmendFramesActivity activity;

    public BackNotSaveListener(AmendFramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        StoryboardTaskManage.invalidateTask(activity.storyboard.sort, activity.storyboardKey);
        activity.finish();
    }
}
