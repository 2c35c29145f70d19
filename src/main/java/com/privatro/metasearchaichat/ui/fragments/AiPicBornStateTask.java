/*
 * A Runnable that marks one stored drawing record as done. It reloads the row by id, sets
 * picBornState to 1 and writes the row back. It then sets the same value on the caller's entity
 * and asks the fragment's history adapter to redraw that position. The closing log line runs
 * whether or not anything was updated.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.db.greendao.AiPicDbDataEntityDao;
import com.privatro.baselib.entities.AiPicDbDataEntity;

import logging.Logger2;

import org.greenrobot.greendao.AbstractDao;

/**
 * 标记文生图操作已完成
 */
public final class AiPicBornStateTask implements Runnable {
    public final AiDrawingFragment fragment;
    public final AiPicDbDataEntity entity;
    public final AiPicDbDataEntityDao dao;
    public final long entityId;
    public final int position;

    @Override
    public final void run() {
        AiDrawingFragment fragment = this.fragment;
        AiPicDbDataEntity entity = this.entity;
        AbstractDao<AiPicDbDataEntity, Long> dao = this.dao;
        long entityId = this.entityId;
        int position = this.position;

        // A null entity skips all the database work; only the log line still runs.
        if (entity != null) {
            // load returns null when no row has this id, and then nothing is updated.
            AiPicDbDataEntity stored = (AiPicDbDataEntity) dao.load(entityId);
            if (stored != null) {
                stored.picBornState = 1;
                dao.update(stored);
                // The caller's entity is set as well, so the item redrawn at position shows state
                // 1 even if it is not the object that load returned.
                entity.setPicBornState(1);
                fragment.historyAdapter.notifyItemChangedOnMain(position);
            }
        }

        Logger2.logLine("===================== 文生图调试执行结束 =====================");
    }

    public AiPicBornStateTask(AiDrawingFragment fragment, AiPicDbDataEntity entity, AiPicDbDataEntityDao dao, long entityId, int position) {
        this.fragment = fragment;
        this.entity = entity;
        this.dao = dao;
        this.entityId = entityId;
        this.position = position;
    }
}
