/*
 * Handles like and unlike events from the like-state widget for one stored picture at a given list
 * position. A like that is not already recorded notifies the owner's callback, sets likeType to 1,
 * saves the entity through the shared DAO session and refreshes that row. An unlike that is not
 * already recorded only notifies the callback.
 */
package com.privatro.metasearchaichat.adapters;

import app.util.ActivityContextHelper;

import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;
import com.privatro.metasearchaichat.widgets.AiBoxLikeStateWidget;

/**
 * 喜欢状态变化监听器
 */
public final class LikeStateListener implements AiBoxLikeStateWidget.OnLikeStateChangeListener {
    public final CallbackHostAdapter owner;
    public final AiPicDbDataEntity entity;
    public final int position;

    public LikeStateListener(CallbackHostAdapter owner, AiPicDbDataEntity entity, int position) {
        this.owner = owner;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public final void onLikeStateChange(boolean isLiked) {
        if (isLiked) {
            // A likeType of 1 means the like is already recorded, so a repeated like event does
            // nothing and sends no callback.
            if (this.entity.likeType == 1) {
                return;
            }
            if (this.owner.callback != null) {
                // 通知回调
                this.owner.callback.onFeedback(true, position, this.entity);
            }
            this.entity.likeType = 1;

            // Opens the shared DAO session on first use from the application context and keeps it
            // in the static field for later calls.
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getApplicationContext(ActivityFinisher.getInstance().application));
            }
            // Saves the changed likeType into the stored row for this entity.
            DbMigrationHelper.daoSession.aiPicDbDataDao.update(this.entity);

            // 刷新当前条目
            owner.notifyItemChanged(this.position);
        } else {
            // A likeType of 2 makes the unlike a no-op. Otherwise the callback is the only effect,
            // and likeType is not changed or saved here.
            if (this.entity.likeType == 2) {
                return;
            }
            if (this.owner.callback != null) {
                // 通知回调
                this.owner.callback.onFeedback(false, this.position, this.entity);
            }
        }
    }
}
