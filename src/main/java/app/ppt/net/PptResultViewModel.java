package app.ppt.net;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.p_2;

// PPT结果数据 VM
public final class PptResultViewModel extends d0_2 {
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final p_2<String> result = new p_2<>();
}
