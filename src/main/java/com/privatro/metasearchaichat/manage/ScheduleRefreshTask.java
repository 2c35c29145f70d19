package com.privatro.metasearchaichat.manage;

import com.privatro.metasearchaichat.ui.trailer.TrailerListFragment;

/**
 * Posted once a trailer task's progress query reports a new state (in progress after start,
 * finished or failed): the trailer list page, when it is the registered page, reloads its first
 * page so the task's row shows that state.
 */
public final class ScheduleRefreshTask implements Runnable {
    public final String taskId;

    public ScheduleRefreshTask(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        if (TrailerManage.pageCallback instanceof TrailerListFragment) {
            TrailerListFragment fragment = (TrailerListFragment) TrailerManage.pageCallback;
            fragment.trailerViewModel.loadHistory(TrailerListFragment.DEFAULT_PAGE, 1);
        }
    }
}
