/*
 * Click handler that finishes the arithmetic activity whenever its view is clicked.
 */
package com.privatro.metasearchaichat.ui;

import android.view.View;

public final class ArithmeticCloseListener implements View.OnClickListener {

    public final ArithmeticActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public ArithmeticCloseListener(ArithmeticActivity activity) {
        this.activity = activity;
    }
}
