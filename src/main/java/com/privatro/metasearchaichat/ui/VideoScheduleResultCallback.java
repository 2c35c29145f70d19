/*
 * Runs when the permission request from the video schedule screen returns. The result map is cast
 * but not read; PermissionChecker.checkState decides instead. States 1 and 2 save the video, state
 * 3 records that storage permission was denied, and any other state does nothing.
 */
package com.privatro.metasearchaichat.ui;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;

import java.util.Map;

// 视频轮询页-权限结果回调
public final class VideoScheduleResultCallback implements ActivityResultCallback {
    public final AiVideoScheduleActivity scheduleActivity;

    public VideoScheduleResultCallback(AiVideoScheduleActivity scheduleActivity) {
        this.scheduleActivity = scheduleActivity;
    }

    @Override
    public final void onActivityResult(Object result) {
        Map permissions = (Map) result;
        switch (PermissionChecker.checkState(this.scheduleActivity)) {
            case 1:
            case 2:
                this.scheduleActivity.saveVideo();
                break;
            case 3:
                SpConfig.setStorePermissionDenied();
        }
    }
}
