/*
 * Maps an observed Boolean loading flag onto an AiVideoManageFragment: true shows its loading
 * indicator and false hides it. A null value fails when unboxed.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.lifecycle.Observer;

public final class LoadingCallback implements Observer {

    public final AiVideoManageFragment owner;

    public LoadingCallback(AiVideoManageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object unused) {
        Boolean loading = (Boolean) unused;
        if (loading) {
            owner.showLoading();
        }else {
            owner.hideLoading();
        }
    }

}
