/*
 * Wraps an observer so that each value set on a SingleLiveEvent is passed on at most once, using
 * that event's pending flag.
 */
package com.privatro.metasearchaichat.viewmodel;

import androidx.lifecycle.Observer;

import com.privatro.metasearchaichat.ui.WxLoginCodeCallback;

public final class SingleEventObserver implements Observer {

    public final SingleLiveEvent eventSource;

    public final Observer observer;

    @Override
    public final void onChanged(Object result) {
        // Forward only the first delivery after each new value.
        if (eventSource.pending.compareAndSet(true, false)) {
            // With two observers, the first to run the compare clears the flag and is called,
            // while the second is skipped, as is a redelivery after resubscribing.
            observer.onChanged(result);
        }
    }

    public SingleEventObserver(SingleLiveEvent eventSource, WxLoginCodeCallback observer) {
        this.eventSource = eventSource;
        this.observer = observer;
    }
}
