package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.PictureExampleResultBean;

/**
 * Forwards an image tap to the adapter's listener; the listener is read at click time, so one set
 * after binding still receives it.
 */
public final class PictureExampleClickListener implements View.OnClickListener{
    public final PictureExampleAdapter2 adapter;
    public final PictureExampleResultBean picture;

    @Override
    public final void onClick(View view) {
        PictureExampleAdapter2 adapter = this.adapter;
        PictureExampleResultBean picture = this.picture;

        PictureExampleAdapter2.OnPictureExampleListener listener = adapter.exampleListener;
        if (listener != null) {
            listener.onExampleClick(picture);
        }
    }

    public PictureExampleClickListener(PictureExampleAdapter2 adapter, PictureExampleResultBean picture) {
        this.adapter = adapter;
        this.picture = picture;
    }
}
