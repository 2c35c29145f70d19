package app.jobs;

import android.app.Activity;
import android.widget.Toast;

import com.privatro.baselib.entities.trailer.TrailerFrameEntity;
import com.privatro.baselib.widgets.AiBoxVideoView;
import com.privatro.metasearchaichat.ui.boardchange.trailer.AiChangeTrailerBoardListActivity;
import com.privatro.metasearchaichat.viewmodel.ImageAuditCallback;

import org.json.JSONObject;

/**
 * Runs the step chosen by kind against target and its argument on the main thread; each case casts
 * them to the types its caller passes.
 */
public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ResultRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                // The trailer idea did not pass the text check (argument: the words found in it).
                Toast.makeText((Activity) this.target, "要生成的宣传片内容不合规,请进行修改", Toast.LENGTH_SHORT).show();
                return;
            case 5: {
                // A video frame: it plays in the preview.
                AiChangeTrailerBoardListActivity activity = (AiChangeTrailerBoardListActivity) this.target;
                TrailerFrameEntity entity = (TrailerFrameEntity) this.argument;
                activity.hideLoading();
                activity.imageView.setVisibility(android.view.View.GONE);
                activity.videoView.setVisibility(android.view.View.VISIBLE);
                AiBoxVideoView.playSource(activity.videoView, entity.url, true, false, true, 0);
                return;
            }
            case 6: {
                // A record was deleted: the drawing history shows the table as it is now.
                com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment fragment =
                        (com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment) this.target;
                fragment.historyAdapter.setItems((java.util.List) this.argument);
                return;
            }
            case 7:
                // The audit answer is handed to its observers.
                ((ImageAuditCallback) this.target).viewModel.resultJson.setValue((JSONObject) this.argument);
                return;
            default:
        }
    }
}
