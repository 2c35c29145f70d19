package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.entities.MessagePictureEvent;
import com.privatro.metasearchaichat.widgets.ZoomImageView;
import events.EventPoster;
import logging.Logger2;

public final class PictureTapListener implements ZoomImageView.OnTapListener {

    public final String picFilePath;

    public PictureTapListener(String picFilePath) {
        this.picFilePath = picFilePath;
    }

    @Override
    public void onViewLongPress() {
    }

    @Override
    public void onViewTap() {
        Logger2.e("wdc onViewTap");
        // The event carries the file path so subscribers know which picture was tapped; 7011448 is
        // passed as the event's first argument unchanged.
        MessagePictureEvent ev = new MessagePictureEvent(7011448, picFilePath);
        EventPoster.getDefault().post(ev);

    }
}
