/*
 * Receives the result of the image feedback popup for one history entry. When the submit flag is
 * true, it hides the fragment's loading state and reports the feedback text with the entity's task
 * id. It then stores likeType 2 on the entity, writes the entity to the database and refreshes
 * that row in the history adapter.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.mgr.DbManager;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.pop.PopFeedbackWindow;

import app.util.ActivityContextHelper;

//弹出图片反馈框传入结果的回调
public final class FeedbackResultCallback implements PopFeedbackWindow.SubmitListener {
    
    public final AiDrawingFragment.DrawingFeedbackHolder holder;
    public final AiPicDbDataEntity entity;
    public final int position;

    public FeedbackResultCallback(AiDrawingFragment.DrawingFeedbackHolder p1, AiPicDbDataEntity p2, int p3) {
        this.holder = p1;
        this.entity = p2;
        this.position = p3;
    }

    @Override
    public final void onSubmit(final String p0, final boolean p1) {
        final AiDrawingFragment.DrawingFeedbackHolder a1 = holder;
        final AiPicDbDataEntity a2=entity;
        final int a3=position;
        if (p1) {
            a1.fragment.hideLoading();
            BasePresenter.reportImageFeedback(2, a2.getTaskId(),p0);
            a2.likeType = 2;
            // The shared DAO session is opened lazily here, so the update works even if nothing
            // opened it earlier.
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(
                        ActivityContextHelper.openDatabase(DbManager.getInstance().dbHelper));
            }
            DbMigrationHelper.daoSession.aiPicDbDataDao.update(a2);
            a1.fragment.historyAdapter.notifyItemChanged(a3);
        }
    }
}
