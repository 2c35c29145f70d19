/*
 * Requests the next page of the works list when loadMoreEvent fires.
 */
package com.privatro.libaiperson.fragment;

import androidx.lifecycle.Observer;

import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;

import logging.Logger2;

public final class WorksLoadMoreObserver implements Observer {
    public final DallaVoWorksFragment fragment;

    public WorksLoadMoreObserver(DallaVoWorksFragment dallaVoWorksFragment) {
        this.fragment = dallaVoWorksFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        // Acts only for a visible fragment, a true event and while hasMore is still true.
        if (this.fragment.isVisible() && bool.booleanValue() && this.fragment.hasMore) {
            Logger2.log("dev 开始请求下一页");
            // isLoading blocks a second request until ResponseObserver clears it; a repeated event
            // meanwhile only logs.
            if (!this.fragment.isLoading) {
                this.fragment.isLoading = true;
                String lastTaskId = "";
                if (this.fragment.adapter.data.size() > 0) {
                    // The taskId of the entry TextUtils2.getFromEnd picks with offset 1 is sent
                    // with 0; an empty list sends "".
                    lastTaskId = ((DallaVoHistoryItemEntity) TextUtils2.getFromEnd(this.fragment.adapter.data, 1)).taskId;
                }
                this.fragment.viewModel.loadHumanTaskHistory(0, lastTaskId);
                return;
            }
            Logger2.log("dev 正在请求下一页");
        }
    }
}
