/*
 * Handles the server's reply to deleting the music that is playing. It always hides the loading
 * indicator first. A reply whose JSON "code" is 0 is only reported through UserManage. Any other
 * code removes the matching row from the local database, tells the list callback which music
 * changed, and closes the player activity with an exit animation. A parse or database exception is
 * only printed.
 */
package com.privatro.libaimusic.pop;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.Observer;

import com.privatro.baselib.db.greendao.DaoMaster;
import com.privatro.baselib.entities.BeltaRaListEntity;
import app.AppHolder;
import com.privatro.baselib.mgr.DatabaseUpgradeHelper;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaimusic.R;
import com.privatro.libaimusic.mgr.MusicProgressManage;

import org.json.JSONObject;

//播放中删除
public final class MusicDeleteObserver implements Observer {
    /**
     * Supplies the activity whose loading is hidden and which is finished, and the pop whose
     * musicIndex picks the row to delete and the list to notify.
     */
    public final PopMusicPlayDeleteCallback owner;

    public MusicDeleteObserver(PopMusicPlayDeleteCallback ownerArg) {
        this.owner = ownerArg;
    }

    @Override
    public final void onChanged(Object responseString2) {
        String response = (String) responseString2;
        owner.activity.hideLoading();
        try {
            if (new JSONObject(response).getInt("code") == 0) {
                UserManage.reportRequestErrorShort("music_delete", response);
            } else {
                // remove the music from the local database, notify the list and close the player
                BeltaRaListEntity entity = MusicProgressManage.queryDbByMusicId(owner.more.musicIndex);
                // The shared DAO session is created lazily here if nothing has opened it yet, so
                // the delete on the next step always has a session.
                if (DbMigrationHelper.daoSession == null) {
                    Application application = AppHolder.getInstance().application;
                    SQLiteDatabase writableDatabase = new DatabaseUpgradeHelper(application).getWritableDatabase();
                    DbMigrationHelper.daoSession = new DaoMaster(writableDatabase).newSession();
                }
                DbMigrationHelper.daoSession.beltaRaListDao.delete(entity);
                PopMusicPlayToolMore more = owner.more;
                // The list is told about the change before the player finishes. The exit animation
                // replaces the default transition, with no enter animation.
                more.dataChangeCallback.onMusicDataChange(more.musicIndex);
                owner.activity.finish();
                owner.activity.overridePendingTransition(0, R.anim.anim_ai_music_play_exit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
