/*
 * Callback for the risk-word request. A failure reports the exception message. Code 1 reads
 * result.riskWords into a string array. Any other code reports the server msg with code=0. It also
 * supplies a ConcurrentSkipListMap as its map, and its two dispatch methods throw a
 * NullPointerException on any call.
 */
package com.privatro.metasearchaichat.ui;


import com.privatro.baselib.mgr.AiBornFunctionManage;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.MiscUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentSkipListMap;

import logging.Logger2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取风险词
 */
public class RiskWordLoader implements Callback, dispatch.DispatchCallback, suppliers.MapSupplier {

    @Override
    public Object createMap() {
        return new ConcurrentSkipListMap<>();
    }

    public void dispatchList(ArrayList list, boolean flag) {
        throw null;
    }

    public void dispatchScale(float scaleX, float scaleY, touch.ScaleTarget target) {
        throw null;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.e("trace 获取豆包违规词 失败");
        UserManage.reportRequestErrorShort("query_risk_words", e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        // string() consumes the whole body, so result is the only copy available to parse.
        String result = body.string();
        MiscUtils.logConcat("trace 获取豆包违规词 success::: ", result);

        // A missing or mistyped field throws JSONException. It is printed and skipped, so the body
        // is still closed below.
        try {
            JSONObject obj = new JSONObject(result);
            int code = obj.getInt("code");

            if (code == 1) {
                JSONArray array = obj.getJSONObject("result").getJSONArray("riskWords");
                String[] sensitiveWordList = new String[array.length()];
                // Example: riskWords ["a","b"] yields an array of length 2 holding "a" then "b".
                for (int i = 0; i < array.length(); i++) {
                    sensitiveWordList[i] = array.getString(i);
                }
                AiBornFunctionManage.getInstance();
            } else {
                String msg = obj.getString("msg");
                UserManage.reportRequestError("query_risk_words", msg, "&code=0");
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        body.close();
    }
}
