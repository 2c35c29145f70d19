/*
 * Handles a tap on a history row's tip menu. It clears the adapter's selection and hides the menu,
 * then, when a listener is set, opens a type 5 PopPublicTipWindow on the owning HistoryActivity.
 * The popup's HistoryClearTipCallback carries the tapped entity.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.LinearLayout;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.metasearchaichat.pop.PopPublicTipWindow;
import com.privatro.metasearchaichat.ui.HistoryActivity;
import com.privatro.metasearchaichat.ui.HistoryClearTipCallback;

public final class HistoryTipClickListener implements View.OnClickListener {
    public final ChatHistoryAdapter adapter;
    public final LinearLayout tipLayout;
    public final ChatDialogueEntity entity;

    @Override
    public final void onClick(View view) {
        ChatHistoryAdapter historyAdapter = adapter;
        LinearLayout layout = tipLayout;
        ChatDialogueEntity chatEntity = entity;
        // Setting -1 means no row is selected any more.
        historyAdapter.selectedPosition = -1;
        layout.setVisibility(View.GONE);
        ChatHistoryAdapter.ChatHistoryListener historyListener = historyAdapter.listener;
        if (historyListener != null) {
            // The listener is cast to HistoryActivity.HistoryActivityCallback to reach its
            // activity, so any other listener implementation throws ClassCastException here.
            HistoryActivity historyActivity = ((HistoryActivity.HistoryActivityCallback) historyListener).activity;
            int oldTipType = HistoryActivity.CATEGORY_DEFAULT;
            PopPublicTipWindow tipWindow = new PopPublicTipWindow(historyActivity, 5);
            // The same type code 5 is passed to both the window and its callback.
            tipWindow.listener = new HistoryClearTipCallback(historyActivity, 5, chatEntity);
            tipWindow.showPopupWindow();
        }
    }

    public HistoryTipClickListener(ChatHistoryAdapter chatHistoryAdapter, LinearLayout linearLayout, ChatDialogueEntity chatDialogueEntity) {
        adapter = chatHistoryAdapter;
        tipLayout = linearLayout;
        entity = chatDialogueEntity;
    }
}
