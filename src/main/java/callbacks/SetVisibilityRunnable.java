package callbacks;

import android.view.View;

/**
 * Sets a view's visibility when run, so it can be posted to the main thread.
 */
public final class SetVisibilityRunnable implements Runnable {
    public final View view;
    public final int visibility;

    public SetVisibilityRunnable(View view, int visibility) {
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public final void run() {
        view.setVisibility(visibility);
    }
}
