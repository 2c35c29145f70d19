/*
 * Self-rescheduling tick that refreshes the schedule screen's time text and re-posts itself on the
 * activity's handler every 300 ms. It keeps repeating until it is removed from that handler.
 */
package com.privatro.metasearchaichat.ui;

// 视频轮询页 -- 定时刷新时间文字
public final class VideoScheduleRefreshRunnable implements Runnable {
    public final AiVideoScheduleActivity scheduleActivity;

    public VideoScheduleRefreshRunnable(AiVideoScheduleActivity scheduleActivity) {
        this.scheduleActivity = scheduleActivity;
    }

    @Override
    public final void run() {
        AiVideoScheduleActivity activity = this.scheduleActivity;
        activity.updateTimeText();
        this.scheduleActivity.handler.postDelayed(this, 300L);
    }
}
