/*
 * Builds a multipart form from the video file at the given path and posts it; the answer is
 * handled by DallaVoCorrectCharacterCallback, which is given this view model.
 */
package dallavo;

import androidx.lifecycle.MutableLiveData;

import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.libaiperson.vm.DallaVoCorrectCharacterCallback;

import java.io.File;

import app.adapter.BaseViewModel;
import app.app.AppInitializer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The correction screen's view model: submits the recorded (compressed) video as a new character.
 * resultLiveData gets the new character's task id, or "" when the submission failed.
 */
public final class DallaVoCorrectViewModel extends BaseViewModel {
    public final MutableLiveData<String> resultLiveData = new MutableLiveData<>();

    /**
     * Returns at once; the file is read only when the request body is written.
     */
    public final void submitCharacter(String videoPath) {
        AppInitializer.getCurrentActivity();
        String encryptedParam = AttributionHelper.getEncryptedParams();
        File file = new File(videoPath);
        // The file part is always labelled video/mp4 and named after the file's own name, whatever
        // its extension; param carries the value from AttributionHelper.getEncryptedParams.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("appCode", "deepai")
                .addFormDataPart("param", encryptedParam)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("video/mp4"), file))
                .build();
        DataService.postEnqueue("https://backend.example/papp/submithumanfigure", requestBody,
                new DallaVoCorrectCharacterCallback(this));
    }
}
