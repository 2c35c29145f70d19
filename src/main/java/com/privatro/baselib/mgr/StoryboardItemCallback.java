package com.privatro.baselib.mgr;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.net.RequestCallback;

/**
 * Reports success or failure of one storyboard item by its index.
 */
public final class StoryboardItemCallback extends RequestCallback {
    public final StoryboardPictureManageV2.StoryboardCallback callback;
    public final int index;

    public StoryboardItemCallback(StoryboardPictureManageV2.StoryboardCallback storyboardCallback, int index) {
        this.callback = storyboardCallback;
        this.index = index;
    }

    @Override
    public final void onFailed(String error) {
        this.callback.onProgress(this.index, false);
    }

    @Override
    public final void onSuccess(String response) {
        // Only a JSON "code" of 1 counts as success.
        this.callback.onProgress(this.index, JSON.parseObject(response).getIntValue("code") == 1);
    }
}
