/*
 * Applies a successful delete response to the history list. It removes the checked items from both
 * the adapter's data and the local database, updates edit mode and the empty layout, and then
 * dispatches a loading callback. Responses whose code is not 1 leave list and database untouched.
 */
package com.privatro.libaimusic.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.beltara.history.MusicHistoryAdapter;
import app.dallavo.DbHelper;
import app.aitool.model.AiFeatureTab;
import app.aitool.model.EditAction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.mgr.AppManager;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.libaimusic.entities.MusicHistoryEntity;
import com.privatro.libaimusic.mgr.MusicProgressManage;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public final class MusicDelDataObserver implements Observer {
    public final BeltaRaHistoryFragment fragment;

    public MusicDelDataObserver(BeltaRaHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object p0) {
        String musicDelData = (String) p0;
        Logger2.e("wdc getMusicDelData_s=" + musicDelData);
        JSONObject jsonObject = JSON.parseObject(musicDelData);
        int code = jsonObject.getInteger("code");
        if (code != 1) return;
        // Remove the checked items from the list and from the local database
        MusicHistoryAdapter historyAdapter = fragment.historyAdapter;
        // The shared DAO session is opened on first use from the application context.
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(DbHelper.create(AppManager.getInstance().context));
        }
        AbstractDao beltaRaListEntityDao = DbMigrationHelper.daoSession.beltaRaListDao;
        List<MusicHistoryEntity.ResultBean.MusicListBean> data = historyAdapter.data;
        List<MusicHistoryEntity.ResultBean.MusicListBean> checkedList = new ArrayList<>();
        // Checked items are collected first so the adapter data is not changed while it is being
        // iterated.
        for (MusicHistoryEntity.ResultBean.MusicListBean item : data) {
            if (item.isChecked()) checkedList.add(item);
        }

        // When every row is checked the whole list is cleared at once; for example 5 checked of 5
        // rows takes this branch, 3 of 5 takes the per-item branch. An empty list also lands here,
        // since 0 equals 0.
        if (checkedList.size() == data.size()) {
            for (MusicHistoryEntity.ResultBean.MusicListBean item : data) {
                BeltaRaListEntity find = MusicProgressManage.queryDbByMusicId(item.getId());
                if (find != null) beltaRaListEntityDao.delete(find);
            }
            data.clear();
            historyAdapter.notifyDataSetChanged();
            // Only when no further page exists is the list truly empty, so the empty layout is
            // shown and edit mode goes back with DelAllBack; otherwise more rows remain on the
            // server.
            if (fragment.isLastPage) {
                fragment.handleEditAction(EditAction.DelAllBack);
                ((LinearLayout) fragment.binding.dot).setVisibility(View.VISIBLE);
            } else {
                fragment.handleEditAction(EditAction.DelItemsBack);
            }
        } else {
            for (MusicHistoryEntity.ResultBean.MusicListBean item : checkedList) {
                BeltaRaListEntity find = MusicProgressManage.queryDbByMusicId(item.getId());
                if (find != null) beltaRaListEntityDao.delete(find);
                // The index is looked up fresh for each item because every removal shifts later
                // rows, and notifyItemRemoved needs the position before removal.
                int index = data.indexOf(item);
                if (index < 0) continue;
                data.remove(item);
                historyAdapter.notifyItemRemoved(index);
            }
            fragment.handleEditAction(EditAction.DelItemsBack);
        }

        int id = AiFeatureTab.AI_MUSIC.id;
        // Notifies FragmentCallbackManager through dispatchLoading once the deletion has been
        // applied.
        FragmentCallbackManager.getInstance().dispatchLoading();
        return;
    }
}
