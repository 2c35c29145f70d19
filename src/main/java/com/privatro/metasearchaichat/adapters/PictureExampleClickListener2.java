/*
 * Forwards a tap on a picture example card to the owning adapter's exampleListener, passing the
 * bean captured at construction. The listener is read at click time, so one set after binding
 * still receives the tap.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.PictureExampleResultBean;

public final class PictureExampleClickListener2 implements View.OnClickListener {
    public final PictureExampleCardAdapter adapter;
    public final PictureExampleResultBean bean;

    public PictureExampleClickListener2(PictureExampleCardAdapter adapterr, PictureExampleResultBean bean) {
        this.adapter = adapterr;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens when no listener is set.
        PictureExampleCardAdapter.OnPictureExampleListener onPictureExampleListener = adapter.exampleListener;
        if (onPictureExampleListener != null) {
            onPictureExampleListener.onExampleClick(bean);
        }
    }
}
