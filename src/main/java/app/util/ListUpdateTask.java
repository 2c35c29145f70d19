package app.util;

import com.privatro.baselib.entities.trailer.MelteFenFrameListEntity;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.baselib.ui.CalnoVikRestoreActivity;
import com.privatro.libaimusic.viewmodel.BeltaRaPlayViewModel;
import com.privatro.metasearchaichat.ui.boardchange.trailer.AiChangeTrailerBoardListActivity;

import java.util.List;

/**
 * Runs the step chosen by kind against target and its argument on the main thread; each case casts
 * them to the types its caller passes.
 */
public final class ListUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ListUpdateTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                // The picture is downloaded: it is shown for cropping.
                ((CalnoVikRestoreActivity.UiThreadCallback) this.target).activity.loadImage((String) this.argument);
                return;
            case 4:
                // The music details are handed to their observers.
                ((BeltaRaPlayViewModel) this.target).musicDetailResult.setValue((HttpResult) this.argument);
                return;
            case 6: {
                // The trailer frames are shown (argument: the frame list answer, which the preview
                // reads for its size).
                AiChangeTrailerBoardListActivity activity = (AiChangeTrailerBoardListActivity) this.target;
                activity.frameListEntity = (MelteFenFrameListEntity) this.argument;
                activity.adapter.setItems(activity.frameListEntity.storyboardList);
                return;
            }
            case 7:
                // The first guide text starts typing.
                ((AiBoxPrinterEditText) this.argument).startPrint();
                return;
            default:
        }
    }
}
