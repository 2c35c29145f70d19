/*
 * Updates the fast-seek overlay for one target position in one of two activities, chosen by kind.
 * Both branches take the same steps: show the overlay container when it is present, write the
 * played and total time as text, set a 0–100 bar from position over duration, and choose a back or
 * forward icon by comparing the target with the last stored position, which is then replaced. Each
 * branch casts the activity, so kind must match the activity passed to the constructor.
 */
package app.ui.events;

import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.R;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.ui.VideoPlayActivity;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.metasearchaichat.ui.AiVideoPlayActivity;

import logging.Logger2;

public final class SeekProgressTask implements Runnable {
    // 0 targets a VideoPlayActivity, any other value an AiVideoPlayActivity
    public final int kind;
    public final BaseBindActivity activity;
    public final long position;

    /**
     * The constructor takes kind last, although the field is declared first; callers must pass
     * activity, position, kind in that order.
     */
    public SeekProgressTask(BaseBindActivity activity, long position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A kind that does not match the activity's real type fails with a ClassCastException at
        // the cast below.
        switch (this.kind) {
            case 0:
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity) this.activity;
                long position = this.position;
                View view = videoPlayActivity.fastProgressLayout;
                // fastProgressLayout may be null; the text, the bar and the icon are still
                // updated.
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                int duration = videoPlayActivity.videoView.getDuration();
                String playedText = AppUtils.formatMinuteSecond(position);
                String totalText = AppUtils.formatMinuteSecond(duration);
                videoPlayActivity.progressText.setText(videoPlayActivity.getString(R.string.format_current_char_total_video_duration, playedText, totalText));
                // For example, position 45000 and duration 180000 give 0.25, so setProgress(25).
                // The int cast truncates, so 0.259 also gives 25.
                float ratio = ((float) position) / ((float) duration);
                Logger2.e("debugtag 快进/快退进度 playedDuration = " + position);
                Logger2.e("debugtag 快进/快退进度 totalDuration = " + duration);
                Logger2.e("debugtag 快进/快退进度 ratio = " + ratio);
                Logger2.e("debugtag 快进/快退进度 = " + ratio);
                videoPlayActivity.progressBar.setProgress((int) (ratio * 100.0f));
                long newPosition = position;
                long lastPosition = videoPlayActivity.pendingPosition;
                // If the position is the same as last time, the icon and pendingPosition are kept.
                // Otherwise, a last position of 60000 and a new one of 45000 shows the back icon,
                // a new one of 90000 shows the forward icon, and the new position is stored for
                // the next call.
                if (newPosition != lastPosition) {
                    if (lastPosition > position) {
                        videoPlayActivity.fastStateIcon.setImageResource(R.mipmap.fullscreen_video_back);
                    } else {
                        videoPlayActivity.fastStateIcon.setImageResource(R.mipmap.fullscreen_video_forward);
                    }
                    videoPlayActivity.pendingPosition = newPosition;
                    return;
                }
                return;
            default:
                AiVideoPlayActivity aiVideoPlayActivity = (AiVideoPlayActivity) this.activity;
                long aiPosition = this.position;
                View containerView = aiVideoPlayActivity.playerContainer;
                // playerContainer may be null; the rest of the update still runs.
                if (containerView != null) {
                    containerView.setVisibility(View.VISIBLE);
                }
                int aiDuration = aiVideoPlayActivity.videoView.getDuration();
                String aiPlayedText = AppUtils.formatMinuteSecond(aiPosition);
                String aiTotalText = AppUtils.formatMinuteSecond(aiDuration);
                TextView textView = aiVideoPlayActivity.tipText;
                // Unlike the first branch, this branch null-checks the text view, so a null
                // tipText skips only the time text.
                if (textView != null) {
                    textView.setText(aiVideoPlayActivity.getString(R.string.format_current_char_total_video_duration, new Object[]{aiPlayedText, aiTotalText}));
                }
                // Same ratio as in the first branch, applied to loadingBar instead of progressBar.
                float aiRatio = ((float) aiPosition) / ((float) aiDuration);
                Logger2.e("debugtag 快进/快退进度 playedDuration = " + aiPosition);
                Logger2.e("debugtag 快进/快退进度 totalDuration = " + aiDuration);
                Logger2.e("debugtag 快进/快退进度 ratio = " + aiRatio);
                Logger2.e("debugtag 快进/快退进度 = " + aiRatio);
                aiVideoPlayActivity.loadingBar.setProgress((int) (aiRatio * 100.0f));
                long aiNewPosition = aiPosition;
                // lastTime plays the role pendingPosition plays above; shareIcon shows the
                // direction.
                long aiLastPosition = aiVideoPlayActivity.lastTime;
                // An unchanged position leaves the icon and lastTime untouched; a change flips the
                // icon by direction and records the new position.
                if (aiNewPosition != aiLastPosition) {
                    if (aiLastPosition > aiPosition) {
                        aiVideoPlayActivity.shareIcon.setImageResource(R.mipmap.fullscreen_video_back);
                    } else {
                        aiVideoPlayActivity.shareIcon.setImageResource(R.mipmap.fullscreen_video_forward);
                    }
                    aiVideoPlayActivity.lastTime = aiNewPosition;
                    return;
                }
                return;
        }
    }
}
