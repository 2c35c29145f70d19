package app.camera2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libimgvideo.entities.ImageToVideoPatam;
import com.privatro.libimgvideo.entities.ImgCheckEntity;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;
import com.privatro.metasearchaichat.viewmodel.ResponseHandler;

import logging.Logger2;

import imagevideo.PelleTorViewModel;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Single Runnable that dispatches on kind. Target and argument are cast to the types each kind
 * expects, so a mismatched pair fails with ClassCastException only when run.
 */
public final class MessageRunnable implements Runnable {
  public final int kind;
    public final Object target;
    public final Object argument;

  public MessageRunnable(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    // Any kind other than 2 to 4 falls to the default branch, which casts target to
    // ResponseHandler.
    switch (kind) {
      case 2:{
        Toast.makeText((Activity)target,"音乐已下载至本地\n"+(String)argument,Toast.LENGTH_SHORT).show();

      }return;
      case 3:
      { 
        PelleTorViewModel viewModel = (PelleTorViewModel) target;
        ImageToVideoPatam patam = (ImageToVideoPatam) argument;
        viewModel.getClass();
        // Any exception before postEnqueue is printed and swallowed, so no request is sent and no
        // GenerateCallback is created.
        try {
            String params = AttributionHelper.getEncryptedParams();
            MultipartBody.Builder requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM); for (ImgCheckEntity bean : patam.imgPathList) {
                // Empty paths and paths starting with "http" are skipped, so only local files are
                // uploaded. An empty imgPathList sends the form with no "files" part.
                if (!TextUtils.isEmpty(bean.imgPath) && !bean.imgPath.startsWith("http")) {
                    File file = new File(bean.imgPath);
                    RequestBody body = RequestBody.create(file, MediaType.parse("image/*"));
                    requestBody.addFormDataPart("files", file.getName(), body);
                }
            }
            requestBody.addFormDataPart("appCode", "deepai");
            requestBody.addFormDataPart("param", params);
            requestBody.addFormDataPart("sameId", String.valueOf(patam.sameId));
            requestBody.addFormDataPart("sameId2", String.valueOf(patam.sameId2));
            // OkHttp rejects a null value in addFormDataPart. A null cfg, prompt or aspectRatio
            // throws, and the catch below absorbs it.
            requestBody.addFormDataPart("cfg", patam.cfg);
            requestBody.addFormDataPart("prompt", patam.prompt);
            requestBody.addFormDataPart("recommendId", "" + patam.recommendId);
            requestBody.addFormDataPart("videoMode", "" + patam.videoMode);
            requestBody.addFormDataPart("videoType", "" + patam.videoType);
            requestBody.addFormDataPart("aspectRatio", patam.aspectRatio);
            requestBody.addFormDataPart("isHD", "" + patam.isHD);
            requestBody.addFormDataPart("newImgFlag", "" + patam.newImgFlag);
            requestBody.addFormDataPart("isGuru", "" + patam.isGuru);

            DataService.postEnqueue("https://backend.example/papp/image_to_video"
                    , requestBody.build(),
                    new PelleTorViewModel.GenerateCallback(viewModel));
            Logger2.info("请求图生视频的生成任务接口");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }return;
      case 4: {

          AiDrawingFragment fragment = (AiDrawingFragment)target;
          String path = (String)argument;
          int noExtra = fragment.NO_EXTRA;
          File file = new File(path);
          // Bytes to megabytes as a float. For example, 15,728,640 bytes / 1024 / 1024 = 15.0,
          // which takes the re-save branch.
          float fileSize = (float) file.length() / 1024 / 1024;
          // Files larger than 10 MB are compressed first
          if (fileSize > 10) {
              String path2 = FileUtils.saveBitmapWithTimestamp(path, "ai_drawing");
              File file2 = new File(path2);
              float size2 = (float) file2.length() / 1024 / 1024;
              Logger2.debug("压缩后 - 选中文件的大小 = "+size2+"mb");
              // The re-saved copy at path2 is uploaded instead of the original file.
              fragment.compressAndUpload(path2);
          } else {
              fragment.compressAndUpload(path);
          }
          // Kind 7 reads the points when it runs on the main handler, after the upload call has
          // returned.
          fragment.mainHandler.post(new DelayedShowTask(fragment,7));
    }return;
      default:{
        ResponseHandler handler = (ResponseHandler)target;
        String string = (String)argument;
        handler.viewModel.responseData.postValue(string);
    }
  }
}
}
