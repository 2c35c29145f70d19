/*
 * An image button that plays audio through a shared AudioRecordUtils instance, switching between
 * an idle icon and a playing icon. On a click it first resets every other view registered in the
 * PendingItemManager singleton to the idle icon. It then either stops the current playback or
 * stops it and starts playback again. Playback progress is reported to an
 * AudioPlayProgressListener that is created on the first play and reused afterwards.
 */
package com.privatro.baselib.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.privatro.baselib.R;
import com.privatro.baselib.mgr.PendingItemManager;
import com.privatro.baselib.utils.AudioRecordUtils;

import common.ContextHolder;

import app.helper.AudioPlayProgressListener;

public class AiBoxAudioPlayView extends AppCompatImageView implements View.OnClickListener {

    public final AudioRecordUtils audioRecordUtils;
    public final Handler handler;

    public AiBoxAudioPlayView(@NonNull Context context) {
        this(context, null);
    }



    public AiBoxAudioPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxAudioPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context finalContext = ContextHolder.get(context);
        // Shared instance obtained with the raw context. Playback state is read from it, so every
        // view works against the same player.
        audioRecordUtils = AudioRecordUtils.getInstance(context);
        handler = new Handler(Looper.getMainLooper());
        setImageResource(R.mipmap.listen_play);
        setOnClickListener(this);
    }

    public void setOnAudioPlayClickListener(OnAudioPlayClickListener listener) {
    }

    public interface OnAudioPlayClickListener {
        void onPlayClick();
    }

    @Override
    public final void onClick(View v) {
        // Lazy creation with a double check: the lock is taken only while the singleton is still
        // null, and the second check stops two threads from each creating one.
        if (PendingItemManager.instance == null) {
            synchronized (PendingItemManager.class) {
                if (PendingItemManager.instance == null) {
                    PendingItemManager.instance = new PendingItemManager();
                }
            }
        }
        PendingItemManager manager = PendingItemManager.instance;
        // Reset the icon of every other registered play view
        for (int i = 0; i < manager.audioViews.size(); i++) {
            AiBoxAudioPlayView playView = (AiBoxAudioPlayView) manager.audioViews.get(i);
            if (playView != this) {
                playView.updatePlayIcon(false);
            }
        }

        // If audio is playing and playedId is 0, the view just stops and shows idle. If it is
        // playing with another playedId, playback stops and restarts with the playing icon. If
        // nothing is playing, playback starts.
        if (audioRecordUtils.getIsAudioPlay()) {
            if (audioRecordUtils.playedId == 0) {
                updatePlayIcon(false);
                audioRecordUtils.stopAudioPlay();

            } else {


                updatePlayIcon(false);
                audioRecordUtils.stopAudioPlay();
                updatePlayIcon(true);

                // Created on first use and kept in playCallback for later clicks.
                if (playCallback == null) {
                    playCallback = new AudioPlayProgressListener(this);
                }
                audioRecordUtils.playAudioFromPath(0, null, playCallback);
            }
        } else {
            updatePlayIcon(true);
            if (playCallback == null) {
                playCallback = new AudioPlayProgressListener(this);
            }
            audioRecordUtils.playAudioFromPath(0, null, playCallback);
        }
    }

    public AudioPlayProgressListener playCallback;


    /**
     * true shows the listen_timeout icon and false shows the listen_play icon.
     */
    public final void updatePlayIcon(boolean playing) {
        if (playing) {
            setImageResource(R.mipmap.listen_timeout);
        } else {
            setImageResource(R.mipmap.listen_play);
        }
    }

}
