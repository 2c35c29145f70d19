/*
 * Handles the two buttons of the network reminder popup in BeltaRaScriptAnswerActivity. Closing
 * leaves the screen. Retrying repeats the step that failed, chosen by the TaskType given at
 * construction.
 */
package com.privatro.libaimusic;

import app.aitool.model.TaskType;

import com.privatro.baselib.pop.PopNetworkRemind;

/**
 * 网络提醒弹窗的监听，按提醒类型处理重试
 */
public final class NetworkRemindListener implements PopNetworkRemind.OnNetworkRemindListener {
    public final BeltaRaScriptAnswerActivity activity;
    public final TaskType remindType;

    /**
     * 构造函数，设置网络提醒的目标Activity和提醒类型
     *
     * @param activity 目标Activity
     * @param remindType 网络提醒类型
     */
    public NetworkRemindListener(BeltaRaScriptAnswerActivity activity, TaskType remindType) {
        this.activity = activity;
        this.remindType = remindType;
    }

    /**
     * 退出目标Activity
     */
    @Override
    public final void onClose() {
        // Close ends the whole activity, not just the popup.
        activity.finish();
    }

    /**
     * 处理重试，根据提醒类型重新执行对应操作并关闭弹窗
     */
    @Override
    public final void onRetry() {
        // The type is matched by id. A type other than the three below does nothing and leaves the
        // popup open.
        int id = remindType.id;

        // 判断是否为百度聊天提醒
        if (id == TaskType.BaiduChat.id) {
            // 清空输入框
            activity.binding.etScriptContent.setText("");
            // 重新处理传入数据
            activity.handleIntentData();
            // 关闭网络提醒弹窗
            activity.networkRemindPopup.dismiss();
        }
        // 判断是否为风险检测提醒
        else if (id == TaskType.RiskCheck.id) {
            // 重新触发提交按钮点击
            activity.binding.containerBornMusic.performClick();
            // 关闭网络提醒弹窗
            activity.networkRemindPopup.dismiss();
        }
        // 判断是否为音频开始任务提醒
        else if (id == TaskType.AudioStartTask.id) {
            // 重新触发提交按钮点击
            activity.binding.containerBornMusic.performClick();
            // 关闭网络提醒弹窗
            activity.networkRemindPopup.dismiss();
        }
    }
}
