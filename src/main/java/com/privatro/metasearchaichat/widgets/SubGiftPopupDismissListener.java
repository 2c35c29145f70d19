/*
 * When the subscription popup is dismissed, this switches off the shared FuncPermChecker.enabled
 * flag and closes the widget's gift animation popup. It does nothing if the widget has no such
 * listener set.
 */
package com.privatro.metasearchaichat.widgets;

import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.metasearchaichat.pop.PopSubGiftAnimation;

import razerdp.basepopup.BasePopupWindow;

public final class SubGiftPopupDismissListener extends BasePopupWindow.OnDismissListener {
    public final AiBoxSubGiftAnimWidget widget;

    public SubGiftPopupDismissListener(AiBoxSubGiftAnimWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onDismiss() {
        AiBoxSubGiftAnimWidget.SubPayPopDismissListener subGiftListener = this.widget.subPayPopDismissListener;
        if (subGiftListener != null) {
            // The cast requires the stored listener to be a PopSubGiftAnimation; any other type
            // throws ClassCastException.
            PopSubGiftAnimation pop = (PopSubGiftAnimation) subGiftListener;
            FuncPermChecker.enabled = false;
            pop.dismiss();
        }
    }
}
