/*
 * Mutable holder for two views, a width, a height and a click listener.
 */
package app.debug;

import android.view.View;

public final class ViewConfig {
    public View primaryView;
    public View secondaryView;
    public int width;
    public int height;
    public View.OnClickListener clickListener;

    public ViewConfig() {
    }
}
