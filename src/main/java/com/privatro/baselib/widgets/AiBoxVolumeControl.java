/*
 * Speaker icon that toggles a MediaPlayer between full and zero volume on each click, swapping the
 * icon to match.
 */
package com.privatro.baselib.widgets;

import common.ContextHolder;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.AppUtils;

public class AiBoxVolumeControl extends AppCompatImageView implements View.OnClickListener {
    public MediaPlayer mediaPlayer;

    public boolean volumeOn = true;

    public AiBoxVolumeControl(@NonNull Context context) {
        this(context, null);
    }

    public AiBoxVolumeControl(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxVolumeControl(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        context = ContextHolder.wrap(context);

        updateVolume(true);
        setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        updateVolume(!volumeOn);
    }

    /**
     * Does nothing, not even flipping volumeOn or the icon, when checkNetworkAndNotify returns
     * true or no player is set; so the constructor call has no effect until a player exists.
     */
    public final void updateVolume(boolean open) {
        if (AppUtils.checkNetworkAndNotify()) {
            return;
        }
        if (this.mediaPlayer == null) {
            return;
        }

        this.volumeOn = open;
        if (this.volumeOn) {
            setImageResource(R.mipmap.pay_audio);
            // Left and right channel volumes: 1 for on, 0 for muted.
            this.mediaPlayer.setVolume(1f, 1f);
        } else {
            setImageResource(R.mipmap.pay_audio_close);
            this.mediaPlayer.setVolume(0.0f, 0.0f);
        }
    }
}
