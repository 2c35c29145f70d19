/*
 * Pairs a CallbackHostAdapter with a picture-list layout as a PictureExampleListener, and declares
 * no methods of its own.
 */
package com.privatro.metasearchaichat.adapters;

import android.widget.RelativeLayout;

/**
 * Callback for an item of the picture list.
 */
public final class PicItemCallback implements PictureExampleAdapter.PictureExampleListener {
    public final CallbackHostAdapter adapter;
    public final RelativeLayout layout;

    public PicItemCallback(CallbackHostAdapter adapter, RelativeLayout layout, int position) {
        this.adapter = adapter;
        this.layout = layout;
    }
}
