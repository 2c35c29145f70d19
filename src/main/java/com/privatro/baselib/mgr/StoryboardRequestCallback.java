/*
 * Passes a storyboard request's outcome to the static StoryboardPictureManageV2.callback. Failure
 * sends false with the error text; success sends whether the JSON code equals 1, plus its msg.
 */
package com.privatro.baselib.mgr;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.net.RequestCallback;

public final class StoryboardRequestCallback extends RequestCallback {
    @Override
    public final void onFailed(String error) {
        StoryboardPictureManageV2.callback.onResult(false, error);
    }

    @Override
    public final void onSuccess(String response) {
        JSONObject parseObject = JSON.parseObject(response);
        StoryboardPictureManageV2.callback.onResult(parseObject.getInteger("code").intValue() == 1, parseObject.getString("msg"));
    }
}
