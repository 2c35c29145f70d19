package com.privatro.libaimusic;

import android.text.TextUtils;

import android.view.View;
import com.privatro.baselib.entities.beltara.BeltaRaScriptReportEntity;

/**
 * 处理AI音乐脚本报告结果的Runnable
 */
public final class ReportSubmitRunnable implements Runnable {
    // 发起请求的活动
    public final BeltaRaScriptAnswerActivity activity;
    // 请求的结果代码
    public final int resultCode;
    // AI 音乐脚本报告，包含任务列表
    public final BeltaRaScriptReportEntity report;
    // 是否自动提交
    public final boolean autoSubmit;
    // 模式参数
    public final int mode;

    /**
     * 构造函数，用于创建 ReportSubmitRunnable 对象
     * @param activity BeltaRaScriptAnswerActivity 的对象
     * @param resultCode 请求的结果代码
     * @param report AI 音乐脚本报告
     * @param autoSubmit 是否自动提交
     * @param mode 模式参数
     */
    public ReportSubmitRunnable(BeltaRaScriptAnswerActivity activity, int resultCode, BeltaRaScriptReportEntity report, boolean autoSubmit, int mode) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.report = report;
        this.autoSubmit = autoSubmit;
        this.mode = mode;
    }

    /**
     * 成功时显示结果并记录第一个任务，出错时清空任务信息
     */
    @Override
    public final void run() {
        // Any resultCode other than 1 does nothing, so task fields keep their previous values.
        if (resultCode == 1) {
            try {
                activity.binding.clBottomSetBar.setVisibility(View.VISIBLE);
                activity.updateLikeState();
                // Only the first task in the list is kept; an empty list throws, and the catch
                // block then resets taskId and reportMusicId.
                activity.taskId = ((BeltaRaScriptReportEntity.TaskListBean) report.getTaskList().get(0)).getTaskId();
                activity.reportMusicId = ((BeltaRaScriptReportEntity.TaskListBean) report.getTaskList().get(0)).getId();
                // The upload runs only when autoSubmit is true and mode is 1.
                if (autoSubmit && mode == 1) {
                    activity.musicPresenter.startMusicTask2(activity, "" + activity.musicNoWord, activity.musicInstruments,
                            TextUtils.isEmpty(activity.getInspirationText()) ? "1" : "0", activity.musicEmotion,
                            activity.musicType, activity.musicRhythm, activity.taskId, activity.musicGender,
                            activity.binding.etInputMusicName.getText().toString());
                }
            } catch (Exception e) {
                // An empty taskId together with a record id of -1 marks that no task is present.
                activity.taskId = "";
                activity.reportMusicId = -1;
                activity.hideLoading();
                e.printStackTrace();
            }
        }
    }
}
