/*
 * Holds the main-thread Handler and the LiveData that PptResultCallback fills with a response
 * body, or with null on failure.
 */
package app.ppt.net;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

// PPT结果数据 VM
public final class PptResultViewModel extends ViewModel {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final MutableLiveData<String> result = new MutableLiveData<>();
}
