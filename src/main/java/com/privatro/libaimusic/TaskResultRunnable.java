/*
 * Handles the reply to a start-task request for either the AI music script screen or the AI
 * picture detail screen. The kind field picks the branch, and with it the activity and payload
 * types that are cast. For music, success logs every returned task, saves the script settings
 * through MusicProgressManage, opens the music history and closes the screen. A network error
 * offers a retry popup, and other errors split into a points shortage, a task already running, or
 * a generic failure popup. For pictures, the code and the task status decide whether the stored
 * picture record is updated, marked rejected, or deleted.
 */
package com.privatro.libaimusic;

import android.text.TextUtils;
import android.widget.Toast;

import app.aitool.model.AiFeatureTab;
import app.aitool.model.TaskType;
import app.aitool.model.ResultCode;
import app.app.AppInitializer;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.entities.AiDrawTaskBean;
import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.entities.beltara.BeltaRaScriptReportEntity;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.libaimusic.mgr.MusicProgressManage;
import com.privatro.metasearchaichat.ui.AiPicDetailActivity;

import java.lang.ref.WeakReference;

/**
 * 处理任务启动结果的Runnable
 *
 * 用于处理AI音乐或AI绘图任务启动请求的返回结果
 */
public final class TaskResultRunnable implements Runnable {
    /** 处理方式：0-AI音乐脚本答案，其他-AI绘图详情 */
    public final int kind;

    /** 发起任务的Activity对象 */
    public final BaseBindActivity activity;

    /** 请求的状态码 */
    public final int code;

    /** 返回的数据 */
    public final Object payload;

    /** 消息内容字符串 */
    public final String message;

    /**
     * TaskResultRunnable构造函数
     *
     * @param activity 发起任务的Activity对象
     * @param code 请求的状态码
     * @param payload 返回的数据
     * @param message 消息内容字符串
     * @param kind 处理方式，0-音乐，其他-绘图
     */
    public TaskResultRunnable(BaseBindActivity activity, int code, Object payload, String message, int kind) {
        // kind picks both the branch and the cast; 0 expects BeltaRaScriptAnswerActivity with an
        // BeltaRaScriptReportEntity payload, and any other value expects AiPicDetailActivity with
        // an AiDrawTaskBean payload.
        this.kind = kind;
        this.activity = activity;
        this.code = code;
        // With kind 0 the payload is read only when code is 1. With any other kind every branch
        // reads it, so it must not be null there.
        this.payload = payload;
        this.message = message;
    }

    /**
     * 根据请求结果更新界面并上报
     */
    @Override
    public final void run() {
        // 根据处理方式选择不同的处理逻辑
        switch (kind) {
            // Music branch: the loading dialog is hidden first, whatever the result.
            case 0: {
                // 获取AI音乐脚本答案
                BeltaRaScriptAnswerActivity beltaRaScriptAnswerActivity = (BeltaRaScriptAnswerActivity) activity;
                // 获取请求结果码
                int code = this.code;
                // 获取请求返回的数据
                BeltaRaScriptReportEntity report = (BeltaRaScriptReportEntity) payload;
                // 获取请求消息
                String message = this.message;
                // 隐藏加载框
                beltaRaScriptAnswerActivity.hideLoading();
                // 判断请求是否成功
                if (code == 1) {
                    // 任务序号
                    int index = 0;
                    // 拼接后的任务参数
                    String taskListStr = "";
                    // 遍历任务列表
                    for (BeltaRaScriptReportEntity.TaskListBean taskListBean : report.getTaskList()) {
                        // 拼接任务列表字符串
                        StringBuilder sb = new StringBuilder();
                        // Each task appends a pair of numbered parameters. Example: two tasks with
                        // ids 7 and 9 and task ids a and b give
                        // &id_0=7&taskId_0=a&id_1=9&taskId_1=b.
                        sb.append("&id_");
                        sb.append(index);
                        sb.append("=");
                        sb.append(taskListBean.getId());
                        sb.append("&taskId_");
                        sb.append(index);
                        sb.append("=");
                        sb.append(taskListBean.getTaskId());
                        taskListStr += sb.toString();
                        // 更新索引
                        index++;
                    }
                    // 上报音乐任务开始状态
                    UserManage.reportLog(AppInitializer.application, "music_start_task", "&code=1" + taskListStr);
                    // 保存脚本任务
                    MusicProgressManage.saveScriptTasks(report, beltaRaScriptAnswerActivity.getSongWordsContent()
                            , beltaRaScriptAnswerActivity.musicGender, beltaRaScriptAnswerActivity.musicType
                            , beltaRaScriptAnswerActivity.musicEmotion, beltaRaScriptAnswerActivity.musicInstruments
                            , beltaRaScriptAnswerActivity.musicRhythm, beltaRaScriptAnswerActivity.likeState
                            , beltaRaScriptAnswerActivity.getInspirationText());
                    // 跳转到历史页面
                    CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_MUSIC.id);
                    // 结束活动
                    beltaRaScriptAnswerActivity.finish();
                } else if (code == ResultCode.NetworkError.code) {
                    // 显示网络异常提醒
                    beltaRaScriptAnswerActivity.showNetworkRemind(TaskType.AudioStartTask);
                    // 上报网络异常信息
                    UserManage.reportLog(AppInitializer.application, "music_start_task", "&error=" + "networkError" + "&code=" + code);
                } else {
                    // 判断请求消息是否包含点数不足的提示，如果包含则进行功能受限处理
                    if (!TextUtils.isEmpty(message) && message.contains(UserManage.pointsShortLabel)) {
                        com.privatro.baselib.utils.SharedSteps.requireNonNull(AppInitializer.getCurrentActivity());
                        // Limit handling is keyed to the music tab, and no failure popup is shown
                        // in this case.
                        FuncPermChecker.handleLimitReached(AiFeatureTab.AI_MUSIC.id);
                        // 上报点数不足信息
                        UserManage.reportRequestError("pointsNotEnough", "点数不足", "&way=music");
                    } else {
                        // 判断请求消息是否为"当前存在进行中的任务"
                        if ("当前存在进行中的任务".equals(message)) {
                            // 上报错误信息
                            UserManage.reportLog(AppInitializer.application, "music_start_task", "&error=" + AppUtils.urlEncode(message) + "&code=" + code + "&haveMaking=" + 1);
                            // 显示存在进行中任务的提醒
                            beltaRaScriptAnswerActivity.showAudioBornRemind(message);
                        } else {
                            // 上报错误信息
                            UserManage.reportLog(AppInitializer.application, "music_start_task", "&error=" + AppUtils.urlEncode(message) + "&code=" + code);
                            // 显示任务启动失败提醒
                            beltaRaScriptAnswerActivity.showStartAudioCatchRemind(message);
                        }
                    }
                }
                break;
            }
            // Any kind other than 0 lands here and is treated as a picture task.
            default: {
                AiPicDetailActivity aiPicDetailActivity = (AiPicDetailActivity) activity;
                int code = this.code;
                AiDrawTaskBean aiDrawTaskBean = (AiDrawTaskBean) this.payload;
                String str = this.message;
                // Loading is hidden before the checks, so every outcome below starts with the
                // dialog gone.
                aiPicDetailActivity.hideLoading();
                // A successful call can still carry a task that did not start; the status inside
                // the bean decides the outcome.
                if (code == ResultCode.Success.code) {
                    if (aiDrawTaskBean.getStatus() == 1) {// 任务已开始
                        // The stored record is looked up by prompt id. If none exists the database
                        // update is skipped, but polling still starts.
                        AiPicDbDataEntity picDataEntity = DbMigrationHelper.loadAiPicDbDataEntity(aiDrawTaskBean.getPromptId());// 按提示词ID加载图片数据
                        if (picDataEntity != null) {
                            picDataEntity.taskId = aiDrawTaskBean.getTaskId();// 记录任务ID
                            picDataEntity.imgType = aiDrawTaskBean.getType();// 图片类型
                            // The loaded entity is written back through the DAO with only the task
                            // id and image type changed.
                            DbMigrationHelper.getAiPicDbDataEntityDao().update(picDataEntity);// 更新数据
                        }
                        // The start time is set on the bean before it is handed to
                        // pollPictureState.
                        aiDrawTaskBean.setStartTime(System.currentTimeMillis());// 记录任务开始时间
                        aiPicDetailActivity.generatePresenter.pollPictureState(aiDrawTaskBean);
                        // The screen closes as soon as polling has been handed off.
                        aiPicDetailActivity.finish();// 结束活动
                    } else if (aiDrawTaskBean.getStatus() == 50) {// 文字违规
                        aiPicDetailActivity.hideLoading();// 隐藏加载框
                        AiPicDbDataEntity picDataEntity = DbMigrationHelper.loadAiPicDbDataEntity(aiDrawTaskBean.getPromptId());// 按提示词ID加载图片数据
                        if (picDataEntity != null) {
                            picDataEntity.illegalAnswer = "文字违规";
                            // Setting dataType to 3 and filling illegalAnswer keeps the record.
                            // The other failure paths delete it instead.
                            picDataEntity.dataType = 3;
                            picDataEntity.picPikPrompt = aiDrawTaskBean.getCnPrompts();// 记录中文提示词
                            DbMigrationHelper.getAiPicDbDataEntityDao().update(picDataEntity);// 更新数据
                        }
                        Toast.makeText(aiPicDetailActivity, "文字违规", Toast.LENGTH_SHORT).show();// 显示Toast消息
                        aiPicDetailActivity.finish();// 结束活动
                    } else {// 其他状态
                        // Any status other than 1 or 50 deletes the stored record and shows a
                        // generic server error, and the screen stays open.
                        AiPicDbDataEntity picDataEntity = DbMigrationHelper.loadAiPicDbDataEntity(aiDrawTaskBean.getPromptId());
                        DbMigrationHelper.getAiPicDbDataEntityDao().delete(picDataEntity);// 删除图片数据
                        Toast.makeText(aiPicDetailActivity, "服务器异常，请稍候重试", Toast.LENGTH_SHORT).show();// 显示Toast消息
                    }
                } else if (code == ResultCode.NetworkError.code) {// 网络异常
                    // A network error also deletes the record, and the activity stays open.
                    AiPicDbDataEntity picDataEntity = DbMigrationHelper.loadAiPicDbDataEntity(aiDrawTaskBean.getPromptId());
                    DbMigrationHelper.getAiPicDbDataEntityDao().delete(picDataEntity);// 删除图片数据
                    Toast.makeText(aiPicDetailActivity, "网络异常，请检查网络后重试", Toast.LENGTH_SHORT).show();// 显示Toast消息
                } else {// 其他错误
                    AiPicDbDataEntity picDataEntity = DbMigrationHelper.loadAiPicDbDataEntity(aiDrawTaskBean.getPromptId());
                    DbMigrationHelper.getAiPicDbDataEntityDao().delete(picDataEntity);// 删除图片数据
                    // Example: an empty message, or one that neither equals the VIP text nor
                    // contains the points text, gets the server error toast. Only a message
                    // matching one of them goes to limit handling.
                    if (TextUtils.isEmpty(str) || !(str.equals("您不是VIP，免费次数已经用完，请购买VIP！") || str.contains("点数不足"))) {// 不是次数或点数不足
                        Toast.makeText(aiPicDetailActivity, "服务器异常，请稍候重试", Toast.LENGTH_SHORT).show();// 显示Toast消息
                    } else {// 次数或点数不足
                        new WeakReference<>(aiPicDetailActivity).get();
                        // This limit handling uses the drawing tab's id, unlike the music branch.
                        FuncPermChecker.handleLimitReached(AiFeatureTab.AI_DRAWING.id);// 处理功能受限
                    }
                }
                break;
            }
        }
    }
}
