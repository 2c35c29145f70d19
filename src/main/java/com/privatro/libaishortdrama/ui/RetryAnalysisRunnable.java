/*
 * Fetches the characters for the analysis page's task. ScriptAnalyzeObserver posts it one second
 * after analysis completes, and it reads viewModel and taskId when it runs.
 */
package com.privatro.libaishortdrama.ui;

import shortvideo.ShortVideoViewModel;

public final class RetryAnalysisRunnable implements Runnable {
    public final AiDramaScriptAnalyzeActivity activity;

    public RetryAnalysisRunnable(AiDramaScriptAnalyzeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShortVideoViewModel viewModel = this.activity.viewModel;
        String taskId = this.activity.taskId;
        viewModel.queryCharacters(taskId);
    }
}
