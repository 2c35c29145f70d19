/*
 * Reacts to a new like state for the control widget's current song. It writes that state to the
 * stored song record in the database, then sets the like and dislike icons to match. If no record
 * exists for the current music id, neither the database nor the icons change. The icon rules match
 * ControlUpdateTask's type-0 branch, so both must change together.
 */
package ui.music.callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import app.util.ActivityContextHelper;

import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.libaimusic.R;
import com.privatro.libaimusic.mgr.MusicProgressManage;
import com.privatro.libaimusic.widgets.BeltaRaControlWidget;

/**
 * 喜欢状态观察者，处理点赞/点踩逻辑
 */
public final class LikeStateObserver implements Observer<Integer> {  // 1:点赞；2:点踩；其他:未评价
    public final BeltaRaControlWidget controlWidget;

    public LikeStateObserver(BeltaRaControlWidget controlWidget) {
        this.controlWidget = controlWidget;
    }

    @Override
    public void onChanged(Integer value) {
        BeltaRaListEntity musicListEntity = MusicProgressManage.queryDbByMusicId(controlWidget.currentMusicId);
        if (musicListEntity != null) {
            musicListEntity.musicLikeState = value;
            // The DAO session is opened on first use and kept in the shared static field, so later
            // callers reuse it.
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.wrapContext(ActivityFinisher.getInstance().context));
            }
            // The record is saved before the icons change, so the stored state always matches what
            // is shown.
            DbMigrationHelper.daoSession.beltaRaListDao.update(musicListEntity);
            // Comparing value with 1 and 2 unboxes it, so the observed value must not be null.
            if (value == 1) {
                controlWidget.likeView.setImageResource(R.mipmap.music_zan_s);
                controlWidget.likeView.setVisibility(View.VISIBLE);
                controlWidget.dislikeView.setVisibility(View.GONE);
            } else if (value == 2) {
                controlWidget.dislikeView.setImageResource(R.mipmap.music_lan_s);
                controlWidget.dislikeView.setVisibility(View.VISIBLE);
                controlWidget.likeView.setVisibility(View.GONE);
            } else {
                controlWidget.likeView.setImageResource(R.mipmap.music_zan);
                controlWidget.dislikeView.setVisibility(View.VISIBLE);
                controlWidget.dislikeView.setImageResource(R.mipmap.music_lan);
                controlWidget.likeView.setVisibility(View.VISIBLE);
            }
        }
    }
}
