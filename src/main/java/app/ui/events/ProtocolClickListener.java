/*
 * Click listener with two roles picked by clickType, where target must match the role or the cast
 * fails. Type 0 closes a ProtocolWebActivity. Any other type opens a ProtocolWebActivity from the
 * container's context, passing the privacy policy title and address as extras.
 */
package app.ui.events;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.privatro.baselib.ui.ProtocolWebActivity;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

public final class ProtocolClickListener implements View.OnClickListener {
    public final int clickType;
    public final KeyEvent.Callback target;

    public ProtocolClickListener(KeyEvent.Callback target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0:
                ProtocolWebActivity activity = (ProtocolWebActivity) target;
                activity.finish();
                break;
            default:
                // Every non-zero clickType lands here, so target must be the personal center
                // container.
                AiBoxPersonalCenterFuncContainer container = (AiBoxPersonalCenterFuncContainer) target;
                Context context = container.getContext();
                Intent intent = new Intent(context, ProtocolWebActivity.class);
                intent.putExtra("PROTOCOL_TITLE", "隐私政策");
                intent.putExtra("PROTOCOL_URL", "https://agreement.example/privacyAgreement?a=deepai&t=5");
                container.getContext().startActivity(intent);
                break;
        }
    }
}
