/*
 * Holds a VipPayActivity as an AiBoxBarrageWidget.BarrageHost, declaring no methods of its own.
 */
package com.privatro.metasearchaichat.ui;

import com.privatro.metasearchaichat.widgets.AiBoxBarrageWidget;

public final class VipPayBarrageListener implements AiBoxBarrageWidget.BarrageHost {
    public final VipPayActivity activity;

    public VipPayBarrageListener(VipPayActivity vipPayActivity) {
        this.activity = vipPayActivity;
    }
}
