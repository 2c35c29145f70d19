package app.ppt.ui;

import android.widget.ImageView;

import com.lorvozo.libaippt.entities.ElvoLiaTaskEntity;

/**
 * What a history row's cover load needs once the cover file is known: the task (its coverUrl), the
 * row's cover view and the adapter (its context).
 */
public final class CoverCallback {
    public final ElvoLiaTaskEntity task;
    public final ImageView view;
    public final HistoryAdapter adapter;

    public CoverCallback(ElvoLiaTaskEntity task, ImageView view, HistoryAdapter adapter) {
        this.task = task;
        this.view = view;
        this.adapter = adapter;
    }
}
