/*
 * Handles the outcome of downloading a generated AI drawing for one draw task. On a failed
 * download, the retry count on the download parameters goes up by one and the parameters are
 * posted back through the presenter's handler after three seconds. Once that count passes five,
 * the stored picture record is marked as failed and the presenter's picture callback is told. On a
 * successful download, the file path and prompts are written into the stored record, the callback
 * is notified, and one use of the AI drawing feature is recorded.
 */
package com.privatro.baselib.presenters;

import android.text.TextUtils;
import android.util.Log;

import app.aitool.model.AiFeatureTab;
import app.core.StringUtils;
import app.download.NullStatusReporter;
import app.camera2.MessageRunnable;
import app.util.PresenterFactory;

import com.privatro.baselib.utils.SharedHelpers;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiDrawTaskBean;
import com.privatro.baselib.entities.AiDrawTaskQueryBean;
import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.SpConfig;

public final class AiDrawDownloadCallback implements FileUtils.DownloadCallback {
    public final PictureDrawPresenter presenter;
    public final AiDrawTaskBean drawTask;
    public final AiDrawTaskQueryBean taskQuery;

    public AiDrawDownloadCallback(AiDrawTaskBean drawTask, AiDrawTaskQueryBean taskQuery, PictureDrawPresenter presenter) {
        this.presenter = presenter;
        this.drawTask = drawTask;
        this.taskQuery = taskQuery;
    }

    @Override
    public final void onDownloadError(String message, FileDownParam downParam) {
        // The count is raised before the check. Starting from 0, failures with counts 1 to 5 are
        // retried, and the sixth failure, with count 6, falls through to the failure path.
        downParam.setRetryNum(downParam.getRetryNum() + 1);
        Log.e("createPicture", "下载到本地失败：" + message + "    数据库 ID：" + this.drawTask.getPromptId());
        if (downParam.getRetryNum() <= 5) {
            // retry the download after a short delay
            presenter.handler.postDelayed(new MessageRunnable(downParam, 4), 3000L);
            return;
        }
        // The record is looked up by the task's prompt ID. If none is found, the final failure is
        // only logged and the picture callback is not told.
        AiPicDbDataEntity entity = DbMigrationHelper.loadAiPicDbDataEntity(this.drawTask.getPromptId());
        if (entity != null) {
            entity.picBornState = 0;
            DbMigrationHelper.getAiPicDbDataEntityDao().update(entity);
            presenter.picCallback.picBornError(entity.getPromptId(), "图片下载失败msg=" + message);
        }
    }

    @Override
    public final void onDownloadSuccess(String filePath) {
        Log.e("createPicture", SharedHelpers.builderOf("下载到本地成功：", filePath, "     数据库 ID：").append(this.drawTask.getPromptId()).toString());
        // If no record exists for the prompt ID, nothing is stored and the callback is skipped,
        // but the usage report below still runs.
        AiPicDbDataEntity entity = DbMigrationHelper.loadAiPicDbDataEntity(this.drawTask.getPromptId());
        if (entity != null) {
            entity.picBornState = 1;
            entity.picFilePath = filePath;
            entity.picPikEnPrompt = this.taskQuery.getPrompts();
            entity.picPikPrompt = this.drawTask.getCnPrompts();
            entity.picBase64 = this.taskQuery.getImgUrl();
            DbMigrationHelper.getAiPicDbDataEntityDao().update(entity);
            this.presenter.picCallback.picBornImgLoadFinish(entity.getPromptId(), filePath, entity.getPicPikPrompt(), entity.getPicPikEnPrompt());
            // Only tasks of type 2 with a non-empty compare ID save it, joined to the task ID by a
            // bar. For example, compare ID "c1" and task ID 7 give "c1|7". commit() writes
            // synchronously before the method goes on.
            if (this.drawTask.getType() == 2 && !TextUtils.isEmpty(this.drawTask.getCompareId())) {
                Log.e("reportTest", StringUtils.newBuilder("存储示例 ID：").append(this.drawTask.getCompareId()).toString());
                SpConfig.getPrefs().edit().putString("RECORD_LAST_DRAWID", this.drawTask.getCompareId() + "|" + this.drawTask.getTaskId()).commit();
            }
        }
        // Usage of the AI drawing feature is counted on every successful download, both through a
        // presenter built with a NullStatusReporter and through UserManage.
        BasePresenter reportPresenter = PresenterFactory.create(new NullStatusReporter());
        AiFeatureTab aiFeatureTab = AiFeatureTab.AI_DRAWING;
        reportPresenter.reportUseCount(reportPresenter.getView(), aiFeatureTab.id);
        UserManage.recordFuncUse(aiFeatureTab.id);
    }
}
