package net.selnedor;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.p_2;

/**
 * State for a chat request: a main-thread handler plus result and loading holders.
 */
public final class ChatViewModel extends d0_2 {
    /**
     * Bound to the main looper so posted updates run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final p_2<String> resultLiveData = new p_2<>();

    public final p_2<Boolean> loadingLiveData = new p_2<>();
}
