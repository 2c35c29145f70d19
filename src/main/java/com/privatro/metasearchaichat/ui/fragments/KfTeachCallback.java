/*
 * Forwards each teach-popup action to the customer-service helper singleton, which fetches its
 * customer-service link.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.pop.PopKFTeach;
import com.privatro.baselib.utils.CustomerServiceHelper;

public final class KfTeachCallback implements PopKFTeach.OnTeachActionListener {
    @Override
    public final void onAction() {
        CustomerServiceHelper.getInstance().fetchKfLink();
    }
}
