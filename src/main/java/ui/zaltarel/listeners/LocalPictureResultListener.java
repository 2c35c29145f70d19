/*
 * Handles the local picture picker's result. On RESULT_OK it reads the chosen picture's details
 * from the returned intent and stores them, with the restored file path, on the making activity.
 * It then displays that picture. Other result codes are ignored without any message.
 */
package ui.zaltarel.listeners;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.libpicdance.ui.AiZaltaRelMakeActivity;

import logging.Logger2;

/**
 * 本地图片选择结果监听，获取选中图片后更新显示。
 */
public final class LocalPictureResultListener implements ActivityResultCallback<ActivityResult> {
    public final AiZaltaRelMakeActivity activity;

    public LocalPictureResultListener(AiZaltaRelMakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            Logger2.e("qa AiZaltaRelMakeActivity_RESULT_OK");
            // A successful result with no intent shows a toast and keeps the previous picture and
            // path.
            if (data == null) {
                Toast.makeText(activity, "无法获取图片路径", Toast.LENGTH_SHORT).show();
                return;
            }
            // 获取用户选择的图片信息
            activity.localPictureVideoResult = (LocalPictureVideoResult) data.getParcelableExtra("KEY_BUNDLE_DATA");
            if (activity.localPictureVideoResult != null) {
                // 更新当前图片路径
                activity.picturePath = activity.localPictureVideoResult.getRestoreFilePath();
                activity.showPicture(activity.picturePath);
            } else {
                Logger2.e("qa AiZaltaRelMakeActivity_localPictureVideoResult_null");
            }
        }
    }
}
