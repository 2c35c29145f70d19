/*
 * Observes a boolean that is true when the history list can scroll no further, and then requests
 * the next page from the presenter, keyed by the id of the last item shown. The loadingMore flag
 * set here is cleared by HistoryLoadTask once that page has been applied.
 */
package app.pelletor.callbacks;

import androidx.lifecycle.Observer;

import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.presenters.ImgVideoHistoryPresenter;

import logging.Logger2;

import java.util.List;

public final class LoadMoreObserver2 implements Observer {
    public final ImgVideoHistoryFragment fragment;

    public LoadMoreObserver2(ImgVideoHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean reachedEnd = (Boolean) value;

        // A false value or a hidden fragment ends here with nothing logged.
        if (fragment.isVisible() && reachedEnd) {
            // 如果列表不能再向上滑动，并且还有更多数据加载，则继续加载历史记录
            Logger2.info("列表不能再向上滑动了");
            Logger2.info("是否有下一页的数据 = " + fragment.hasNextPage);

            // 编辑模式下或上一页仍在加载时不加载下一页
            if (fragment.hasNextPage && !fragment.adapter.editMode && !fragment.loadingMore) {
                // 获取列表的最后一项，并根据其 ID 获取历史记录数据
                List<PelleTorHistoryEntity.ListDTO> items = fragment.adapter.data;
                // An empty list has no last id to page from, so nothing is requested and pageIndex
                // stays unchanged.
                if (items.size() > 0) {
                    PelleTorHistoryEntity.ListDTO lastItem = items.get(items.size() - 1);
                    // pageIndex and loadingMore are set before the request, so a second
                    // end-of-list event arriving before the page is applied fails the loadingMore
                    // check and is ignored.
                    fragment.pageIndex++;
                    fragment.loadingMore = true;
                    ((ImgVideoHistoryPresenter) fragment.getPresenter()).loadHistory(lastItem.id);
                }
            }
        }
    }
}
