package listener;

import android.app.Activity;
import android.view.View;

/**
 * Closes the given screen when its back button is clicked.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
