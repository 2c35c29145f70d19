/*
 * A Runnable that builds a multipart form for making a video with background music: an optional
 * local file plus app code, encrypted parameters, task id and music id. The form is sent through
 * DataService.postEnqueue with a MusicCallback bound to the same ImgVideoViewModel, which
 * publishes the reply; any exception while building or sending is printed and swallowed.
 */
package imagevideo;

import android.text.TextUtils;

import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;

import logging.Logger2;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ImgVideoGenerateTask implements Runnable {
    public final String filePath;
    public final int musicId;
    public final int taskId;
    public final ImgVideoViewModel viewModel;

    @Override
    public final void run() {
        viewModel.getClass();
        try {
            String encryptedParams = AttributionHelper.getEncryptedParams();

            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            // Only local files are uploaded; remote URLs are skipped
            if (!TextUtils.isEmpty(filePath) && !filePath.startsWith("http")) {
                // Reached only for a non-empty path; a null or empty path adds no files part, and
                // the form goes out with the text fields alone.
                File file = new File(filePath);
                RequestBody body = RequestBody.create(file, MediaType.parse("video/*"));


                builder.addFormDataPart("files", file.getName(), body);

            }

            builder.addFormDataPart("appCode", "YOUR_APP_CODE");
            builder.addFormDataPart("param", encryptedParams);
            // The ints are sent as decimal text, e.g. taskId 42 becomes "42".
            builder.addFormDataPart("taskId", taskId + "");
            builder.addFormDataPart("musicId", musicId + "");

            DataService.postEnqueue("https://api.example/papp/image_to_video_bgm", builder.build(), new MusicCallback(viewModel));

            Logger2.info("请求图生视频的生成任务接口");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ImgVideoGenerateTask(ImgVideoViewModel viewModel, String filePath, int taskId, int musicId) {
        this.viewModel = viewModel;
        this.filePath = filePath;
        this.taskId = taskId;
        this.musicId = musicId;
    }
}
