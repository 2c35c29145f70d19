/*
 * Handles a tap on a video-history cover. Unless the adapter is in selection mode, the cover is
 * hidden already or no guide listener is set, it reports action 1 with the entity to the listener.
 * It then shows the play icon, swaps the cover drawable and hides the cover.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.metasearchaichat.R;

public final class VideoCoverClickListener implements View.OnClickListener {
    public final VideoHistoryAdapter owner;
    public final ImageView coverView;
    public final VideoDetailEntity entity;
    public final ImageView playView;

    public VideoCoverClickListener(ImageView coverView, ImageView playView, VideoDetailEntity entity, VideoHistoryAdapter adapter) {
        this.owner = adapter;
        this.coverView = coverView;
        this.entity = entity;
        this.playView = playView;
    }

    @Override
    public final void onClick(View v) {
        VideoHistoryAdapter owner = this.owner;
        // After the first handled tap the cover is GONE, so later taps return here until something
        // else shows it again.
        if (owner.selectionMode || this.coverView.getVisibility() == View.GONE) {
            return;
        }
        VideoHistoryAdapter.GuideListener guideListener = owner.guideListener;
        // Without a listener the views are left unchanged.
        if (guideListener == null) {
            return;
        }
        VideoDetailEntity entity = this.entity;
        guideListener.onItemAction(1, entity, "");

        this.playView.setImageResource(R.mipmap.ic_vip_play);
        this.playView.setVisibility(View.VISIBLE);

        this.coverView.setImageDrawable(ContextCompat.getDrawable(this.owner.context, R.mipmap.ai_76));
        this.coverView.setVisibility(View.GONE);
    }
}
