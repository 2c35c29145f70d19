package app.ui;

/**
 * A piece of work posted to the UI thread (see BaseViewModel.runOnUiThread2); its result is not
 * used.
 */
public interface UiAction {
    Object invoke();
}
