package com.privatro.baselib.utils;

import com.privatro.baselib.mgr.UserManage;

import java.io.IOException;

import logging.Logger2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Chat filter words: the reply is passed to UserManage.parseUserFilters; failures keep the
 * previous list.
 */
public final class ChatFilterCallback implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.e("trace 获取聊天过滤词 失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        UserManage.parseUserFilters(response.body().string());
    }
}
