/*
 * Shows the history-tools popup anchored at the row's more button. The tap is ignored in select
 * mode or when the adapter has no callback. Otherwise it builds a PopHistoryTools on the
 * fragment's activity with a DeleteConfirmListener that holds the clicked view, the entity and the
 * fragment. The popup is stored in fragment.historyPopup, replacing any earlier reference, before
 * it is shown.
 */
package trailer.list;

import android.view.View;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.metasearchaichat.pop.PopHistoryTools;
import com.privatro.metasearchaichat.ui.trailer.DeleteConfirmListener;
import com.privatro.metasearchaichat.ui.trailer.TrailerListFragment;

public final class PopupClickListener implements View.OnClickListener {
    public final TrailerHistoryAdapter adapter;
    public final VideoDetailEntity entity;

    public PopupClickListener(TrailerHistoryAdapter adapter, VideoDetailEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        if (!adapter.selectMode) {
            TrailerHistoryAdapter.ItemCallback callback = adapter.callback;
            if (callback != null) {
                TrailerListFragment fragment = (TrailerListFragment) adapter.host;
                (fragment.historyPopup = new PopHistoryTools(fragment.fragmentActivity, new DeleteConfirmListener(view, entity, fragment))).showPopupWindow(view);
            }
        }
    }
}
