/*
 * Click handler that opens the protocol web screen for the user agreement, passing the title and a
 * fixed URL as intent extras.
 */
package app.debug;

import android.content.Intent;
import android.view.View;

import json.JsonParser;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.ui.ProtocolWebActivity;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

public final class UserAgreementClick implements View.OnClickListener {
    public final AiBoxPersonalCenterFuncContainer container;

    public UserAgreementClick(AiBoxPersonalCenterFuncContainer aiBoxPersonalCenterFuncContain) {
        this.container = aiBoxPersonalCenterFuncContain;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View containerView = this.container;
        // The container is used as a plain View here, and its context comes from getContext.
        Intent intent = new Intent(containerView.getContext(), ProtocolWebActivity.class);
        // PROTOCOL_TITLE and PROTOCOL_URL are the extra keys this handler gives the protocol
        // screen, whereas AutoRenewProtocolClick uses that screen's start method instead.
        intent.putExtra("PROTOCOL_TITLE", "用户协议");
        JsonParser jsonParser = UserManage.jsonHelper;
        intent.putExtra("PROTOCOL_URL", "https://protocol.example/AiUserAgreement?a=demo");
        containerView.getContext().startActivity(intent);
    }
}
