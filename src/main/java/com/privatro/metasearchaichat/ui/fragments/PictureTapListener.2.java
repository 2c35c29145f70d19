package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.entities.MessagePictureEvent;
import com.privatro.metasearchaichat.widgets.ZoomImageView;

import events.EventDispatcher;

/**
 * Turns a tap on the zoomed image into a MessagePictureEvent with code 1001 carrying the picture
 * URL.
 */
public final class PictureTapListener implements ZoomImageView.OnTapListener {
    public final String pictureUrl;

    public PictureTapListener(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    @Override
    public final void onTap() {
        EventDispatcher.getDefault().post(new MessagePictureEvent(1001, pictureUrl));
    }

    @Override
    public final void onDismiss() {
    }
}
