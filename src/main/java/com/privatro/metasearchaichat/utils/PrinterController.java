/*
 * Shared state for the printer-style text chain: the finish listener, a printing flag that
 * PrintCallback sets and clears, and a main-looper handler used to delay each next field.
 */
package com.privatro.metasearchaichat.utils;

import android.os.Looper;

public final class PrinterController {

    public static volatile PrinterController instance;

    public PrinterFinishListener finishListener;

    public boolean printing;                           //正在打印动画

    public final PrinterHandler printerHandler = new PrinterHandler(Looper.getMainLooper());

    // 内部类：打印结束监听器
    public interface PrinterFinishListener {
    }


}
