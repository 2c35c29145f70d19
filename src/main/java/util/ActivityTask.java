package util;

import android.app.Activity;
import android.widget.Toast;

import ai.ralritra.play.SaveVideoCallback;

import com.privatro.baselib.utils.AppUtils;
import com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity;
import com.privatro.libaipicsing.ui.CalnoVikPlayActivity;

/**
 * Runs the UI step chosen by actionId for an activity on the main thread.
 */
public final class ActivityTask implements Runnable {
    public final int actionId;
    public final Activity activity;
    public final String path;

    public ActivityTask(Activity activity, int actionId) {
        this(actionId, activity, null);
    }

    public ActivityTask(int actionId, Activity activity, String path) {
        this.actionId = actionId;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 3:
                if (this.path != null) {
                    // The local copy of the played video is saved to the gallery.
                    CalnoVikPlayActivity playActivity = (CalnoVikPlayActivity) this.activity;
                    AppUtils.saveVideoToGallery(playActivity, this.path, new SaveVideoCallback(playActivity));
                    return;
                }
                // No network: the request is not made.
                Toast.makeText(this.activity, "无法连接到网络", Toast.LENGTH_SHORT).show();
                return;
            case 4:
                if (this.activity instanceof AiHistoryPlayActivity) {
                    // The drag has ended: playback state and progress polling start again.
                    ((AiHistoryPlayActivity) this.activity).startProgressUpdates();
                    return;
                }
                // The network is there but not connected.
                Toast.makeText(this.activity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
                return;
            default:
        }
    }
}
