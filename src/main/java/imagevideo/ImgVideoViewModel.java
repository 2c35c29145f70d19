/*
 * Holds the state shared by the image-to-video callbacks and their screen: MusicCallback fills
 * loading and videoResult, and mainHandler lets ImgVideoDeleteCallback run its follow-up tasks on
 * the main thread.
 */
package imagevideo;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class ImgVideoViewModel extends ViewModel {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public MutableLiveData<Boolean> finished;
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<String> videoResult;
    public final MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();

    public ImgVideoViewModel() {
        new MutableLiveData<>();
        finished = new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        loading = new MutableLiveData<>();
        videoResult = new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
