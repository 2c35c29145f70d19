/*
 * Holds a loading popup used by ResultCallback, with one shared instance kept in a volatile static
 * field.
 */
package com.privatro.libaimusic.mgr;

import com.privatro.baselib.widgets.LoadingPopView;

public final class LoadingHolder {
    public volatile static LoadingHolder instance;
    public LoadingPopView loadingView;
}
