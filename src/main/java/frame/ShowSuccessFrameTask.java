package frame;

import android.view.View;

import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.baselib.widgets.AiBoxVideoView;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;

/**
 * Shows a finished frame on the main thread; the kind says which screen (target).
 */
public final class ShowSuccessFrameTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object frame;

    public ShowSuccessFrameTask(int kind, Object target, Object frame) {
        this.kind = kind;
        this.target = target;
        this.frame = frame;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 10: {
                // A moving frame: its video plays in the preview instead of the picture.
                AiChangeBoardListActivityV2 activity = (AiChangeBoardListActivityV2) this.target;
                AiStoryBoardEntity entity = (AiStoryBoardEntity) this.frame;
                activity.coverImage.setVisibility(View.GONE);
                activity.videoView.setVisibility(View.VISIBLE);
                AiBoxVideoView.playSource(activity.videoView, entity.videoUrl, true, false, true, 0);
                return;
            }
            default:
        }
    }
}
