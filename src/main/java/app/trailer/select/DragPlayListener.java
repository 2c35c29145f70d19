/*
 * Relays drag-state changes from a row's listen widget as tasks posted to the main thread,
 * carrying the row's entity and play icon. BgmSelectAdapter creates a new instance each time a
 * preview is tapped.
 */
package app.trailer.select;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.utils.FileDownloadTask;
import app.util.DispatchTask;

import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.widgets.AiBoxDragListenWidget;

public final class DragPlayListener implements AiBoxDragListenWidget.OnDragPlayListener {
    public final BgmSelectAdapter adapter;
    public final BellaRioEntity entity;
    public final ImageView imageView;

    public DragPlayListener(BgmSelectAdapter adapter, BellaRioEntity entity, ImageView imageView) {
        this.adapter = adapter;
        this.entity = entity;
        this.imageView = imageView;
    }

    @Override
    public final void onDragState(int dragState) {
        // State 1 posts a FileDownloadTask and state 2 posts a DispatchTask, each with its own
        // fixed first argument. Any other state is ignored.
        switch (dragState) {
            case 1:
                ContextCompat.getMainExecutor(adapter.context3).execute(new FileDownloadTask(7, entity, imageView));
                break;
            case 2:
                ContextCompat.getMainExecutor(adapter.context3).execute(new DispatchTask(4, entity, imageView));
                break;
        }
    }
}
