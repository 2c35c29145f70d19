/*
 * Shows the saved chat list for one of two categories, read through a ChatRecordDao. initViews
 * must run before initData, because it reads the category from the intent, opens the DAO and wires
 * the adapter and buttons that initData and onClick use. Tapping a category tab sets chatCategory
 * and reloads through initData, which redraws the tab marker, the list, the empty text and the
 * clear button. Clearing goes through a confirm window whose callback is given the category at the
 * moment of the tap.
 */
package com.privatro.metasearchaichat.ui;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.metasearchaichat.adapters.ChatHistoryAdapter;
import com.privatro.metasearchaichat.pop.PopPublicTipWindow;

import java.util.ArrayList;

import app.chatrecord.ChatRecordDao;
import app.chatrecord.DatabaseManager;
import screen.ChatHistoryBinding;

/**
 * Chat history: the saved conversations of one category (1 the AI tool scene chats, 2 the other
 * chats), newest first. A row reopens its chat; the clear button deletes the whole category.
 */
public class HistoryActivity extends BaseBindActivity<BasePresenter> {
    public static final int CATEGORY_DEFAULT = 1;

    public ChatHistoryBinding binding;
    public int chatCategory = CATEGORY_DEFAULT;
    public ChatRecordDao chatRecordDao;
    public ChatHistoryAdapter adapter;
    public PopIllegalReport reportPopup;

    /**
     * The extra is read once in initViews; later tab taps change chatCategory without touching the
     * intent.
     */
    public static void start(Context context, int category) {
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        binding = ChatHistoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void initViews() {
        // A missing extra falls back to category 1.
        chatCategory = getIntent().getIntExtra("category", CATEGORY_DEFAULT);
        SQLiteDatabase db = DatabaseManager.getInstance(this).safeGetDatabase();
        chatRecordDao = new ChatRecordDao(db);
        adapter = new ChatHistoryAdapter(this);
        adapter.listener = new HistoryActivityCallback(this);
        binding.historyList.setLayoutManager(new LinearLayoutManager(this));
        binding.historyList.setAdapter(adapter);
        binding.backButton.setOnClickListener(this);
        binding.clearButton.setOnClickListener(this);
        binding.categoryOneText.setOnClickListener(this);
        binding.categoryTwoText.setOnClickListener(this);
    }

    /**
     * Loads the chosen category again; also called after a delete.
     */
    @Override
    public final void initData() {
        // Exactly one marker is visible: category 1 shows the first, and any other value shows the
        // second.
        binding.categoryOneView.setVisibility(chatCategory == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.categoryTwoView.setVisibility(chatCategory == 1 ? View.INVISIBLE : View.VISIBLE);
        ArrayList<ChatDialogueEntity> records = chatRecordDao.queryLatestByCategory(chatCategory);
        // Clearing the selected position before setItems means no row of the new list starts out
        // selected.
        adapter.selectedPosition = -1;
        adapter.setItems(records);
        // With no records the clear button is hidden, so a clear cannot be started on an empty
        // category.
        binding.emptyText.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        binding.clearButton.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every view; the checks below compare the tapped view by
        // identity against the bound views.
        super.onClick(v);
        if (v == binding.backButton) {
            finish();
        } else if (v == binding.categoryOneText) {
            chatCategory = 1;
            initData();
        } else if (v == binding.categoryTwoText) {
            chatCategory = 2;
            initData();
        } else if (v == binding.clearButton) {
            // Confirm first; the callback deletes the category that is shown.
            PopPublicTipWindow tipWindow = new PopPublicTipWindow(this, 3);
            // chatCategory is passed by value here, so the callback gets the category that was
            // shown when the clear button was tapped.
            tipWindow.listener = new HistoryClearTipCallback(this, chatCategory, null);
            tipWindow.showPopupWindow();
        }
    }

    /**
     * The history adapter's listener; the row actions reach the screen through it.
     */
    public static final class HistoryActivityCallback implements ChatHistoryAdapter.ChatHistoryListener {
        public final HistoryActivity activity;

        public HistoryActivityCallback(HistoryActivity activity) {
            this.activity = activity;
        }
    }
}
