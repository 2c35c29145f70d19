/*
 * Click handler bound to a personal-center function container that launches the arithmetic screen
 * using the container's own context.
 */
package app.debug;

import android.content.Intent;
import android.view.View;

import com.privatro.metasearchaichat.ui.ArithmeticActivity;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

public final class ArithmeticClickListener implements View.OnClickListener {
    public final AiBoxPersonalCenterFuncContainer container;
    public ArithmeticClickListener(AiBoxPersonalCenterFuncContainer container) {
        this.container = container;
    }
    @Override
    public final void onClick(View v) {
        AiBoxPersonalCenterFuncContainer container = this.container;
        // The intent is built and started from the container's context, so the launch follows that
        // context rather than the app's tracked current activity.
        Intent intent = new Intent(container.getContext(), ArithmeticActivity.class);
        container.getContext().startActivity(intent);
    }
}
