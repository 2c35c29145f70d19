/*
 * Confirm handler of the delete-reminder popup for AI picture history. It first dismisses the
 * popup, then either deletes one record through the fragment or, when no record id was given,
 * deletes every checked adapter entity through the greenDAO DAO. In that second case it reloads
 * the whole table into the adapter and resets the delete button's background.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.pop.PopDeleteRemind;
import com.privatro.metasearchaichat.R;

import app.util.ActivityContextHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public final class AiPicDeleteConfirm implements PopDeleteRemind.ConfirmListener {

    public final AiDrawingFragment fragment;

    public final long recordId;

    public AiPicDeleteConfirm(AiDrawingFragment aiFragment, long recordId) {
        this.fragment = aiFragment;
        this.recordId = recordId;
    }

    @Override
    public final void onConfirm() {
        AiDrawingFragment aiFragment = this.fragment;
        long recordId = this.recordId;
        aiFragment.deleteRemindPopup.dismiss();
        // Any id of zero or more means a single record; e.g. 12 calls deleteRecord(12) and
        // returns, while -1 falls through to the batch path.
        if (recordId > -1) {
            aiFragment.deleteRecord(recordId);
            return;
        }
        ArrayList<AiPicDbDataEntity> checkedEntities = aiFragment.historyAdapter.getCheckedEntities();
        // The DAO session is created lazily on first use
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(
                    ActivityContextHelper.openDatabase(ActivityFinisher.getInstance().application));
        }
        AbstractDao<AiPicDbDataEntity, Long> aiPicDbDataEntityDao = DbMigrationHelper.daoSession.aiPicDbDataDao;
        for (int i = 0; i < checkedEntities.size(); i++) {
            aiPicDbDataEntityDao.delete(checkedEntities.get(i));
        }
        // The adapter is refilled from a fresh loadAll rather than by removing items one by one,
        // so it mirrors what the table now holds.
        List<AiPicDbDataEntity> allItems = aiPicDbDataEntityDao.loadAll();
        aiFragment.historyAdapter.setItems(allItems);
        aiFragment.binding.deleteButton.setBackground(aiFragment.fragmentActivity.getDrawable(R.drawable.solid_round22_999999));
        // Exactly one remaining row turns selection mode off and switches the fragment to mode 1.
        if (allItems.size() == 1) {
            aiFragment.historyAdapter.setSelectionMode(false, false);
            aiFragment.switchMode(1);
        }
    }
}
