package viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.net.ApiConstant;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.net.RequestCallback;
import com.privatro.libaipicsing.entities.CalnoVikMkSameEntity;

import java.io.File;
import java.util.List;

import app.adapter.BaseViewModel;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * View model of the photo-sing make screen: the make-same template list and the result of
 * starting a generation task, each posted by its request callback.
 */
public class AiPicSingViewModel extends BaseViewModel {
    public final MutableLiveData<HttpResult<List<CalnoVikMkSameEntity>>> makeSameListLiveData = new MutableLiveData<>();
    public final MutableLiveData<HttpResult<String>> makeTaskLiveData = new MutableLiveData<>();

    /**
     * Starts a photo-sing task from the picture, with either a make-same template (sameId, type,
     * imgId) or a recorded audio file; the parsed answer, or null on failure, goes to
     * makeTaskLiveData.
     */
    public final void send(String picPath, int sameId, int type, String audioPath, String imgId) {
        File picture = new File(picPath);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("acsparam", getAcsParam())
                .addFormDataPart("appCode", "deepai")
                .addFormDataPart("sameId", String.valueOf(sameId))
                .addFormDataPart("type", String.valueOf(type))
                .addFormDataPart("imgId", imgId == null ? "" : imgId)
                .addFormDataPart("file", picture.getName(),
                        RequestBody.create(picture, MediaType.parse("multipart/form-data")));
        if (!TextUtils.isEmpty(audioPath)) {
            File audio = new File(audioPath);
            builder.addFormDataPart("audioFile", audio.getName(),
                    RequestBody.create(audio, MediaType.parse("multipart/form-data")));
        }
        DataService.postEnqueue(ApiConstant.BASE_URL + ApiConstant.SUBMIT_SING_TASK, builder.build(), new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                HttpResult<String> result = getRepository().fromJson(json, new TypeToken<HttpResult<String>>() {
                }.getType());
                makeTaskLiveData.postValue(result);
            }

            @Override
            public void onFailed(String error) {
                makeTaskLiveData.postValue(null);
            }
        });
    }
}
