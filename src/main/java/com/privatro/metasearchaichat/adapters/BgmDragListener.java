/*
 * Forwards drag-state changes from a track widget to UI work on the main thread for one music
 * entity and its play icon; BellaRioAdapter attaches a new one on each play tap.
 */
package com.privatro.metasearchaichat.adapters;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.widgets.AiBoxDragListenWidget;

import util.AltDispatchRunnable;
import app.util.DispatchRunnable;

// 拖拽播放监听器
public final class BgmDragListener implements AiBoxDragListenWidget.OnDragPlayListener {
        public final BellaRioAdapter adapter;
        public final BellaRioEntity entity;
        public final ImageView view;

        public BgmDragListener(BellaRioAdapter adapter, BellaRioEntity entity, ImageView view) {
            this.adapter = adapter;
            this.entity = entity;
            this.view = view;
        }

        @Override
        public final void onDragState(int state) {
            // State 1 posts a DispatchRunnable and state 2 an AltDispatchRunnable, both with the
            // same arguments; any other state is ignored.
            if (state == 1) {
                ContextCompat.getMainExecutor(adapter.context).execute(new DispatchRunnable(5, entity, view));
            } else if (state == 2) {
                ContextCompat.getMainExecutor(adapter.context).execute(new AltDispatchRunnable(5, entity, view));
            }
        }
}
