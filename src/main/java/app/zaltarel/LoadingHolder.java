/*
 * Holds a loading popup view, null when none, plus a shared static instance.
 */
package app.zaltarel;

import com.privatro.baselib.widgets.LoadingPopView;

public final class LoadingHolder {
    public LoadingPopView loadingView;
    public static volatile LoadingHolder instance;
}
