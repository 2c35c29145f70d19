/*
 * Click handler that starts the UI test activity from the context held by its personal-center
 * container, building the intent directly instead of using the navigator.
 */
package app.debug;

import android.content.Intent;
import android.view.View;

import com.privatro.metasearchaichat.ui.test.UiTestActivity;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

public final class UiTestClickListener implements View.OnClickListener {
    public final AiBoxPersonalCenterFuncContainer container;
    public UiTestClickListener(AiBoxPersonalCenterFuncContainer container) {
        this.container = container;
    }
    @Override
    public final void onClick(View v) {
        AiBoxPersonalCenterFuncContainer container = this.container;
        // The container is captured at construction, but its context is read only when the click
        // happens.
        Intent intent = new Intent(container.context, UiTestActivity.class);
        container.context.startActivity(intent);
    }
}
