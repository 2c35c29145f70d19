/*
 * Reacts to the start-task response on the smear screen, always hiding its loading indicator
 * first. A null response, or code 0 with a points shortage, ends early with a toast or the top-up
 * prompt. Otherwise the task status decides what happens: 0 reports the funnel event and starts a
 * download to a file path named after the task id, 1 shows that a task is already running, and 2
 * runs a prompt on the current activity.
 */
package app.mosaic2;

import android.app.Activity;

import androidx.lifecycle.Observer;

import app.aitool.model.AiFeatureTab;

import com.privatro.baselib.net.HttpResult;
import com.privatro.libaipicmosaic.entities.PelviNorStartTaskEntity;
import com.privatro.libaipicmosaic.ui.AiPicSmearActivity;

public final class TaskStartObserver implements Observer {

    public final AiPicSmearActivity activity;

    public TaskStartObserver(AiPicSmearActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        HttpResult result = (HttpResult) o;
        AiPicSmearActivity activity = this.activity;
        activity.hideLoading();
        if (result == null) {
            android.widget.Toast.makeText(activity, "任务开始失败，请稍候重试", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        int code = result.code;
        String msg = result.msg;
        if (code == 0) {
            // The shortage is recognised by the message text alone.
            if (msg.contains("点数不足")) {
                com.privatro.baselib.utils.FuncPermChecker.showPointsOverPay();
                return;
            }
            android.widget.Toast.makeText(activity, msg, android.widget.Toast.LENGTH_SHORT).show();
            if (result.result == null) {
                return;
            }
        }
        // Code 0 without the shortage text falls through here only when result.result is
        // present.
        PelviNorStartTaskEntity startTaskEntity = (PelviNorStartTaskEntity) result.result;
        // Codes other than 0 come straight here, so such a response is expected to carry a
        // start-task entity.
        int status = startTaskEntity.status;
        String taskId = startTaskEntity.taskId;
        if (status == 0) {
            activity.deviceHelper.reportByFunnelType(AiFeatureTab.AI_PIC_MOSAIC.id);
            String fileName = com.privatro.baselib.utils.FileUtils.getPicFilePath(taskId, "ai_pic_mosaic");
            String url = activity.imagePath;
            SmearDownloadCallback callback = new SmearDownloadCallback(this);
            // Downloads from the screen's imagePath into the task's file path on the FileUtils
            // executor. The callback finishes the screen once the file is saved.
            com.privatro.baselib.utils.FileUtils.getExecutor().submit(new com.privatro.baselib.utils.ResponseRunnable(url, fileName, callback, 0));
        } else if (status == 1) {
            android.widget.Toast.makeText(activity, "有正在进行中的任务，请稍候", android.widget.Toast.LENGTH_SHORT).show();
        } else if (status == 2) {
            Activity currentActivity = app.app.AppInitializer.getCurrentActivity();
            currentActivity.runOnUiThread(new androidx.activity.j_2(currentActivity, 3));
        }
    }
}
