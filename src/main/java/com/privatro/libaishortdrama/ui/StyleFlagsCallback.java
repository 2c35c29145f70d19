/*
 * Reads which extend styles the short drama screen may show. On a normal response, the anime key
 * sets dmExtendVisible and the human key sets zrExtendVisible, then updateExtendStyleVisibility
 * applies them.
 */
package com.privatro.libaishortdrama.ui;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.ResponseDataEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ResponseParser;

public final class StyleFlagsCallback implements Observer {
    public final AiShortDramaMainActivity activity;

    public StyleFlagsCallback(AiShortDramaMainActivity ownerActivity) {
        this.activity = ownerActivity;
    }

    @Override
    public final void onChanged(Object response) {
        ResponseDataEntity parsedData = ResponseParser.parseResponse((String) response, true);
        if (parsedData.isNormal) {
            JSONObject responseJson = JSON.parseObject(parsedData.result);
            // getBooleanValue gives false when the key is missing, so an absent key counts as
            // false.
            this.activity.dmExtendVisible = responseJson.getBooleanValue("anime");
            this.activity.zrExtendVisible = responseJson.getBooleanValue("human");

            // When isTiaoshiChannel is true, both flags are forced to true whatever the server
            // sent.
            if (UserManage.isTiaoshiChannel()) {
                this.activity.dmExtendVisible = true;
                this.activity.zrExtendVisible = true;
            }
            this.activity.updateExtendStyleVisibility();
        }
    }
}
