package app.listener;

import app.imgvideo.adapter.MusicAdapter;
import app.imgvideo.adapter.MusicCategoryAdapter;

/**
 * A music row's listener: it holds the category adapter the row belongs to, which handles the
 * selection (see MusicSelectClickListener).
 */
public final class ListenerHolder implements MusicAdapter.MusicListener {
    public final MusicCategoryAdapter adapter;

    public ListenerHolder(MusicCategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
