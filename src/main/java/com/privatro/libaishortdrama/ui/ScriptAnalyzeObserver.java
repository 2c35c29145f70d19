/*
 * Handles each analysis status reply and decides whether to poll again, give up, or move on to
 * fetching characters.
 */
package com.privatro.libaishortdrama.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.privatro.baselib.entities.ResponseDataEntity;
import com.privatro.baselib.entities.aihistory.AiShortDramaHistoryEntity;
import com.privatro.baselib.utils.ResponseParser;

import json.JsonParser;
import shortvideo.QueryScheduleTask;

public final class ScriptAnalyzeObserver implements Observer {
    public final AiDramaScriptAnalyzeActivity activity;

    public ScriptAnalyzeObserver(AiDramaScriptAnalyzeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        String response = (String) value;
        ResponseDataEntity entity = ResponseParser.parseResponse(response, true);
        if (!entity.isNormal) {
            // Give up after a minute of failed status checks, otherwise poll again
            long elapsed = System.currentTimeMillis() - activity.startTime;
            // Example: with startTime at 0, a failed reply at 61000 ms closes the page with a
            // failure toast, while a failed reply at 30000 ms schedules another query 3 seconds
            // later.
            if (elapsed > 60000L) {
                Toast.makeText(activity, "解析失败请重新生成", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                activity.viewModel.handler.postDelayed(new QueryScheduleTask(activity.viewModel, activity.taskId), 3000L);
            }
        } else if (new JsonParser().fromJson(entity.result, AiShortDramaHistoryEntity.class).scriptAnalysisCompleted) {
            activity.binding.titleText.setText("剧本解析完成");
            activity.handler.postDelayed(new RetryAnalysisRunnable(activity), 1000L);
        } else {
            // Unfinished analysis is polled with no time limit, since the 60-second check only
            // applies to abnormal replies.
            activity.viewModel.handler.postDelayed(new QueryScheduleTask(activity.viewModel, activity.taskId), 3000L);
        }
    }
}
