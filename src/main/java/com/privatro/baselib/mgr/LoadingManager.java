/*
 * Holds the loading popup view that SaveResultCallback checks before hiding it.
 */
package com.privatro.baselib.mgr;

import com.privatro.baselib.widgets.LoadingPopView;

public final class LoadingManager {
    public static volatile LoadingManager instance;

    public LoadingPopView loadingView;
}
