/*
 * Click handler on the video schedule screen that opens the script answer screen for the same task
 * ID through startFromHistory. It then finishes the schedule screen, reading the task ID before
 * the finish.
 */
package com.privatro.metasearchaichat.ui;

import android.view.View;

// 视频轮询页-点击后打开脚本页并关闭当前页
public final class VideoScheduleBackClickListener implements View.OnClickListener {
    public final AiVideoScheduleActivity scheduleActivity;

    public VideoScheduleBackClickListener(AiVideoScheduleActivity scheduleActivity) {
        this.scheduleActivity = scheduleActivity;
    }

    @Override
    public final void onClick(View view) {
        AiVideoScheduleActivity activity = this.scheduleActivity;
        QuataVikAnswerActivity.startFromHistory(activity, activity.taskId);
        this.scheduleActivity.finish();
    }
}
