/*
 * Handles the HTTP reply of a like-or-dislike status request for the answer activity. It parses
 * the body, stores the first result's like-or-dislike value in feedbackState and posts a UI update
 * to the activity's handler. Network failures, unusable replies and parse errors are each reported
 * under the same request name.
 */
package com.privatro.metasearchaichat.ui;

import com.privatro.baselib.entities.LikeStatusEntity;
import com.privatro.baselib.mgr.UserManage;

import java.io.IOException;

import json.JsonParser;
import logging.Logger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class LikeStatusCallback implements Callback {
    public final QuataVikAnswerActivity activity;

    public LikeStatusCallback(QuataVikAnswerActivity quataVikAnswerActivity) {
        this.activity = quataVikAnswerActivity;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        UserManage.reportRequestErrorShort("like_or_dislike_list", iOException.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        QuataVikAnswerActivity answerActivity = this.activity;
        try {
            String string = response.body().string();
            Logger.debug("wdc  jsonStr=" + string);
            LikeStatusEntity likeStatusEntity = new JsonParser().fromJson(string, LikeStatusEntity.class);
            // A reply counts only if its code is 1 and its result list is not empty. A null
            // entity, any other code or an empty list is reported together with the raw body.
            if (likeStatusEntity != null && likeStatusEntity.getCode().intValue() == 1 && likeStatusEntity.getResult().size() != 0) {
                answerActivity.feedbackState = likeStatusEntity.getResult().get(0).getLikeOrDislike();
                // OkHttp calls onResponse off the main thread, so the UI refresh is posted to the
                // activity's handler.
                answerActivity.uiHandler.post(new androidx.activity.m_2(this, 12));
            } else {
                UserManage.reportRequestError("like_or_dislike_list", string, "&code=0");
            }
        } catch (Exception e) {
            e.printStackTrace();
            UserManage.reportRequestErrorShort("like_or_dislike_list", e.getMessage());
        }
    }
}
