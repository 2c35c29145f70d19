/* Stand-in, with PhotoView (stubs/lib): told of each change of scale, with its focus point. */
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
