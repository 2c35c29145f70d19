/*
 * Handles the server's response to a retry request. After checking for an empty body and a success
 * code, it parses result.taskList into retry entities and merges each into the local database by
 * music id, inserting new records or updating existing ones. It then reloads the first history
 * page and dispatches a loading callback. A failing code shows the server message, if there is
 * one, and stops.
 */
package com.privatro.libaimusic.ui.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.dallavo.DbHelper;
import app.aitool.model.AiFeatureTab;
import json.JsonParser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.mgr.AppManager;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.libaimusic.entities.MusicRetryBackEntity;
import com.privatro.libaimusic.mgr.MusicProgressManage;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public final class RetryTaskObserver implements Observer {
    public final BeltaRaHistoryFragment fragment;

    public RetryTaskObserver(BeltaRaHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object p0) {
        String retryTask = (String) p0;

        BeltaRaHistoryFragment fragment = this.fragment;
        if (TextUtils.isEmpty(retryTask)) {
            Toast.makeText(fragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = JSON.parseObject(retryTask);
        int code = jsonObject.getInteger("code");
        if (code != 1) {
            String msg = jsonObject.getString("msg");
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(fragment.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        JSONObject obj_result = jsonObject.getJSONObject("result");
        String taskList = obj_result.getString("taskList");
        // taskList is read as a string and parsed again with a TypeToken so the generic element
        // type of the list is kept.
        List<MusicRetryBackEntity> retryBackEntityList = (List<MusicRetryBackEntity>) new JsonParser().fromJson(
                taskList, new TypeToken<List<MusicRetryBackEntity>>() {}.getType());
        // An empty task list stops here, so neither the database nor the list is touched.
        if (retryBackEntityList.size() == 0) return;
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(DbHelper.create(AppManager.getInstance().context));
        }
        AbstractDao beltaRaListEntityDao = DbMigrationHelper.daoSession.beltaRaListDao;
        for (MusicRetryBackEntity retryBackEntity : retryBackEntityList) {
            boolean isNeedInsert = false;
            // A missing local record selects the insert path; the converter receives that null or
            // the found record together with every field from the server.
            BeltaRaListEntity localListEntity = MusicProgressManage.queryDbByMusicId(retryBackEntity.id);
            if (localListEntity == null) isNeedInsert = true;
            BeltaRaListEntity musicListEntity = MusicProgressManage.convertDataToBeltaRaListEntity(
                    localListEntity,
                    retryBackEntity.id, retryBackEntity.status, retryBackEntity.audioUrl, retryBackEntity.coverUrl,
                    retryBackEntity.title, retryBackEntity.tags, retryBackEntity.audioLikeOrDislike, retryBackEntity.promptLikeOrDislike,
                    retryBackEntity.duration, retryBackEntity.timbre, retryBackEntity.musicGenre, retryBackEntity.musicEmotions, retryBackEntity.inspiration,
                    retryBackEntity.instrument, retryBackEntity.rhythm, retryBackEntity.absoluteMusic);
            if (isNeedInsert) {
                // New records go to saveAndDownload, while existing records get a plain DAO
                // update.
                MusicProgressManage.saveAndDownload(musicListEntity, false, null);
            } else {
                beltaRaListEntityDao.update(musicListEntity);
            }
        }
        // Reload the first page so the list shows the retried tasks
        fragment.musicHistoryViewModel.loadMusicList(1, "");

        int id = AiFeatureTab.AI_MUSIC.id;
        // The loading callback is dispatched after the first-page reload has been requested.
        FragmentCallbackManager.getInstance().dispatchLoading();
        return;
    }
}
