/*
 * Forwards a tap on a row's cover area to ItemCallback.onItemClick with the row's entity. The tap
 * is ignored while the adapter is in select mode or has no callback. Both checks read the adapter
 * at click time, not at bind time.
 */
package trailer.list;

import android.view.View;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.metasearchaichat.ui.trailer.TrailerListFragment;

public final class ItemActionClickListener implements View.OnClickListener {
    public final TrailerHistoryAdapter adapter;
    public final VideoDetailEntity entity;

    public ItemActionClickListener(TrailerHistoryAdapter adapter, VideoDetailEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.selectMode) {
            return;
        }
        TrailerHistoryAdapter.ItemCallback callback = adapter.callback;
        if (callback != null) {
            VideoDetailEntity videoEntity = this.entity;
            callback.onItemClick(videoEntity);
        }
    }
}
