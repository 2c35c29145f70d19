package tasks;

import android.text.TextUtils;
import android.view.View;

import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.entities.AiStoryBoardHistoryEntity;
import com.privatro.baselib.entities.VideoScheduleBean;
import com.privatro.baselib.widgets.AiBoxVideoView;
import com.privatro.libaitrailer.MelteFenMakeActivity;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardHistoryActivity;

/**
 * Runs the step chosen by kind against target and its argument on the main thread; each case casts
 * them to the types its caller passes.
 */
public final class StreamUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public StreamUpdateTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                // A piece of the streamed script is shown.
                ((MelteFenMakeActivity) this.target).binding.aiPrinter
                        .appendResult(((AiBaiduChatStreamResult) this.argument).result);
                return;
            case 5: {
                // The video's progress: its state text is shown.
                AiVideoScheduleActivity activity = (AiVideoScheduleActivity) this.target;
                VideoScheduleBean bean = (VideoScheduleBean) this.argument;
                if (!TextUtils.isEmpty(bean.status)) {
                    activity.statusText.setText(bean.status);
                }
                return;
            }
            case 6: {
                // A video record: it plays in the preview instead of the picture.
                AiChangeBoardHistoryActivity activity = (AiChangeBoardHistoryActivity) this.target;
                AiStoryBoardHistoryEntity entity = (AiStoryBoardHistoryEntity) this.argument;
                activity.imageView.setVisibility(View.GONE);
                activity.videoView.setVisibility(View.VISIBLE);
                AiBoxVideoView.playSource(activity.videoView, entity.url, true, false, true, 0);
                return;
            }
            default:
        }
    }
}
