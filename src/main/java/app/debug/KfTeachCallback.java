/*
 * Teach-popup action listener that asks the shared customer service helper to fetch its link, with
 * the container's loading view shown before the call and hidden right after it returns.
 */
package app.debug;

import com.privatro.baselib.pop.PopKFTeach;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

public final class KfTeachCallback implements PopKFTeach.OnTeachActionListener {
    public final AiBoxPersonalCenterFuncContainer container;

    public KfTeachCallback(AiBoxPersonalCenterFuncContainer aiBoxPersonalCenterFuncContain) {
        this.container = aiBoxPersonalCenterFuncContain;
    }

    @Override // com.privatro.baselib.pop.PopKFTeach.OnTeachActionListener
    public final void onAction() {
        this.container.loadingView.show();
        CustomerServiceHelper.getInstance().fetchKfLink();
        this.container.loadingView.hide();
    }
}
