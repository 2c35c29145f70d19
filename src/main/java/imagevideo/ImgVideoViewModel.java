package imagevideo;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.p_2;

public final class ImgVideoViewModel extends d0_2 {
    /**
     * Bound to the main looper, so tasks posted from OkHttp threads run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public p_2<Boolean> finished;
    public final p_2<Boolean> loading;
    public final p_2<String> videoResult;

    public ImgVideoViewModel() {
        new p_2<>();
        finished = new p_2<>();
        new p_2<>();
        new p_2<>();
        loading = new p_2<>();
        videoResult = new p_2<>();
        new p_2<>();
    }
}
