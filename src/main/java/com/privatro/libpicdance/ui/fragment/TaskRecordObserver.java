/*
 * Handles the response for one task record. The value is a JSON string with a "param" object
 * (code, msg, result) and a top-level "taskId". Code 0 shows the server's msg, 500 shows a generic
 * error, and an empty value shows a network error. Any other code reads the result id and reloads
 * history with a first argument of 1, passing that id instead of an empty cursor.
 */
package com.privatro.libpicdance.ui.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.aipicdance.ZaltaRelRecordEntity;
import com.privatro.baselib.mgr.FragmentCallbackManager;

import app.aitool.model.AiFeatureTab;
import app.zaltarel.ZaltaRelTaskManager;

public final class TaskRecordObserver implements Observer {
    public final AiZaltaRelWorksFragment fragment;

    public TaskRecordObserver(AiZaltaRelWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        String json = (String) value;
        if (TextUtils.isEmpty(json)) {
            Toast.makeText(fragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject rootObj = JSON.parseObject(json);
            JSONObject paramObj = rootObj.getJSONObject("param");
            // taskId comes from the root object, while code, msg and result come from "param".
            String taskId = rootObj.getString("taskId");
            Integer code = paramObj.getInteger("code");
            // code is unboxed, so a response without it throws.
            if (code == 0) {
                String errorMsg = paramObj.getString("msg");
                Toast.makeText(fragment.fragmentActivity, errorMsg, Toast.LENGTH_SHORT).show();
            } else if (code == 500) {
                Toast.makeText(fragment.fragmentActivity, "数据异常，请稍后重试", Toast.LENGTH_SHORT).show();
            } else {
                int id = AiFeatureTab.AI_PIC_DANCE.id;
                FragmentCallbackManager.getInstance().dispatchLoading();
                String resultId = paramObj.getString("result");
                ZaltaRelTaskManager.findRecord(taskId);
                new ZaltaRelRecordEntity().taskId = resultId;
                fragment.viewModel.loadDanceTaskHistory(1, resultId);
            }
        }
    }
}
