/*
 * Short toast naming the service0 config, shown when openCustomerService receives a non-empty
 * link.
 */
package com.privatro.baselib.utils;

import android.widget.Toast;

public final class Service0ConfigTask implements Runnable {
    @Override
    public final void run() {
        SharedHelpers.showToast("采用service0配置", Toast.LENGTH_SHORT);
    }
}
