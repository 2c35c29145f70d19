package app.camera2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.helper.PicDeepAiRecognizeCallback;
import app.util.MainActionRunnable;

import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.entities.VideoStyleEnum;
import com.privatro.baselib.utils.MarketCommentManager;
import com.privatro.metasearchaichat.ui.MainActivity;
import com.privatro.metasearchaichat.ui.QuataVikAnswerActivity;
import com.privatro.metasearchaichat.ui.ScriptAnswerHttpCallback;
import com.privatro.metasearchaichat.ui.boardchange.trailer.AiChangeTrailerBoardListActivity;
import com.privatro.metasearchaichat.ui.fragments.ChatListFragment;
import com.privatro.metasearchaichat.ui.fragments.ExploreHistoryFragment;
import com.privatro.metasearchaichat.viewmodel.ViewModelCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libimgvideo.entities.ImageToVideoPatam;
import com.privatro.libimgvideo.entities.ImgCheckEntity;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;
import com.privatro.metasearchaichat.viewmodel.ResponseHandler;

import logging.Logger2;

import imagevideo.GenerateCallback;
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
    this.withArgument = true;
  }

  /** Runs the step chosen by actionId against target alone. */
  public MessageRunnable(Object target, int actionId) {
    this.kind = actionId;
    this.target = target;
    this.argument = null;
    this.withArgument = false;
  }

  public final boolean withArgument;

  @Override
  public final void run() {
    if (!withArgument) {
      runOnTarget();
      return;
    }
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
        // Any exception before postEnqueue sends no request: it ends loading and reports the
        // failure as GenerateCallback.onFailure does.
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
            // throws, and the catch below reports it as a failure.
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
                    new GenerateCallback(viewModel));
            Logger2.info("请求图生视频的生成任务接口");
        } catch (Exception e) {
            e.printStackTrace();
            viewModel.loading.postValue(Boolean.FALSE);
            viewModel.videoResult.postValue("");
        }
    }return;
      case 4: {
          if (target instanceof AiChangeTrailerBoardListActivity) {
              // The frame could not be made again: the message names the change that failed.
              Toast.makeText((Activity) target, (String) argument + "失败，请稍后重试", Toast.LENGTH_SHORT).show();
              return;
          }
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
      case 5:
        if (target instanceof ScriptAnswerHttpCallback) {
          // The video styles from the server fill the style list; an answer that can't be read
          // leaves the built-in styles.
          List<VideoStyleEnum> styles = VideoStyleEnum.getVideoStyleList();
          try {
            JSONArray array = new JSONObject((String) argument).optJSONArray("data");
            if (array != null && array.length() > 0) {
              styles = new ArrayList<>();
              for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                styles.add(new VideoStyleEnum(item.optInt("sort", i + 1), item.optString("icon"),
                        item.optString("videoStyleStr"), item.optInt("videoStyle"), item.optInt("supportSelectCharacter")));
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          ((ScriptAnswerHttpCallback) target).scriptActivity.videoStyleAdapter.setItems(styles);
          return;
        }
        if (target instanceof ViewModelCallback) {
          // The answer is handed to the observers as JSON; one that can't be read counts as none.
          JSONObject json = null;
          try {
            json = new JSONObject((String) argument);
          } catch (Exception e) {
            e.printStackTrace();
          }
          ((ViewModelCallback) target).viewModel.resultJson.setValue(json);
          return;
        }
      default:{
        ResponseHandler handler = (ResponseHandler)target;
        String string = (String)argument;
        handler.viewModel.responseData.postValue(string);
    }
  }
}

  /** The steps that carry no argument; each case casts target to the type its caller passes. */
  private void runOnTarget() {
    switch (kind) {
      case 3:
        // The voice could not be composed.
        Toast.makeText((Activity) target, "试听失败，请稍后重试", Toast.LENGTH_SHORT).show();
        return;
      case 4:
        // The download is tried again with the same param.
        FileUtils.downloadByParam((FileDownParam) target);
        return;
      case 5: {
        // Asked off the main thread; the star comment popup shows only when allowed.
        MarketCommentManager manager = (MarketCommentManager) target;
        if (MarketCommentManager.isCommentShown()) {
          manager.mainHandler.post(() -> manager.showStarCommentPop(0));
        }
        return;
      }
      case 6:
        // Recognised text follows: the input shows it in text mode.
        ((PicDeepAiRecognizeCallback) target).view.switchToTextMode();
        return;
      case 9:
        ((QuataVikAnswerActivity) target).hideLoading();
        return;
      case 10:
        // The same wait for the history page as when it is opened later.
        new MainActionRunnable(target, 16).run();
        return;
      case 11: {
        // The history page is the top page of the main tab layout.
        ExploreHistoryFragment fragment = (ExploreHistoryFragment) target;
        if (fragment.fragmentActivity instanceof MainActivity) {
          ((MainActivity) fragment.fragmentActivity).tabLayout.setTopFragment(fragment);
        }
        return;
      }
      case 12: {
        // The suggestions could not be loaded.
        ChatListFragment fragment = (ChatListFragment) target;
        fragment.binding.animationView.setVisibility(View.GONE);
        fragment.binding.titleText.setText("推荐加载失败");
        return;
      }
      default:
    }
  }
}
