package com.privatro.libaimusic.ui.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.aitool.model.AiFeatureTab;

import com.privatro.baselib.entities.BeltaRaTaskEntity;
import com.privatro.baselib.net.HttpArgResult;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.libaimusic.mgr.MusicProgressManage;

/**
 * Answer to starting a song from an idea on the music screen: on success the task's progress is
 * polled and the music history opens, where the song shows; otherwise the server's message is
 * shown.
 */
public final class MusicResultObserver implements Observer<HttpArgResult<BeltaRaTaskEntity, Integer>> {
    public final BeltaRaFragment fragment;

    public MusicResultObserver(BeltaRaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(HttpArgResult<BeltaRaTaskEntity, Integer> result) {
        fragment.hideLoading();
        if (result == null || result.code == 0 || result.result == null) {
            String message = result == null || TextUtils.isEmpty(result.msg) ? "生成失败，请稍后重试" : result.msg;
            Toast.makeText(fragment.fragmentActivity, message, Toast.LENGTH_SHORT).show();
            return;
        }
        MusicProgressManage.scheduleQuery(result.result.taskId);
        CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_MUSIC.id);
    }
}
