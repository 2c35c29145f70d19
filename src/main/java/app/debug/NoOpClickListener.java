/*
 * Click handler whose onClick does nothing, so taps on the view have no effect.
 */
package app.debug;

import android.view.View;

import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
