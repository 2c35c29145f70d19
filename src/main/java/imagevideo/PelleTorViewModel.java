package imagevideo;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.p_2;

import com.privatro.libimgvideo.entities.ImageToVideoPatam;

import app.camera2.MessageRunnable;

import java.util.concurrent.Executors;

/**
 * Its generation flow is started by generateVideo. The callbacks in this package set loading and
 * videoResult from network threads.
 */
public final class PelleTorViewModel extends d0_2 {
    public final p_2<String> configResult;
    public final p_2<String> errorMsg;
    public final p_2<Boolean> loading;
    public final p_2<String> taskStatus;
    public final p_2<String> videoResult;

    public PelleTorViewModel() {
        new Handler(Looper.getMainLooper());
        p_2<String> configLiveData = new p_2<>();
        this.configResult = configLiveData;
        new p_2<>();
        this.videoResult = new p_2<>();
        new p_2<>();
        this.errorMsg = new p_2<>();
        this.taskStatus = new p_2<>();
        this.loading = new p_2<>();
    }

    public final void generateVideo(final ImageToVideoPatam param) {
        // loading is set before the work is handed off, so it is already true when any result
        // arrives from the background task.
        this.loading.k(Boolean.TRUE);
        // The generation request is sent from a background thread
        Executors.newCachedThreadPool().execute(new MessageRunnable(3, this, param));
    }
}
