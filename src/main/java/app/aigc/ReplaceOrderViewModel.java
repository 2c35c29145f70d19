/*
 * Holds the main-looper handler that ReplaceOrderCallback posts its tasks to, plus two String
 * LiveData fields, orderResult and orderError, for observers.
 */
package app.aigc;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class ReplaceOrderViewModel extends ViewModel {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final MutableLiveData<String> orderResult = new MutableLiveData<>();
    public final MutableLiveData<String> orderError = new MutableLiveData<>();
}
