/*
 * Back-press callback created enabled, with an empty handler, so pressing back does nothing while
 * it is registered.
 */
package com.privatro.metasearchaichat.ui.guide;

import androidx.activity.OnBackPressedCallback;

public final class BackPressInterceptor extends OnBackPressedCallback {
    public BackPressInterceptor() {
        super(true);
    }

    // Swallows back presses
    @Override
    public final void handleOnBackPressed() {
    }
}
