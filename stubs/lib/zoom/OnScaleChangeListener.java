/* Stand-in, with PhotoView (stubs/lib): told of each change of scale, with its focus point. */
package zoom;

public interface OnScaleChangeListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
