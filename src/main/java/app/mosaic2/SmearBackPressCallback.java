/*
 * Intercepts back presses on the smear screen and is enabled from construction. Instead of leaving
 * at once it shows a reminder, and only confirming that reminder finishes the activity.
 */
package app.mosaic2;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import com.privatro.baselib.pop.PopDeleteRemind;
import com.privatro.libaipicmosaic.ui.AiPicSmearActivity;

public final class SmearBackPressCallback extends OnBackPressedCallback {

    public final AiPicSmearActivity activity;

    public SmearBackPressCallback(AiPicSmearActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        PopDeleteRemind.ConfirmListener listener = new PopDeleteRemind.ConfirmListener() {
            @Override
            public final void onConfirm() {
                activity.finish();
            }
        };
        Activity currentActivity = app.app.AppInitializer.getCurrentActivity();
        // The reminder runs on the UI thread of the current foreground activity, which is also
        // passed to the reminder task.
        currentActivity.runOnUiThread(new com.privatro.baselib.utils.ConfirmRemindTask(currentActivity, listener));
    }
}
