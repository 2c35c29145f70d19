/*
 * Runnable that dismisses the PopHistorySessionHint it was built with.
 */
package com.privatro.metasearchaichat.pop;

public final class HintDismissRunnable implements Runnable {
    public final PopHistorySessionHint hint;

    public HintDismissRunnable(PopHistorySessionHint hint) {
        this.hint = hint;
    }

    @Override
    public void run() {
        hint.dismiss();
    }
}
