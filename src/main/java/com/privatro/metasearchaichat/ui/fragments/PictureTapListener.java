package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.entities.MessagePictureEvent;
import com.privatro.metasearchaichat.widgets.ZoomImageView;
import org.greenrobot.eventbus.EventBus;
import logging.Logger2;

public final class PictureTapListener implements ZoomImageView.OnTapListener {

    public final String picFilePath;
    // Event code the hosting screen listens for: 7011448 on the detail screen, 1001 on the
    // example detail screen.
    public final int messageCode;

    public PictureTapListener(String picFilePath) {
        this(picFilePath, 7011448);
    }

    public PictureTapListener(String picFilePath, int messageCode) {
        this.picFilePath = picFilePath;
        this.messageCode = messageCode;
    }

    @Override
    public void onViewLongPress() {
    }

    @Override
    public void onViewTap() {
        Logger2.e("wdc onViewTap");
        // The event carries the file path so subscribers know which picture was tapped; the code
        // is passed as the event's first argument unchanged.
        MessagePictureEvent ev = new MessagePictureEvent(messageCode, picFilePath);
        EventBus.getDefault().post(ev);

    }
}
