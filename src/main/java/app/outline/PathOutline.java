/*
 * Makes a view's outline follow the inherited path and chooses between outline clipping and forced
 * mode. The provider is installed once at construction and reads path each time the outline is
 * requested.
 */
package app.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outlines that are general paths.
 */
public final class PathOutline extends OutlineClipper {
    /**
     * @param view The view to apply the clipping.
     */
    public PathOutline(View view) {
        setupOutlineProvider(view);
    }

    private void setupOutlineProvider(final View view) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // An empty path leaves the outline unset.
                if(!path.isEmpty())
                    outline.setPath(path);
            }
        });
    }

    @Override
    public final void updateClip(View view) {
        // Outline clipping is on only when forceClip is off. Forced mode fully invalidates, while
        // otherwise invalidateOutline makes the provider read the current path.
        view.setClipToOutline(!forceClip);
        if (forceClip) {
            view.invalidate();
        }
        else {
            view.invalidateOutline();
        }
    }

    @Override
    public final boolean shouldClip() {
        return forceClip;
    }
}
