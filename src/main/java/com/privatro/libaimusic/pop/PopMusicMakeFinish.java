/*
 * Transient notice that a music generation has finished. MusicFinishPopTask sets the static
 * current field so that a newer notice can close the older one. Either button closes the popup,
 * and "show music" also opens the AI music history tab. Each show also starts a timer that closes
 * the popup after 5 seconds.
 */
package com.privatro.libaimusic.pop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;

import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.libaimusic.R;

import logging.Logger2;

import java.util.Timer;
import java.util.TimerTask;

import razerdp.basepopup.BasePopupWindow;

public class PopMusicMakeFinish extends BasePopupWindow implements View.OnClickListener {
    /**
     * This field is assigned by the caller and never cleared here, so it can still point at a
     * popup that has already closed.
     */
    public static PopMusicMakeFinish current;
    public ImageView closeView;
    public TextView showMusicText;

    public PopMusicMakeFinish(Activity context) {
        super(context);
        // A tap outside the popup or the back key also closes it, as well as the buttons and the
        // timer.
        setOutSideDismiss(true);
        setBackPressEnable(true);
        setBackgroundColor(context.getColor(com.privatro.baselib.R.color.color_trans_0));
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_music_make_finish);
    }

    @Override
    public final void onViewCreated(View contentView) {
        closeView = contentView.findViewById(R.id.img_close);
        showMusicText = contentView.findViewById(R.id.tv_show_music);
        closeView.setOnClickListener(this);
        showMusicText.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // The popup closes on every click. The branches below call dismiss again, which only
        // matters for what follows it.
        dismiss();
        if (v == closeView) dismiss();
        else if (v == showMusicText) {
            dismiss();
            Logger2.e("dev 去查看明细");
            CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_MUSIC.id);
        }
    }


    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // TimerTask runs on the timer's own thread. The dismiss is therefore posted to the UI
        // thread of whichever activity is current after 5000 ms, which may not be the one that
        // showed the popup.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }
        }, 5000);
    }
}
