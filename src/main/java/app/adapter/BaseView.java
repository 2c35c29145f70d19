package app.adapter;

import android.content.Context;

/**
 * A screen or part of one that the network layer reports to: its context and a loading state.
 * A view that shows no loading state keeps the defaults; BaseBindActivity and BaseBindFragment
 * override all three, so the interface must declare them.
 */
public interface BaseView {

    default Context getViewContext() {
        return null;
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }
}
