package actions;

import android.view.View;

import app.download.ReloadCallback;

import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

/**
 * The logout row of the personal centre: hands the tap to the container's logout listener, if one
 * is set. The id tells the rows apart; the container passes 1 for logout.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final AiBoxPersonalCenterFuncContainer container;
    public final int id;

    public LogoutClickListener(AiBoxPersonalCenterFuncContainer container, int id) {
        this.container = container;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        ReloadCallback listener = container.logoutListener;
        if (listener != null) {
            listener.onReload();
        }
    }
}
