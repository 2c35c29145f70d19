/*
 * Runnable that shows a short toast asking the user to check the network and try again.
 */
package com.privatro.metasearchaichat.ui;

import android.widget.Toast;

import com.privatro.baselib.utils.SharedHelpers;

public final class NetworkErrorToast implements Runnable {

    @Override
    public final void run() {
        SharedHelpers.showToast("请检查网络后重试", Toast.LENGTH_SHORT);
    }
}
