/*
 * Handler bound to a given looper, with no message handling of its own; it is used to post delayed
 * runnables.
 */
package com.privatro.metasearchaichat.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class PrinterHandler extends Handler {
    public PrinterHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
