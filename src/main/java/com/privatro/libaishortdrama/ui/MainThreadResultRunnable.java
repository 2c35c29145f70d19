/*
 * Runs a result on the main thread; kind records which constructor built it, and so how the shared
 * owner, flag, index and payload fields are cast and read. Kind 0 finishes a long text check for
 * the short drama screen. Kind 1 applies a loaded page of records to AiConsumptionActivity.
 */
package com.privatro.libaishortdrama.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privatro.baselib.utils.DialogUtils;
import com.privatro.libaishortdrama.pop.PopDramaScriptShortRemind;
import com.privatro.metasearchaichat.ui.AiConsumptionActivity;

import java.util.List;

public final class MainThreadResultRunnable implements Runnable {
    public final Object owner;
    public final boolean flag;
    public final int index;
    public final Object payload;
    /**
     * Set by the constructors: 0 for the long text check result, 1 for a record page; run switches
     * on it.
     */
    public final int kind;

    public MainThreadResultRunnable(LongTextCheckCallback owner, boolean flag, String payload, int val) {
        this.kind = 0;
        this.owner = owner;
        this.flag = flag;
        this.payload = payload;
        this.index = val;
    }

    public MainThreadResultRunnable(AiConsumptionActivity owner, int pageNum, boolean autoRefresh, List userList) {
        this.kind = 1;
        this.owner = owner;
        this.index = pageNum;
        this.flag = autoRefresh;
        this.payload = userList;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                LongTextCheckCallback callback = (LongTextCheckCallback) this.owner;
                boolean isIllegal = this.flag;
                String illegalContent = (String) this.payload;
                int pos = this.index;

                // The checks run in order: an illegal result wins over a short one, and the task
                // only starts when the content is legal and pos is at least minLength.
                if (isIllegal) {
                    callback.activity.hideLoading();
                    callback.activity.binding.tvIllegalRemind.setVisibility(View.VISIBLE);
                    callback.activity.binding.tvBornVideo.setEnabled(false);
                    DialogUtils.showToastOnUiThread(illegalContent);
                    // The scroll to the bottom is posted 300 ms after the reminder is made
                    // visible.
                    callback.activity.handler.postDelayed(new ScrollToBottomRunnable(callback), 300);
                } else if (pos < callback.activity.minLength) {
                    callback.activity.hideLoading();
                    // Example: with minLength 50 and pos 30, the short-text popup opens and no
                    // task starts.
                    PopDramaScriptShortRemind remind = new PopDramaScriptShortRemind(callback.activity);
                    remind.callback = callback.activity;
                    remind.showPopupWindow();
                } else {
                    callback.activity.startTask();
                }
                return;
            }
            case 1: {
                AiConsumptionActivity activity = (AiConsumptionActivity) this.owner;
                int currentPage = this.index;
                boolean clearData = this.flag;
                List newRecords = (List) this.payload;

                ((SwipeRefreshLayout) activity.binding.subtitleView).setRefreshing(false);
                activity.hideLoading();

                // Only page 1 changes the list; for any other page, run stops after clearing the
                // refresh spinner and the loading indicator.
                if (currentPage == 1) {
                    if (activity.records != null && clearData) {
                        activity.records.clear();
                        activity.adapter.setItems(activity.records);
                    }

                    activity.records.addAll(newRecords);
                    activity.adapter.setItems(activity.records);
                    // Fewer than 10 new records sets loadingMore: 7 records gives true, 10 gives
                    // false.
                    activity.loadingMore = newRecords.size() < 10;
                    // An empty list after the merge hides the list container and shows rootLayout
                    // instead; otherwise the reverse.
                    if (activity.records.size() == 0) {
                        ((SwipeRefreshLayout) activity.binding.subtitleView).setVisibility(View.GONE);
                        ((RelativeLayout) activity.binding.rootLayout).setVisibility(View.VISIBLE);
                    } else {
                        ((RelativeLayout) activity.binding.rootLayout).setVisibility(View.GONE);
                        ((SwipeRefreshLayout) activity.binding.subtitleView).setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
        }
    }
}
