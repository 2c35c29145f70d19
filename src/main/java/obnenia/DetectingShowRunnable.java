/*
 * Switches the trailer activity into its detecting state when run: it shows only the detecting
 * layout, hides the loading, result, video and image views, and sets the waiting text by type.
 */
package obnenia;

import android.view.View;

import com.privatro.metasearchaichat.ui.boardchange.trailer.AiChangeTrailerBoardListActivity;

public final class DetectingShowRunnable implements Runnable {
        public final AiChangeTrailerBoardListActivity activity;
        public final int type;

    public DetectingShowRunnable(AiChangeTrailerBoardListActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
        public final void run() {
            activity.binding.detectingLayout.setVisibility(View.VISIBLE);
            
            activity.binding.loadingLayout.setVisibility(View.GONE);
            activity.binding.resultLayout.setVisibility(View.GONE);
            activity.videoView.setVisibility(View.GONE);
            activity.imageView.setVisibility(View.GONE);
            
            // Type 1 picks the image text with a thirty-second estimate; every other value,
            // including 0, gets the video text with a one-minute estimate.
            if (type == 1) {
                activity.binding.detectingText.setText("图片检测中\n大约需要30秒");
            } else {
                activity.binding.detectingText.setText("视频检测中\n大约需要1分钟");
            }
        }
    }
