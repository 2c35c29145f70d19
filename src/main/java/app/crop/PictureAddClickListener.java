/*
 * Forwards a tap on the add-more button to the MediaAdapter's listener, dropping taps that
 * ClickUtils.isFastClick flags and doing nothing when no listener is set.
 */
package app.crop;

import android.view.View;

import click.ClickUtils;

public final class PictureAddClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;

    public PictureAddClickListener(MediaAdapter mediaAdapter) {
        this.adapter = mediaAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        MediaAdapter.MediaAdapterListener mediaAdapterListener = this.adapter.listener;
        if (mediaAdapterListener != null) {
            mediaAdapterListener.onAddMoreClicked();
        }
    }
}
