/*
 * Click handler that passes a tap on to the container's deleteAccountListener callback, if one is
 * set.
 */
package app.debug;

import android.view.View;

import app.download.VoidCallback;

import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

public final class ChatStopClickListener implements View.OnClickListener {
    public final AiBoxPersonalCenterFuncContainer container;
    public ChatStopClickListener(AiBoxPersonalCenterFuncContainer container) {
        this.container = container;
    }
    @Override
    public final void onClick(View v) {
        VoidCallback callback = this.container.deleteAccountListener;
        // The callback field may be unset, and a tap then does nothing instead of throwing.
        if (callback != null) {
            callback.onCall();
        }
    }
}
