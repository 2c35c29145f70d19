/*
 * OkHttp calls this callback off the main thread. onResponse reads the whole body, parses it with
 * fastjson, and rebuilds the keyword list only for code 1. onFailure, a non-1 code and any parse
 * error all leave UserManage.networkKeywords unchanged and at most log.
 */
package androidx.appcompat.widget;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.UserManage;

import java.io.IOException;
import java.util.ArrayList;

import logging.Logger2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The words that make a chat question go online by itself: a code-1 answer's result list
 * replaces UserManage.networkKeywords; a failure keeps the previous list.
 */
public final class j_2 implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.e("trace 获取自动联网关键词 失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body can be read only once, so it is read here into a string and all later parsing
        // works on that string.
        String body = response.body().string();
        try {
            JSONObject json = JSON.parseObject(body);
            // A body that parses to null, or one whose code is missing or not 1, returns with no
            // change.
            if (json == null || json.getIntValue("code") != 1) {
                return;
            }
            Object result = json.get("result");
            // The result may come as a JSON array or as text that holds one, for example
            // "[\"a\",\"b\"]", which is then parsed into a two-item array.
            JSONArray words = result instanceof JSONArray ? (JSONArray) result
                    : JSON.parseArray(String.valueOf(result));
            ArrayList<String> keywords = new ArrayList<>();
            for (int i = 0; i < words.size(); i++) {
                keywords.add(words.getString(i));
            }
            // The list is filled completely before it replaces the shared one, so readers never
            // get a list that is still being built.
            UserManage.networkKeywords = keywords;
        } catch (RuntimeException e) {
            Logger2.e("trace 自动联网关键词 解析失败");
        }
    }
}
