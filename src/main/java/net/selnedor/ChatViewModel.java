/*
 * Holds chat state for the UI: a main-looper Handler and two LiveData values that ChatCallback
 * posts its updates into.
 */
package net.selnedor;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class ChatViewModel extends ViewModel {
    /**
     * Bound to the main looper, so runnables posted here may call setValue.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final MutableLiveData<String> resultLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
}
