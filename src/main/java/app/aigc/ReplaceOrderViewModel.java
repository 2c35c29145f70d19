package app.aigc;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.p_2;

/**
 * Holds the main-thread handler that ReplaceOrderCallback posts its results and failures through.
 */
public final class ReplaceOrderViewModel extends ViewModel {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final p_2<String> orderResult = new p_2<>();
    public final p_2<String> orderError = new p_2<>();
}
