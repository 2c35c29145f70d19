/*
 * Reacts to a boolean "reached end" signal by requesting the next history page. Nothing happens
 * when the fragment is hidden, the value is false, hasMore is false, the adapter is in edit mode,
 * or a request is already in flight.
 */
package com.privatro.libaiperson.fragment;

import androidx.lifecycle.Observer;

import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;

import logging.Logger2;

import java.util.List;

public final class LoadMoreObserver implements Observer {
    public final DallaVoHistoryFragment fragment;
    public LoadMoreObserver(DallaVoHistoryFragment fragment){this.fragment=fragment;}
    @Override
    public final void onChanged( Object obj) {
        Boolean bool = (Boolean) obj;
        if (!this.fragment.isVisible()) {
            return;
        }
        if (bool && this.fragment.hasMore) {
            Logger2.e("dbg 开始请求下一页");
            DallaVoHistoryFragment dallaVoHistoryFragment = this.fragment;
            if (dallaVoHistoryFragment.adapter.editMode) {
                Logger2.e("dbg 编辑模式不加载下一页");
            } else if (dallaVoHistoryFragment.isLoading) {
                Logger2.e("dbg 正在请求下一页");
            } else {
                // Set before the request, so repeated signals are dropped until
                // HistoryLoadObserver clears it.
                dallaVoHistoryFragment.isLoading = true;
                List<DallaVoHistoryItemEntity> list = dallaVoHistoryFragment.adapter.data;
                // The first argument is 0 here, while every full reload in these files passes 1.
                // The cursor is a taskId taken from the list end via getFromEnd, or "" for an
                // empty list.
                dallaVoHistoryFragment.viewModel.loadHumanTaskHistory(0, list.size() > 0 ? ((DallaVoHistoryItemEntity) TextUtils2.getFromEnd(list, 1)).taskId : "");
            }
        }
    }
}
