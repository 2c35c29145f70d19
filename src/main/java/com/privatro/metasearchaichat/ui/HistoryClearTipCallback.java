/*
 * Handles the two buttons of a clear-history tip window. The left button does nothing, and the
 * right button deletes chat records and then reloads the history screen.
 */
package com.privatro.metasearchaichat.ui;

import android.view.View;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.metasearchaichat.pop.PopPublicTipWindow;

import app.chatrecord.ChatRecordDao;

public final class HistoryClearTipCallback implements PopPublicTipWindow.TipWindowCallback {
    public final HistoryActivity activity;
    public final int tabIndex;
    public final ChatDialogueEntity dialogue;


    public HistoryClearTipCallback(HistoryActivity activity, int tabIndex, ChatDialogueEntity dialogue) {
        this.activity = activity;
        this.tabIndex = tabIndex;
        this.dialogue = dialogue;
    }

    @Override
    public final void onLeftAction() {
    }

    @Override
    public final void onRightAction() {
        // Tab index 5 removes every record of this one dialogue by its chat id. Any other index
        // removes the whole category that is currently shown.
        if (tabIndex == 5) {
            ChatRecordDao dao = activity.chatRecordDao;
            // Locks on the DAO so the delete does not overlap other code synchronized on it. A
            // failed delete is ignored, and the list is reloaded anyway.
            synchronized (dao) {
                try {
                    dao.db.execSQL("delete from aichatrecord where chatid=?", new Object[]{Long.valueOf(dialogue.getChatId())});
                } catch (Exception e) {
                }
            }
            activity.initData();
        } else {
            ChatRecordDao dao = activity.chatRecordDao;
            // For example, a visible categoryOneView gives 1, and otherwise the value is 2, which
            // deletes the records with chatcategory 2.
            int flag = activity.binding.categoryOneView.getVisibility() == View.VISIBLE ? 1 : 2;
            synchronized (dao) {
                try {
                    dao.db.execSQL("delete from aichatrecord where chatcategory=?", new Object[]{Integer.valueOf(flag)});
                } catch (Exception e) {
                }
            }
            activity.initData();
        }
    }

}
