package viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.libimgvideo.entities.ImageToVideoPatam;
import com.privatro.libimgvideo.entities.ImgCheckEntity;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The image-to-video pages' model (single image, two images, three images, words to video, and
 * PelleTorActivity's history hand-over).
 * <ul>
 *   <li>loading: true while a make request runs.</li>
 *   <li>imageUploadResult: the make request's json answer {code,msg,result} (code 1 accepted,
 *   2 risk words, 3 limit); "" when the network failed.</li>
 *   <li>configResult: the config json (ImgVideoConfigCallback posts it; null on failure).</li>
 *   <li>inspirationDetail: an inspiration detail json.</li>
 *   <li>msgIdStrLiveData: a history record json that PelleTorActivity hands to the page.</li>
 * </ul>
 */
public final class AiImgVideoViewModel extends ViewModel {

    public static final String MAKE_URL = "https://backend.example/papp/image_to_video";

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<String> imageUploadResult = new MutableLiveData<>();
    public final MutableLiveData<String> configResult = new MutableLiveData<>();
    public final MutableLiveData<String> inspirationDetail = new MutableLiveData<>();
    public final MutableLiveData<String> msgIdStrLiveData = new MutableLiveData<>();

    /** Sends the image-to-video make request (the same form as PelleTorViewModel.generateVideo). */
    public void makeVideo(ImageToVideoPatam param) {
        loading.setValue(Boolean.TRUE);
        try {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (ImgCheckEntity bean : param.imgPathList) {
                // Only local files are uploaded; server images are already known to the server.
                if (!TextUtils.isEmpty(bean.imgPath) && !bean.imgPath.startsWith("http")) {
                    File file = new File(bean.imgPath);
                    body.addFormDataPart("files", file.getName(),
                            RequestBody.create(file, MediaType.parse("image/*")));
                }
            }
            body.addFormDataPart("appCode", "deepai");
            body.addFormDataPart("param", AttributionHelper.getEncryptedParams());
            body.addFormDataPart("sameId", String.valueOf(param.sameId));
            body.addFormDataPart("sameId2", String.valueOf(param.sameId2));
            body.addFormDataPart("cfg", param.cfg == null ? "" : param.cfg);
            body.addFormDataPart("prompt", param.prompt == null ? "" : param.prompt);
            body.addFormDataPart("recommendId", String.valueOf(param.recommendId));
            body.addFormDataPart("videoMode", String.valueOf(param.videoMode));
            body.addFormDataPart("videoType", String.valueOf(param.videoType));
            body.addFormDataPart("aspectRatio", param.aspectRatio == null ? "" : param.aspectRatio);
            body.addFormDataPart("isHD", String.valueOf(param.isHD));
            body.addFormDataPart("newImgFlag", param.newImgFlag == null ? "" : param.newImgFlag);
            body.addFormDataPart("isGuru", String.valueOf(param.isGuru));
            DataService.postEnqueue(MAKE_URL, body.build(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    UserManage.reportRequestErrorShort("image_to_video", e.getMessage());
                    loading.postValue(Boolean.FALSE);
                    imageUploadResult.postValue("");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String text;
                    try {
                        text = response.body() == null ? "" : response.body().string();
                    } catch (IOException e) {
                        text = "";
                    }
                    loading.postValue(Boolean.FALSE);
                    imageUploadResult.postValue(text);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            loading.setValue(Boolean.FALSE);
            imageUploadResult.setValue("");
        }
    }
}
