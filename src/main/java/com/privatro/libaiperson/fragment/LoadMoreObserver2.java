package com.privatro.libaiperson.fragment;

import androidx.lifecycle.Observer;

import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;

import logging.Logger2;

/**
 * Requests the next page when load-more fires while this fragment is visible and more pages
 * remain. The isLoading flag blocks duplicate requests.
 */
public final class LoadMoreObserver2 implements Observer {
    public final DallaVoWorksFragment fragment;

    public LoadMoreObserver2(DallaVoWorksFragment dallaVoWorksFragment) {
        this.fragment = dallaVoWorksFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        if (this.fragment.isVisible() && bool.booleanValue() && this.fragment.hasMore) {
            Logger2.log("dev 开始请求下一页");
            if (!this.fragment.isLoading) {
                this.fragment.isLoading = true;
                String str = "";
                if (this.fragment.adapter.data.size() > 0) {
                    // The taskId of the last item is the paging cursor; an empty list sends an
                    // empty cursor.
                    str = ((DallaVoHistoryItemEntity) TextUtils2.getFromEnd(this.fragment.adapter.data, 1)).taskId;
                }
                this.fragment.viewModel.loadHumanTaskHistory(0, str);
                return;
            }
            Logger2.log("dev 正在请求下一页");
        }
    }
}
