/*
 * Click handler bound to a personal-center container that launches the test UI screen with an
 * intent built from the container's context field.
 */
package app.debug;

import android.content.Intent;
import android.view.View;

import com.privatro.metasearchaichat.ui.test.TestUiActivity;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

public final class TestUiClickListener implements View.OnClickListener {
    public final AiBoxPersonalCenterFuncContainer container;
    public TestUiClickListener(AiBoxPersonalCenterFuncContainer container) {
        this.container = container;
    }
    @Override
    public final void onClick(View v) {
        AiBoxPersonalCenterFuncContainer container = this.container;
        // Starting from the container's context rather than the tracked current activity ties the
        // launch to whatever context the container was created with.
        Intent intent = new Intent(container.context, TestUiActivity.class);
        container.context.startActivity(intent);
    }
}
