/*
 * Holds the LiveData for the picture-to-video screen and starts generation off the main thread.
 * generateVideo has to run on the main thread because it sets loading with setValue, then hands
 * the request to a MessageRunnable on a new cached thread pool. GenerateCallback and
 * ImageConfigCallback fill videoResult, configResult and loading later through postValue.
 */
package imagevideo;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.privatro.libimgvideo.entities.ImageToVideoPatam;

import app.camera2.MessageRunnable;

import java.util.concurrent.Executors;

public final class PelleTorViewModel extends ViewModel {
    public final MutableLiveData<String> configResult;
    public final MutableLiveData<String> errorMsg;
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<String> taskStatus;
    public final MutableLiveData<String> videoResult;

    public PelleTorViewModel() {
        new Handler(Looper.getMainLooper());
        MutableLiveData<String> configLiveData = new MutableLiveData<>();
        this.configResult = configLiveData;
        new MutableLiveData<>();
        this.videoResult = new MutableLiveData<>();
        new MutableLiveData<>();
        this.errorMsg = new MutableLiveData<>();
        this.taskStatus = new MutableLiveData<>();
        this.loading = new MutableLiveData<>();
    }

    public final void generateVideo(final ImageToVideoPatam param) {
        this.loading.setValue(Boolean.TRUE);
        // The generation request is sent from a background thread
        Executors.newCachedThreadPool().execute(new MessageRunnable(3, this, param));
    }
}
