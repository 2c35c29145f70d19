/*
 * Click handler that creates a fresh teaching popup for the container, stores it in the
 * container's teachPopup field and shows it.
 */
package app.debug;

import android.view.View;

import com.privatro.baselib.pop.PopKFTeach;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

public final class KFTeachClickListener implements View.OnClickListener {
    public final AiBoxPersonalCenterFuncContainer container;
    public KFTeachClickListener(AiBoxPersonalCenterFuncContainer container) {
        this.container = container;
    }
    @Override
    public final void onClick(View v) {
        AiBoxPersonalCenterFuncContainer container = this.container;
        container.getClass();
        // Each tap replaces whatever popup teachPopup held before; the popup's callback keeps a
        // reference back to the container.
        container.teachPopup = new PopKFTeach(container.context, new KfTeachCallback(container));
        container.teachPopup.showPopupWindow();
    }
}
