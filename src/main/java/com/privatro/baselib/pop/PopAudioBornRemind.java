/*
 * Tells the user that an audio piece is being generated and offers a shortcut to the AI music
 * history. A click on the link or on the close icon dismisses the popup. The link then opens the
 * history tab only while played is false, so callers set played before the user taps.
 */
package com.privatro.baselib.pop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.aitool.model.AiFeatureTab;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.CustomerServiceHelper;

import razerdp.basepopup.BasePopupWindow;

public class PopAudioBornRemind extends BasePopupWindow implements View.OnClickListener {

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_audio_born_remind);
    }

    public TextView clickCheckView, remindMsgView;

    public ImageView closeView;
    /**
     * When true, the check link only closes the popup and stays on the current screen.
     */
    public boolean played = false;
    /** Set when the reminder is shown for a retry of a failed piece (music history list). */
    public boolean fromRetry = false;


    @Override
    public final void onViewCreated(View contentView) {
        clickCheckView = contentView.findViewById(R.id.tv_click_check);
        closeView = contentView.findViewById(R.id.img_pop_close);
        remindMsgView = contentView.findViewById(R.id.tv_remind_msg);

        clickCheckView.setOnClickListener(this);
        closeView.setOnClickListener(this);


    }


    public PopAudioBornRemind(Activity context) {
        super(context);
        setContentView(onCreateContentView());
    }

    @Override
    public final void onClick(View v) {
        dismiss();
        if (v == clickCheckView) {
            if(!played)
            CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_MUSIC.id);
        }

    }


}
