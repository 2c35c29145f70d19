/*
 * Receives the ready-check script's result as a string. "0" means not ready yet, so pageIndex
 * grows and another check is posted after one second. Any other value, such as "1", ends polling
 * by posting ShowHideLoadingRunnable.
 */
package app.elvolia;

import android.util.Log;
import android.webkit.ValueCallback;

import com.lorvozo.libaippt.ui.ElvoLiaShowActivity;

public final class VisibilityValueCallback implements ValueCallback {
    public final ElvoLiaShowActivity activity;

    public VisibilityValueCallback(ElvoLiaShowActivity elvoLiaShowActivity) {
        this.activity = elvoLiaShowActivity;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String result = (String) value;
        Log.d("ppt", "value=" + result);
        // Counting from 0, ten "0" results (about ten seconds) bring pageIndex to 10, and the next
        // tick then shows the loading container.
        if (result.equals("0")) {
            Log.d("ppt", "Element is visible");
            this.activity.pageIndex++;
            this.activity.handler.postDelayed(new ShowVisibilityCheckRunnable(this), 1000);
            return;
        }
        Log.d("ppt", "Element is not visible");
        this.activity.handler.post(new ShowHideLoadingRunnable(this.activity));
    }
}
