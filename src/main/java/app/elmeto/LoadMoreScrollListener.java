package app.elmeto;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.libaipicenhance.entities.AiPicEnhanceHistoryEntity.HistoryItem;
import com.privatro.libaipicenhance.viewmodel.AiPicEnhanceViewModel;

import java.util.List;

/**
 * Requests the next page when the list can no longer scroll down.
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final AiPicEnhanceHistoryFragment fragment;

    public LoadMoreScrollListener(AiPicEnhanceHistoryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Loads the next page, starting after the last item's time, once the bottom is reached
        if (!recyclerView.canScrollVertically(1) && fragment.hasMore) {
            List<HistoryItem> list = fragment.historyItems;
            AiPicEnhanceViewModel viewModel = fragment.viewModel;
            // The last item's addTime is the cursor for the next page; the list must be non-empty
            // whenever hasMore is true.
            String lastTime = ((HistoryItem) TextUtils2.getFromEnd(list, 1)).addTime;
            // A page already asked for is not asked again, so each page is appended once.
            if (!TextUtils.equals(lastTime, viewModel.lastTime)) {
                viewModel.loadHistory(lastTime);
            }
        }
    }
}
