/*
 * Shows a test popup holding a VideoView and a close icon; onViewCreated looks both up and wires
 * the icon, and a click on it dismisses the popup.
 */
package com.privatro.metasearchaichat.ui.test;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import razerdp.basepopup.BasePopupWindow;

import com.privatro.metasearchaichat.R;

public class PopTestVideoShow extends BasePopupWindow implements View.OnClickListener {
    /**
     * Public and set only in onViewCreated; this class does not load or start any video.
     */
    public VideoView videoView;
    public ImageView closeButton;

    public PopTestVideoShow(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_test_video_show);
    }

    @Override
    public final void onViewCreated(View view) {
        this.closeButton = (ImageView) view.findViewById(R.id.img_pop_close);
        this.videoView = (VideoView) view.findViewById(R.id.video_view);
        this.closeButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view == this.closeButton) {
            dismiss();
        }
    }
}
