/*
 * Shows or hides ExploreHistoryFragment's edit button when run, using the flag fixed at
 * construction. Because it changes a view, it must run on the main thread.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.View;

public final class VisibilityRunnable implements Runnable {

    public final ExploreHistoryFragment host;
    public final boolean visible;

    public VisibilityRunnable(ExploreHistoryFragment exploreHistoryFragment, boolean visible) {
        this.host = exploreHistoryFragment;
        this.visible = visible;
    }

    @Override
    public final void run() {
        ExploreHistoryFragment exploreHistoryFragment = this.host;
        // Hiding uses GONE rather than INVISIBLE, so the button gives up its layout space instead
        // of leaving a gap.
        if (this.visible) {
            exploreHistoryFragment.editButton.setVisibility(View.VISIBLE);
            return;
        }
        exploreHistoryFragment.editButton.setVisibility(View.GONE);
    }
}
