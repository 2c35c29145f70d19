/*
 * Observes the Wx login response string for LoginActivity. An empty value only shows a fixed
 * toast. Otherwise the JSON is parsed: a code other than 1 shows the server msg when there is one,
 * while code 1 sets the stored user's loginWay to 1, saves it, sets the user state to 0 and closes
 * the activity.
 */
package com.privatro.metasearchaichat.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.SpConfig;

import logging.Logger2;

public final class LoginWxCallback implements Observer {
    public final LoginActivity activity;

    public LoginWxCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        String s = (String) obj;
        LoginActivity activity = this.activity;
        // Null or empty input skips parsing, so the JSON code runs only on a non-empty string.
        if (TextUtils.isEmpty(s)) {
            com.privatro.baselib.utils.SharedHelpers.showToast("\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5",
                    0);
        } else {
            Logger2.log("dbg wxLoginData=" + s);
            JSONObject object = JSON.parseObject(s);
            // Only code 1 counts as success; any other value takes the message path and leaves the
            // activity open.
            if (object.getInteger("code").intValue() != 1) {
                String string = object.getString("msg");
                // An empty msg shows nothing, so such a failure is silent.
                if (!TextUtils.isEmpty(string)) {
                    com.privatro.baselib.utils.SharedHelpers.showToast(string, 0);
                }
            } else {
                UserManage.getUserBean().loginWay = 1;
                UserManage.saveUserBean();
                SpConfig.setUserState(0);
                // needResult decides whether the caller receives result code 1006; the activity
                // finishes in both cases.
                if (activity.needResult) {
                    activity.setResult(1006);
                    activity.finish();
                } else {
                    activity.finish();
                }
            }
        }
    }
}
