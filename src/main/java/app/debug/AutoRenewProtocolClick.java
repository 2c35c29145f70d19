/*
 * Click handler that opens the protocol web screen with the auto-renewal agreement, started from
 * the container's context.
 */
package app.debug;

import android.view.View;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.ui.ProtocolWebActivity;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

public final class AutoRenewProtocolClick implements View.OnClickListener {
    public final AiBoxPersonalCenterFuncContainer container;

    public AutoRenewProtocolClick(AiBoxPersonalCenterFuncContainer aiBoxPersonalCenterFuncContain) {
        this.container = aiBoxPersonalCenterFuncContain;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The same title string is both the page title and the key used to look up the agreement
        // URL.
        ProtocolWebActivity.start(this.container.context, "自动续费协议", UserManage.getAgreementUrl("自动续费协议"));
    }
}
