/*
 * Click handler that opens the renewal unsubscribe screen from the context of the personal-center
 * container it was built with.
 */
package app.debug;

import android.content.Intent;
import android.view.View;

import com.privatro.metasearchaichat.ui.RenewalUnsubscribeActivityV2;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

public final class OpenUnsubscribeClick implements View.OnClickListener {
    public final AiBoxPersonalCenterFuncContainer container;

    public OpenUnsubscribeClick(AiBoxPersonalCenterFuncContainer aiBoxPersonalCenterFuncContain) {
        this.container = aiBoxPersonalCenterFuncContain;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AiBoxPersonalCenterFuncContainer aiBoxPersonalCenterFuncContain = this.container;
        int i = AiBoxPersonalCenterFuncContainer.DEFAULT_MODE;
        // The intent targets the activity class directly and carries no extras, so that screen
        // starts with no input from here.
        Intent intent = new Intent(aiBoxPersonalCenterFuncContain.context, RenewalUnsubscribeActivityV2.class);
        aiBoxPersonalCenterFuncContain.context.startActivity(intent);
    }
}
