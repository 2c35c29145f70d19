/*
 * Handles the result of the picture edit screen. On success it stores the returned
 * LocalPictureVideoResult on the activity, takes its restored file path as the current picture and
 * displays it.
 */
package com.privatro.libaipicsing;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.entities.LocalPictureVideoResult;

public final class PictureEditResultCallback implements ActivityResultCallback {
    public final CalnoVikMakeActivity activity;

    public PictureEditResultCallback(CalnoVikMakeActivity calnoVikMakeActivity) {
        this.activity = calnoVikMakeActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        CalnoVikMakeActivity calnoVikMakeActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        Intent intent;
        // A cancelled result or a missing Intent leaves restoreData and picPath as they were.
        if (activityResult.getResultCode() == Activity.RESULT_OK && (intent = activityResult.getData()) != null) {
            // restoreData is assigned before the null check, so a result without KEY_BUNDLE_DATA
            // clears it while picPath keeps its earlier value.
            calnoVikMakeActivity.restoreData = (LocalPictureVideoResult) intent.getParcelableExtra("KEY_BUNDLE_DATA");
            LocalPictureVideoResult restoreData = calnoVikMakeActivity.restoreData;
            if (restoreData != null) {
                calnoVikMakeActivity.picPath = restoreData.getRestoreFilePath();
                calnoVikMakeActivity.showPicture(calnoVikMakeActivity.picPath);
            }
        }
    }
}
