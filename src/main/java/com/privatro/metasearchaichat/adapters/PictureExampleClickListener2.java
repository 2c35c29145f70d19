package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.PictureExampleResultBean;
import com.privatro.metasearchaichat.ui.fragments.PictureExampleFragmentCallback;

public final class PictureExampleClickListener2 implements View.OnClickListener {
    public final PictureExampleAdapter2 adapter;
    public final PictureExampleResultBean bean;

    public PictureExampleClickListener2(PictureExampleAdapter2 adapterr, PictureExampleResultBean bean) {
        this.adapter = adapterr;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens when no listener is set; a listener that is not a
        // PictureExampleFragmentCallback throws ClassCastException.
        PictureExampleAdapter2.OnPictureExampleListener onPictureExampleListener = adapter.listener;
        if (onPictureExampleListener != null) {
            ((PictureExampleFragmentCallback) onPictureExampleListener).onPictureSelected(bean);
        }
    }
}
