/*
 * Shares one executor that posts Runnables through a handler built for the main Looper;
 * getInstance builds the executor once, and post creates the holder's handler on first use under
 * the holder's lock.
 */
package app.main;

import android.os.Looper;

import androidx.fragment.app.u_2;

public final class MainExecutor extends u_2 {

    public MainHandlerHolder handlerHolder = new MainHandlerHolder();

    public static volatile MainExecutor instance;

    public static MainExecutor getInstance() {
        if (instance != null) return instance;
        synchronized (MainExecutor.class) {
            // Rechecked under the lock so two threads that both passed the first check still build
            // only one instance.
            if (instance == null) {
                instance = new MainExecutor();
            }
        }
        return instance;
    }

    public final void post(Runnable r) {
        // the main-thread handler is created lazily, only once
        if (handlerHolder.handler == null) {
            synchronized (handlerHolder.lock) {
                if (handlerHolder.handler == null) {
                    handlerHolder.handler = MainHandlerHolder.create(Looper.getMainLooper());
                }
            }
        }
        handlerHolder.handler.post(r);
    }

}
