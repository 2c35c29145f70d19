/*
 * LiveData that passes each new value on once: every set or post raises pending, and the
 * SingleEventObserver wrapped around each observer lowers it on the first delivery.
 */
package com.privatro.metasearchaichat.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.privatro.metasearchaichat.ui.WxLoginCodeCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // Observers must be WxLoginCodeCallback instances, since each is cast before wrapping.
        super.observe(owner,
                new SingleEventObserver(this, (WxLoginCodeCallback) observer));
    }

    @Override
    public final void setValue(T value) {
        // Raised before super.setValue so the flag is already true when that call dispatches.
        pending.set(true);
        super.setValue(value);
    }

    @Override
    public final void postValue(T value) {
        pending.set(true);
        super.postValue(value);
    }
}
