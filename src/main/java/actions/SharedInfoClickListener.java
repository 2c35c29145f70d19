package actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.privatro.baselib.ui.ProtocolWebActivity;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

/**
 * The third-party sharing list row of the personal centre: opens the list page in the protocol web
 * screen, as the agreement and privacy rows do.
 */
public final class SharedInfoClickListener implements View.OnClickListener {
    public final AiBoxPersonalCenterFuncContainer container;
    public final int id;

    public SharedInfoClickListener(AiBoxPersonalCenterFuncContainer container, int id) {
        this.container = container;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        Context context = container.getContext();
        Intent intent = new Intent(context, ProtocolWebActivity.class);
        intent.putExtra("PROTOCOL_TITLE", "第三方信息共享清单");
        intent.putExtra("PROTOCOL_URL", "https://agreement.example/thirdPartyShareList?a=deepai&t=" + id);
        context.startActivity(intent);
    }
}
