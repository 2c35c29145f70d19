package com.lorvozo.libaippt.ui.fragment;

import com.privatro.baselib.pop.PopNetworkRemind;

import app.aitool.model.TaskType;

/**
 * Network popup of the PPT screen: retry closes the popup and makes the PPT again (audit, then
 * report), as the make button does; closing only closes the popup.
 */
public final class RetryListener implements PopNetworkRemind.OnNetworkRemindListener {
    public final AiPowerPointFragment fragment;
    public final TaskType taskType;

    public RetryListener(AiPowerPointFragment fragment, TaskType taskType) {
        this.fragment = fragment;
        this.taskType = taskType;
    }

    @Override
    public final void onRetry() {
        fragment.remindPopup.dismiss();
        if (taskType == TaskType.RiskCheck || taskType == TaskType.ReportTask) {
            fragment.onClick(fragment.binding.makePptButton);
        }
    }

    @Override
    public final void onClose() {
    }
}
