/*
 * Forwards a row tap to the adapter's item-click callback with the row's entity, but only outside
 * select mode and only when a callback is set.
 */
package trailer.list;

import android.view.View;

import com.privatro.baselib.entities.VideoDetailEntity;

public final class DetailClickListener implements View.OnClickListener {
    public final TrailerHistoryAdapter adapter;
    public final VideoDetailEntity entity;

    public DetailClickListener(TrailerHistoryAdapter adapter, VideoDetailEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.selectMode && adapter.callback != null) {
            adapter.callback.onItemClick(entity);
        }
    }
}
