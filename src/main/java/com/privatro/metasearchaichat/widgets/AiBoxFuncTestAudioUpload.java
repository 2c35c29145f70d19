/*
 * Inflates a two-control audio panel and handles its taps. The add-audio text starts a system
 * picker for audio content when the permission check passes. The play image hides itself while
 * AudioRecordUtils plays, and reappears when the completion callback fires. The constructor must
 * find both views before adding the inflated root, or it throws with the missing view's resource
 * name.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.metasearchaichat.R;

import logging.Logger2;

import common.ContextHolder;

import zaltarel.AudioUploadBinding;
import views.ViewFinder;

public class AiBoxFuncTestAudioUpload extends FrameLayout implements View.OnClickListener {
    public AudioUploadBinding binding;
    public final Context context;
    /**
     * The tv_add_audio view; a tap starts the audio picker.
     */
    public TextView pickButton;
    /**
     * The img_audio_play view; hidden while playback runs.
     */
    public ImageView playButton;

    public AiBoxFuncTestAudioUpload(@NonNull Context context) {
        this(context, null);
    }

    public AiBoxFuncTestAudioUpload(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxFuncTestAudioUpload(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.checkNotNull(context);
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        // attachToRoot is false, so the root joins this FrameLayout only after both lookups
        // succeed and both listeners are set.
        View inflate = layoutInflater.inflate(R.layout.layout_audio_upload, this, false);
        // 逐个查找子视图，缺失时报告其ID
        int missingId = R.id.img_audio_play;
        ImageView playView = (ImageView) ViewFinder.findChildViewById(R.id.img_audio_play, inflate);
        if (playView != null) {
            missingId = R.id.tv_add_audio;
            TextView pickView = (TextView) ViewFinder.findChildViewById(R.id.tv_add_audio, inflate);
            if (pickView != null) {
                this.binding = new AudioUploadBinding((ConstraintLayout) inflate, playView, pickView, 1);
                this.pickButton = pickView;
                this.playButton = playView;

                pickButton.setOnClickListener(this);
                playButton.setOnClickListener(this);

                addView(binding.getRoot());
                return;
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Both listeners point here; the branches compare v by identity with the cached fields.
     */
    @Override
    public final void onClick(View v) {
        if (v == pickButton) {
            // The permission check is given null; if it passes, the audio picker is started.
            if (PermissionChecker.hasPermission(null)) {
                // 构建并启动选择音频的Intent
                context.startActivity(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"));
            }
        } else if (v == playButton) {
            playButton.setVisibility(View.GONE);
            // The utility instance is fetched through getInstance with this view's context on
            // every tap.
            AudioRecordUtils  mAudioRecordUtils = AudioRecordUtils.getInstance(context);
            Logger2.log("realFilePathFromUri = "+null);
            String realFilePathFromUri = null;
            // The play button reappears only in onCompletion2; until then it is GONE, so it cannot
            // be tapped again while playback runs.
            mAudioRecordUtils.playAudioFromPath(realFilePathFromUri, new AudioRecordUtils.EmptyPlaybackListener() {
                @Override
                public final void onCompletion2(int totalDuration) {
                    playButton.setVisibility(View.VISIBLE);
                }
            });
        }
    }

}
