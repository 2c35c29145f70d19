/*
 * Turns the shared reachedEnd signal into requests for the next history page. When the fragment is
 * visible and the value is true, it loads more only if there is a next page, the adapter is not in
 * edit mode, no request is outstanding and the list has items. It then increments pageIndex, sets
 * loadingMore and asks the presenter for the page after the last item's id.
 */
package app.pelletor.callbacks;

import androidx.lifecycle.Observer;

import adapters.ImgVideoHistoryAdapter;

import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.presenters.ImgVideoHistoryPresenter;

import logging.Logger2;

import java.util.List;

public final class LoadMoreObserver implements Observer {
    /**
     * Fields of this fragment are read and written directly, so paging state stays shared with the
     * fragment's result handlers.
     */
    public final ImgVideoHistoryFragment fragment;   // 传入的 fragment 实例

    public LoadMoreObserver(ImgVideoHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object selectedData) {
        Boolean aBoolean = (Boolean) selectedData;

        ImgVideoHistoryFragment _this = fragment;
        // Nothing happens unless the fragment is visible.
        if (_this.isVisible()) {
            boolean result = aBoolean.booleanValue();

            if (result) {
                Logger2.info("列表不能再向上滑动了");
                Logger2.info("是否有下一页的数据 = " + fragment.hasNextPage);
                _this = fragment;
                boolean canLoadMore = _this.hasNextPage; // 有下一页的数据
                ImgVideoHistoryAdapter adapter = _this.adapter;
                if (adapter != null) {
                    canLoadMore = !adapter.editMode && canLoadMore;   // 编辑模式下不加载下一页
                }
                // loadingMore blocks repeat signals while one page is still loading, so each
                // signal during a load is dropped rather than queued.
                if (canLoadMore && !_this.loadingMore) {
                    List<PelleTorHistoryEntity.ListDTO> data = adapter.data;
                    if (data.size() > 0) {
                        // 找到最后一个元素
                        PelleTorHistoryEntity.ListDTO last = (PelleTorHistoryEntity.ListDTO) TextUtils2.getFromEnd(data, 1);
                        _this = fragment;
                        // Incrementing first makes pageIndex non-zero, so the result is handled as
                        // an appended page rather than a first page.
                        _this.pageIndex++;
                        _this.loadingMore = true;
                        ((ImgVideoHistoryPresenter) _this.getPresenter()).loadHistory(last.id);
                    }
                }
            }
        }
    }
}
