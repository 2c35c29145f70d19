/*
 * Toggles a collapsible content group, keeping the state in the arrow's rotation rather than in a
 * field. Rotation 0 counts as expanded: a click turns the arrow to 180 and hides the group. Any
 * other rotation turns it back to 0 and shows the group.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

public final class ExpandToggleListener2 implements View.OnClickListener {
    public final ImageView arrow;
    public final Group contentGroup;

    public ExpandToggleListener2(ImageView arrowView, Group expandedContent) {
        this.arrow = arrowView;
        this.contentGroup = expandedContent;
    }

    @Override
    public final void onClick(View v) {
        if (this.arrow.getRotation() == 0.0f) {
            this.arrow.setRotation(180.0f);
            this.contentGroup.setVisibility(View.GONE);
        } else {
            this.arrow.setRotation(0.0f);
            this.contentGroup.setVisibility(View.VISIBLE);
        }
    }
}
