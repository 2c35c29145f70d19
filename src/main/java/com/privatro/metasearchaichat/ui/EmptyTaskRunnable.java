/*
 * Runnable with an empty body, so posting or running it has no effect.
 */
package com.privatro.metasearchaichat.ui;

public final class EmptyTaskRunnable implements Runnable {

    // 空操作
    @Override
    public final void run() {
    }
}
