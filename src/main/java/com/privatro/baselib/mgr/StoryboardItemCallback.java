/*
 * Turns a request result into a boolean for StoryboardCallback.onModifyImgResult, always passing
 * back the modifyType given at construction.
 */
package com.privatro.baselib.mgr;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.net.RequestCallback;

/**
 * Reports success or failure of one storyboard image change with its modify type.
 */
public final class StoryboardItemCallback extends RequestCallback {
    public final StoryboardPictureManageV2.StoryboardCallback callback;
    public final int modifyType;

    public StoryboardItemCallback(StoryboardPictureManageV2.StoryboardCallback storyboardCallback, int modifyType) {
        this.callback = storyboardCallback;
        this.modifyType = modifyType;
    }

    @Override
    public final void onFailed(String error) {
        this.callback.onModifyImgResult(this.modifyType, false);
    }

    @Override
    public final void onSuccess(String response) {
        // Success requires the response JSON's code field to equal 1. fastjson's getIntValue
        // yields 0 for a missing code, so that case also counts as failure.
        this.callback.onModifyImgResult(this.modifyType, JSON.parseObject(response).getIntValue("code") == 1);
    }
}
