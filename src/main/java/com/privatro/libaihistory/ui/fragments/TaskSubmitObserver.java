/*
 * Handles the response to a task request made through the history view model. An empty response
 * shows a network-error toast. A normal response calls dispatchLoading, then on the short drama
 * tab opens the script analysis screen for the returned taskId, or on any other tab clears the
 * list and reloads its first page. Responses that ResponseParser does not mark normal are not
 * acted on here.
 */
package com.privatro.libaihistory.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.entities.ResponseDataEntity;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.ResponseParser;
import com.privatro.libaishortdrama.ui.AiDramaScriptAnalyzeActivity;
import com.privatro.metasearchaichat.IApplication;

import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;

import java.util.ArrayList;

public final class TaskSubmitObserver implements Observer {

    public final AiShortDramaHistoryFragment fragment;

    public TaskSubmitObserver(AiShortDramaHistoryFragment aiShortDramaHistoryFragment) {
        this.fragment = aiShortDramaHistoryFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {

        String response = (String) obj;
        AiShortDramaHistoryFragment aiShortDramaHistoryFragment = this.fragment;

        aiShortDramaHistoryFragment.getClass();
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(aiShortDramaHistoryFragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();

        } else {
            ResponseDataEntity parseResponse = ResponseParser.parseResponse(response, true);

            if (parseResponse.isNormal) {
                FragmentCallbackManager fragmentCallbackManager = FragmentCallbackManager.getInstance();
                AiFeatureTab aiFeatureTab = AiFeatureTab.AI_Short_Drama;
                int i2 = aiFeatureTab.id;
                fragmentCallbackManager.dispatchLoading();

                if (aiShortDramaHistoryFragment.pageTabId == aiFeatureTab.id) {
                    // Setting the shared flag makes the fragment's next onResume reload the first
                    // page when its list is not empty, since the list is left unchanged while the
                    // new screen is open.
                    UserManage.waterMarkFlag = true;
                    // The task id is read from the JSON in the result field; a missing taskId key
                    // yields null, which is still put into the intent.
                    String string = JSON.parseObject(parseResponse.result).getString("taskId");
                    ((IApplication) CustomerServiceHelper.getInstance().listener).getClass();
                    // The screen is started from the activity that AppInitializer reports as
                    // current, not from the fragment's own activity.
                    Activity currentActivity = AppInitializer.getCurrentActivity();
                    currentActivity.startActivity(new Intent(currentActivity, AiDramaScriptAnalyzeActivity.class).putExtra("taskId", string));

                } else {
                    aiShortDramaHistoryFragment.adapter.data = new ArrayList();
                    aiShortDramaHistoryFragment.adapter.notifyDataSetChangedOnMain();
                    aiShortDramaHistoryFragment.historyViewModel.fetchHistoryList(aiShortDramaHistoryFragment.pageTabId, 0, 1);
                }
            }
        }
    }
}
