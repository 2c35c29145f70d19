/*
 * Turns a server reply string into a ResponseDataEntity: isNormal is true only when the JSON field
 * code equals 1, and then result holds the "result" field.
 */
package com.privatro.baselib.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.ResponseDataEntity;

import app.app.AppInitializer;

/*
 * 服务器响应数据解析工具
 * */
public final class ResponseParser {

    /**
     * 服务器响应数据解析
     *
     * @param data          返回数据
     * @param showToastFlag 是否显示msg
     */
    public static ResponseDataEntity parseResponse(String data, final boolean showToastFlag) {

        ResponseDataEntity responseDataEntity = new ResponseDataEntity();
        try {

            // An empty or null reply is marked abnormal without parsing.
            if (TextUtils.isEmpty(data)) {
                responseDataEntity.isNormal = false;
                return responseDataEntity;
            }

            JSONObject jsonObject = JSON.parseObject(data);

            Integer code = jsonObject.getInteger("code");
            // The code is read as an Integer, so the null check keeps a missing field from failing
            // on unboxing.
            if (code != null && code == 1) {
                responseDataEntity.result = jsonObject.getString("result");
                responseDataEntity.isNormal = true;
            } else {
                //不等于1则是错误数据
                String msg = jsonObject.getString("msg");

                Activity mActivity = AppInitializer.getCurrentActivity();
                // The toast has to be shown on the UI thread, so it is posted there, and the
                // current activity is looked up again when the Runnable runs.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        if (!TextUtils.isEmpty(msg) && showToastFlag) {
                            Toast.makeText(AppInitializer.getCurrentActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                responseDataEntity.isNormal = false;
            }

        } catch (Exception e) {
            // Unparseable JSON, or any other exception in the steps above, also ends with isNormal
            // false rather than an exception to the caller.
            e.printStackTrace();
            responseDataEntity.isNormal = false;
        }

        return responseDataEntity;
    }
}
