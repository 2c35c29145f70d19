/*
 * Forwards a tap on a row's preview to the adapter's item-click callback with the row's entity. It
 * is skipped in select mode or when no callback is set, the same rule DetailClickListener follows.
 */
package trailer.list;

import android.view.View;

import com.privatro.baselib.entities.VideoDetailEntity;

public final class PreviewClickListener implements View.OnClickListener {
    public final TrailerHistoryAdapter adapter;
    public final VideoDetailEntity entity;

    public PreviewClickListener(TrailerHistoryAdapter adapter, VideoDetailEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if ((!adapter.selectMode) && (adapter.callback != null)) {
            adapter.callback.onItemClick(entity);
        }
    }
}
