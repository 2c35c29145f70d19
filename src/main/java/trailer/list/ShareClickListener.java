/*
 * A share tap does not share directly: outside select mode it goes to the same item-click callback
 * as a row tap, passing the row's entity.
 */
package trailer.list;

import android.view.View;

import com.privatro.baselib.entities.VideoDetailEntity;

public final class ShareClickListener implements View.OnClickListener {
    public final TrailerHistoryAdapter adapter;
    public final VideoDetailEntity entity;

    public ShareClickListener(TrailerHistoryAdapter adapter, VideoDetailEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        {
            if (adapter.selectMode) return;
            // Sharing is offered on the result page that opening the row leads to.
            if (adapter.callback != null) {
                adapter.callback.onItemClick(entity);
            }
        }
    }
}
