/*
 * Turns a "can load more" signal into a request for the next page of video history. It only acts
 * while the page is visible and the signal is true. There must be a next page, and the list must
 * not be in selection mode or already waiting for a page. isPending is set before requesting, so
 * repeated signals are ignored until it is cleared.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.util.Log;

import androidx.lifecycle.Observer;

import logging.Logger2;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.metasearchaichat.adapters.VideoHistoryAdapter;

import java.util.List;

// 定义处理加载更多的观察者类
public final class LoadMoreObserver implements Observer {
    public final AiVideoManageFragment fragment;

    public LoadMoreObserver(AiVideoManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        // 强制转换传入的对象为Boolean类型的变量
        Boolean canLoad = (Boolean) o;
        AiVideoManageFragment videoManageFragment = this.fragment;
        if (videoManageFragment.isVisible() && canLoad) {
            // loaded false means there is no next page, so nothing is requested.
            if (!videoManageFragment.loaded) {
                Log.d("wdc", "没有下一页了");
                return;
            }
            Logger2.debug("wdc 开始请求下一页");
            AiVideoManageFragment aiVideoManageFragment = this.fragment;
            Logger2.debug("wdc fetchNextPageData");
            VideoHistoryAdapter adapter = aiVideoManageFragment.adapter;
            // 多选模式下不加载下一页
            if (adapter.selectionMode) {
                return;
            }
            if (aiVideoManageFragment.isPending) {
                Logger2.debug("wdc 正在请求下一页");
                return;
            }
            // Set before the request so a second signal arriving meanwhile returns early at the
            // check above.
            aiVideoManageFragment.isPending = true;
            // 获取当前视频列表数据
            List<VideoDetailEntity> liveData = adapter.data;

            int listSize = liveData.size();
            // Starts at 0 for an empty list; otherwise the id of the item taken from the end of
            // the list is the paging cursor.
            int lastVideoId = 0;
            // 如果列表为空，则从0开始加载，否则从最后一条视频的id开始
            if (listSize > 0) {
                lastVideoId = ((VideoDetailEntity) TextUtils2.getFromEnd(liveData, 1)).id;
            }
            // 加载下一页数据
            aiVideoManageFragment.videoViewModel.loadHistory(lastVideoId, 0);
        }
    }
}
