/*
 * Holds what ResponseCallback fills: textData receives a response body, loadingState turns false
 * when a request ends, and mainHandler carries updates to the main thread.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class ResultViewModel extends ViewModel {
    public final MutableLiveData<String> textData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
}
