/*
 * Turns an OkHttp reply for recommended questions into RecommendCallback calls. A 200 reply with a
 * non-empty body and result code 1 yields the recommend list; every other outcome calls
 * onRecommendError. Network failures and non-1 codes are also reported under the
 * send_recommend_msg tag.
 */
package com.privatro.metasearchaichat.utils;

import android.text.TextUtils;

import com.privatro.baselib.entities.AiExtendContentResult;
import com.privatro.baselib.mgr.UserManage;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class RecommendResponseCallback implements Callback {
    public final AiChatConnectUtils.RecommendCallback callback;

    public RecommendResponseCallback(AiChatConnectUtils.RecommendCallback recommendCallback) {
        this.callback = recommendCallback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        this.callback.onRecommendError();
        UserManage.reportRequestErrorShort("send_recommend_msg", e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The whole body is read as a string before the status code is checked.
        String string = response.body().string();
        if (response.code() == 200 && !TextUtils.isEmpty(string)) {
            AiExtendContentResult aiExtendContentResult = com.privatro.baselib.utils.EntityJson.fromJson(string, AiExtendContentResult.class);
            // Code 1 means success; any other code reports the server message with the fixed
            // "&code=0" suffix.
            if (aiExtendContentResult.getCode().intValue() == 1) {
                this.callback.onRecommendSuccess(aiExtendContentResult.getResult().getRecommend());
                return;
            } else {
                this.callback.onRecommendError();
                UserManage.reportRequestError("send_recommend_msg", aiExtendContentResult.getMsg().toString(), "&code=0");
                return;
            }
        }
        // A non-200 status or an empty body gives an error without a report.
        this.callback.onRecommendError();
    }
}
