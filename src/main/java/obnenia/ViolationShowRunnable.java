/*
 * Switches the trailer activity into its violation state when run: it shows the loading layout,
 * hides the result, detecting, video and image views, and sets the violation text by type.
 */
package obnenia;

import android.view.View;

import com.privatro.metasearchaichat.ui.boardchange.trailer.AiChangeTrailerBoardListActivity;

public final class ViolationShowRunnable implements Runnable {
        public final AiChangeTrailerBoardListActivity activity;
        public final int type;

    public ViolationShowRunnable(AiChangeTrailerBoardListActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
        public final void run() {
            activity.binding.loadingLayout.setVisibility(View.VISIBLE);
            activity.binding.resultLayout.setVisibility(View.GONE);
            activity.binding.detectingLayout.setVisibility(View.GONE);
            activity.videoView.setVisibility(View.GONE);
            activity.imageView.setVisibility(View.GONE);
            // Type 1 marks the picture as violating; any other type marks the video.
            if (type == 1) {
                activity.binding.violationText.setText("画面违规");
            } else {
                activity.binding.violationText.setText("视频违规");
            }
            
        }
    }
