package app.callback;

/** Told when a picker finds nothing to show. */
public interface EmptyCallback {
    void onEmpty();
}
