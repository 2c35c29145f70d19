/*
 * Forwards a tap on one picture example to the card adapter's exampleListener, passing the bean
 * captured when the row was bound. The listener is read at click time, so if none is set the tap
 * does nothing.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.PictureExampleResultBean;

public final class PictureExampleClickListener3 implements View.OnClickListener {

    public final PictureExampleCardAdapter adapter;
    public final PictureExampleResultBean bean;

    @Override
    public final void onClick(View view) {
        PictureExampleCardAdapter pictureExampleAdapter2 = adapter;
        PictureExampleResultBean pictureExampleResultBean = this.bean;
        PictureExampleCardAdapter.OnPictureExampleListener pictureExampleListener = pictureExampleAdapter2.exampleListener;
        if (pictureExampleListener != null) {
            pictureExampleListener.onExampleClick(pictureExampleResultBean);
        }

    }

    public PictureExampleClickListener3(PictureExampleCardAdapter pictureExampleAdapter2, PictureExampleResultBean pictureExampleResultBean) {
        this.adapter = pictureExampleAdapter2;
        this.bean = pictureExampleResultBean;
    }
}
