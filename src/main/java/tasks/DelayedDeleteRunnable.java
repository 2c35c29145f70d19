package tasks;

import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.baselib.mgr.StoryboardPictureManageV2;

/**
 * Work run a little after videos were deleted, chosen by kind. 11: the deleted task ids held the
 * storyboard frame whose video was being generated, so that stored frame is cleared.
 */
public final class DelayedDeleteRunnable implements Runnable {
    public final String taskId;
    public final int kind;

    public DelayedDeleteRunnable(String taskId, int kind) {
        this.taskId = taskId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11:
                AiStoryBoardEntity frame = StoryboardPictureManageV2.getBornFrame();
                if (frame != null && taskId != null && taskId.contains(frame.videoTaskId)) {
                    // Saving null over the frame of the same task clears it.
                    StoryboardPictureManageV2.saveBornFrame(null, frame.videoTaskId);
                }
                break;
            default:
                break;
        }
    }
}
