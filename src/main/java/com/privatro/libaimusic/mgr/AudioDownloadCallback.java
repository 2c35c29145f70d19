/*
 * Stores the local path of a downloaded audio file on the given song row, saves the row, then
 * opens the file in the current activity as audio/mpeg.
 */
package com.privatro.libaimusic.mgr;

import app.app.AppInitializer;
import app.util.ActivityContextHelper;

import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.utils.FileOpener;
import com.privatro.baselib.utils.FileUtils;

import org.greenrobot.greendao.AbstractDao;

public final class AudioDownloadCallback implements FileUtils.FileResultCallback {
    public final BeltaRaListEntity entity;
    public final LoadingHolder listener;

    public AudioDownloadCallback(LoadingHolder listener, BeltaRaListEntity entity) {
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    public void onResult(String localAudioUrl) {
        // The shared DAO session is opened on first use, so the update works even before anything
        // else has touched the database.
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getDatabase(ActivityFinisher.getInstance().application));
        }
        AbstractDao dao = DbMigrationHelper.daoSession.beltaRaListDao; //获取Dao
        entity.localAudioUrl = localAudioUrl;
        // update matches by the entity's key, so entity must be a row that is already stored.
        dao.update(entity);
        FileOpener.openFile(AppInitializer.getCurrentActivity(), localAudioUrl, "audio/mpeg");
    }
}
