/*
 * On click, records "GUIDEVIDEOHISTORY" as true in shared preferences, then hides the video
 * fragment's guide overlay. It does this by removing the overlay's children, detaching it from its
 * container and clearing its showing flag.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.util.Log;
import android.view.View;

import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.widgets.GuideView;

public final class GuideDismissListener implements View.OnClickListener {
    public final AiVideoManageFragment videoFragment;

    public GuideDismissListener(AiVideoManageFragment aiVideoManageFragment) {
        this.videoFragment = aiVideoManageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AiVideoManageFragment aiVideoManageFragment = this.videoFragment;
        // apply() writes to disk in the background, but the new value is visible at once to later
        // reads through the same preferences.
        SpConfig.getPrefs().edit().putBoolean("GUIDEVIDEOHISTORY", true).apply();
        GuideView guideView = aiVideoManageFragment.guideView;
        guideView.getClass();
        Log.i("GuideView", "hide");
        guideView.removeAllViews();
        guideView.container.removeView(guideView);
        guideView.isShowing = false;
    }
}
