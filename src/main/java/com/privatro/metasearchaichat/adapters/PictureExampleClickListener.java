/*
 * Forwards a tap on an example card to the adapter's example listener, along with the picture
 * bound to that card. The listener is read at click time, so a later assignment takes effect, and
 * a null listener makes the tap do nothing.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.PictureExampleResultBean;

public final class PictureExampleClickListener implements View.OnClickListener{
    public final PictureExampleCardAdapter adapter;
    public final PictureExampleResultBean picture;

    @Override
    public final void onClick(View view) {
        PictureExampleCardAdapter adapter = this.adapter;
        PictureExampleResultBean picture = this.picture;

        PictureExampleCardAdapter.OnPictureExampleListener listener = adapter.exampleListener;
        if (listener != null) {
            listener.onExampleClick(picture);
        }
    }

    public PictureExampleClickListener(PictureExampleCardAdapter adapter, PictureExampleResultBean picture) {
        this.adapter = adapter;
        this.picture = picture;
    }
}
