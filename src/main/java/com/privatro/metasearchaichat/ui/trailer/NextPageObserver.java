/*
 * Requests the next page of the trailer history when a boolean LiveData signal arrives, working
 * entirely through flags and objects held on the fragment. It reads loadPending, which
 * TrailerListResponseObserver sets from the server's isNext value. It sets fetchingNextPage before
 * calling the view model, and TrailerListResponseObserver clears it after a successful list
 * response. Between those two points, further true signals only log.
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.util.Log;

import app.adapter.BaseAdapter;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.TextUtils2;

import java.util.List;

/**
 * Loads the next page when the boolean signal is true, the fragment is resumed and the server
 * reported more pages.
 */
public final class NextPageObserver implements androidx.lifecycle.Observer {

    public final TrailerListFragment fragment;

    public NextPageObserver(TrailerListFragment trailerListFragment) {
        fragment = trailerListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        if (fragment.isResumed() && bool) {
            if (fragment.loadPending) {
                logging.Logger2.e("logx \u5f00\u59cb\u8bf7\u6c42\u4e0b\u4e00\u9875");
                TrailerListFragment trailerListFragment = fragment;
                logging.Logger2.e("logx fetchNextPageData");
                BaseAdapter adapter = trailerListFragment.adapter;
                // A request already in flight in the view model blocks a new one, and a null
                // loading value counts as not loading.
                if (trailerListFragment.trailerViewModel.loading.getValue() != Boolean.TRUE) {
                    if (trailerListFragment.fetchingNextPage) {
                        logging.Logger2.e("logx \u6b63\u5728\u8bf7\u6c42\u4e0b\u4e00\u9875");
                    } else {
                        // The flag is raised before the request, so repeated true signals arriving
                        // before the response cannot start duplicate page requests.
                        trailerListFragment.fetchingNextPage = true;
                        List<VideoDetailEntity> data = adapter.data;
                        // the next page starts after the id of the last loaded item
                        int lastId = data.size() > 0 ? ((VideoDetailEntity) TextUtils2.getFromEnd(data, 1)).id : 0;
                        // With an empty adapter the start id falls back to 0, the same id the
                        // delete observer passes when it reloads.
                        trailerListFragment.trailerViewModel.loadHistory(lastId, 0);
                    }
                }
            } else {
                Log.d("logx", "\u6ca1\u6709\u4e0b\u4e00\u9875\u4e86");
            }
        }
    }
}
