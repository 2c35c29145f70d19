package com.lorvozo.libaippt.ui.fragment;

import android.content.DialogInterface;

/**
 * When the full-screen text editor closes, typing goes on in the PPT screen's own input.
 */
public final class PopDismissListener implements DialogInterface.OnDismissListener {
    public final AiPowerPointFragment fragment;

    public PopDismissListener(AiPowerPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        fragment.binding.inputEditText.requestFocus();
    }
}
