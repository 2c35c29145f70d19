/*
 * Inflates pop_audio_catch_born_remind as a reminder popup bound to an Activity, with a message
 * text, a check button and a close button.
 */
package com.privatro.baselib.pop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.baselib.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 音频采集提醒
 */
public class PopStartAudioCatchRemind extends BasePopupWindow implements View.OnClickListener {
    public TextView checkButton;
    public ImageView closeButton;

    public TextView remindMessage;

    public PopStartAudioCatchRemind(Activity context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_audio_catch_born_remind);
    }

    @Override
    public void onViewCreated(View view) {
        checkButton = view.findViewById(R.id.tv_click_check);
        closeButton = view.findViewById(R.id.img_pop_close);
        remindMessage = view.findViewById(R.id.tv_remind_msg);
        checkButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The check and close buttons both land here, and since the view is not inspected, either
        // one only dismisses the popup.
        dismiss();
    }
}
