/*
 * Opens or closes a detail group on each tap, using the arrow's rotation as its only state.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

public final class ExpandToggleListener implements View.OnClickListener {

    public final ImageView arrowView;
    public final Group detailGroup;

    public ExpandToggleListener(ImageView arrowView, Group detailGroup) {
        this.arrowView = arrowView;
        this.detailGroup = detailGroup;
    }

    @Override
    public void onClick(View v) {
        // Rotation 0 means open: a tap turns the arrow to 180 and hides the group. Any other angle
        // goes back to 0 and shows the group.
        if (arrowView.getRotation() == 0) {
            arrowView.setRotation(180);
            detailGroup.setVisibility(View.GONE);
        } else {
            arrowView.setRotation(0);
            detailGroup.setVisibility(View.VISIBLE);
        }
    }
}
