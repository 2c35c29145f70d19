/*
 * Handles the response to submitting a short drama task. On a normal result, it reads the taskId,
 * resets the stored extend data for both StyleType.ZR and StyleType.DM to 0, and closes the
 * screen.
 */
package com.privatro.libaishortdrama.ui;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.entities.ResponseDataEntity;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.ResponseParser;
import com.privatro.baselib.utils.SpConfig;

import app.aitool.model.AiFeatureTab;
import app.aitool.model.StyleType;

public final class TaskSubmitCallback implements Observer {
    public final AiShortDramaMainActivity activity;

    public TaskSubmitCallback(AiShortDramaMainActivity ownerActivity) {
        this.activity = ownerActivity;
    }

    @Override
    public final void onChanged(Object response) {
        String jsonString = (String) response;
        this.activity.hideLoading();

        ResponseDataEntity parsedData = ResponseParser.parseResponse(jsonString, true);
        if (parsedData.isNormal) {
            String taskId = JSON.parseObject(parsedData.result).getString("taskId");

            // Zeroing both entries means StyleListCallback finds no saved selection the next time
            // it loads.
            SpConfig.setShortDramaExtendData(StyleType.ZR.id, 0);
            SpConfig.setShortDramaExtendData(StyleType.DM.id, 0);

            // A request with preId above 0 goes to the history list for the AI short drama tab.
            // Anything else, including a null requestParam, opens AiDramaScriptAnalyzeActivity
            // with the new taskId.
            if (this.activity.requestParam != null && this.activity.requestParam.preId > 0) {
                CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_Short_Drama.id);
                this.activity.finish();
            } else {
                Intent intent = new Intent(this.activity, AiDramaScriptAnalyzeActivity.class);
                intent.putExtra("taskId", taskId);
                this.activity.startActivity(intent);
                this.activity.finish();
            }
        }
    }
}
