/*
 * Click listener that does nothing, leaving its button inert when tapped.
 */
package com.privatro.metasearchaichat.ui.test;

import android.view.View;

public final class NoOpClickListenerE implements View.OnClickListener
{
    @Override
    public final void onClick(View view) {
        // no-op
    }
}
