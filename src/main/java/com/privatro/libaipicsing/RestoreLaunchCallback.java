/*
 * Chains a second screen onto a picker result. The LocalPictureVideoResult read from
 * KEY_BUNDLE_DATA is placed into a new Intent under the same key, so the restore screen reads it
 * the same way the picker wrote it.
 */
package com.privatro.libaipicsing;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.ui.CalnoVikRestoreActivity;

/**
 * Takes the result of a picker and forwards the chosen file to CalnoVikRestoreActivity through
 * restoreLauncher.
 */
public final class RestoreLaunchCallback implements ActivityResultCallback {
    public final CalnoVikMakeActivity activity;

    public RestoreLaunchCallback(CalnoVikMakeActivity calnoVikMakeActivity) {
        this.activity = calnoVikMakeActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        CalnoVikMakeActivity calnoVikMakeActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        Intent data = activityResult.getData();
        // Results other than RESULT_OK are ignored without any message.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            // Only an OK result with no Intent shows the toast; an Intent that lacks the extra is
            // dropped silently at the next check.
            if (data == null) {
                Toast.makeText(calnoVikMakeActivity, "无法获取图片路径", Toast.LENGTH_SHORT).show();
                return;
            }
            LocalPictureVideoResult existFile = (LocalPictureVideoResult) data.getParcelableExtra("KEY_BUNDLE_DATA");
            if (existFile != null) {
                Intent intent = new Intent(calnoVikMakeActivity, CalnoVikRestoreActivity.class);
                intent.putExtra("KEY_BUNDLE_DATA", existFile);
                calnoVikMakeActivity.restoreLauncher.launch(intent);
            }
        }
    }
}
