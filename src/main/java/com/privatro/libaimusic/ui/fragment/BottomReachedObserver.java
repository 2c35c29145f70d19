/*
 * Requests the next history page when the list reports reaching its bottom, but only while the
 * fragment is visible and its last page has not yet been loaded.
 */
package com.privatro.libaimusic.ui.fragment;

import androidx.lifecycle.Observer;

import logging.Logger2;

public final class BottomReachedObserver implements Observer {
    public final BeltaRaHistoryFragment fragment;

    public BottomReachedObserver(BeltaRaHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object p0) {
        Boolean aBoolean = (Boolean) p0;

        if (fragment.isVisible() && aBoolean) {
            Logger2.e("已经滑动到最底部了");
            if (fragment.isLastPage) return;
            Logger2.e("wdc 开始请求下一页");
            fragment.fetchNextPageData();
        }
    }
}
