/*
 * Toggles a collapsible section on click. The arrow's rotation holds the open or closed state:
 * exactly 0 means expanded, so the click collapses the group, and any other angle expands it
 * again.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

public final class ArrowToggleClickListener implements View.OnClickListener {
        public final ImageView arrow;
        public final Group content;

        public ArrowToggleClickListener(ImageView arrow, Group content) {
            this.arrow = arrow;
            this.content = content;
        }

        @Override
        public final void onClick(View v) {
            // 获取 ImageView 当前的旋转角度
            float rotation = arrow.getRotation();
            // Exact float comparison is reliable here because this listener only ever sets 0 or
            // 180.
            if (rotation == 0f) {
                // 收起
                arrow.setRotation(180f);
                content.setVisibility(View.GONE);
            } else {
                // 展开
                arrow.setRotation(0f);
                content.setVisibility(View.VISIBLE);
            }
        }
    }
