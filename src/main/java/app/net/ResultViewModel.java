package app.net;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.p_2;

/**
 * Holds request text and loading state for observers; the handler moves network callbacks to the
 * main thread.
 */
public final class ResultViewModel extends d0_2 {
    public final p_2<String> textData = new p_2<>();
    public final p_2<Boolean> loadingState = new p_2<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
}
