/*
 * Polls the server for the status of an image-to-video task and reacts when it finishes.
 * queryVideoSchedule sends the request; a failure or unfinished task schedules another query
 * through sendQueryDelayed, whose message the main-looper handler turns back into
 * queryVideoSchedule, forming a polling loop. Every query first clears all pending handler
 * messages, so at most one delayed query waits. A failed or successful task ends the loop and
 * notifies the static listener, and success also downloads the video unless it is already stored.
 * saveVideoResource is separate: it caches a source image for a resource id.
 */
package app.imgvideo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.mgr.CropImageManager;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.ImageLoadTask;

import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;

import navigation.ActivityNavigator;
import debug.DebugLog;
import logging.Logger2;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class VideoScheduler {
    /**
     * Receives every task update; when null, updates are dropped but polling still continues.
     */
    public static VideoTaskListener listener;
    /**
     * Bound to the main looper, so each delayed query starts from the main thread.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // 4181808 marks a delayed schedule query carrying the task id
            if (message.what == 4181808) {
                VideoScheduler.queryVideoSchedule(AppUtils.toInt(message.obj.toString()));
            }
        }
    };
    /**
     * Wall-clock time in milliseconds at which the latest query was sent.
     */
    public static long lastQueryTime = 0;

    public interface VideoSaveCallback {
        void onLocalImageReady(String localImgUrl);
    }

    public interface VideoTaskListener {
        void onTaskUpdate(PelleTorHistoryEntity.ListDTO listDTO);
    }

    /**
     * The id travels as a boxed Integer and is read back through toString and AppUtils.toInt, so
     * id 42 becomes "42" and then 42 again; nothing is sent if the handler is null.
     */
    public static void sendQueryDelayed(int i, long delayMillis) {
        if (handler != null) {
            Logger2.logDebug("dev sendHandler");
            Message message = new Message();
            message.what = 4181808;
            message.obj = Integer.valueOf(i);
            handler.sendMessageDelayed(message, delayMillis);
        }
    }

    /**
     * An image already cached at its crop path is registered only when CropImageManager has no
     * entry for this id and URL, avoiding a duplicate; otherwise it is downloaded on the FileUtils
     * executor and ResourceSaveCallback registers it afterwards.
     */
    public static void saveVideoResource(int i, String str) {
        String buildCropCachePath = CropImageManager.getCropLocalPath(str);
        if (FileUtils.fileExists(buildCropCachePath)) {
            Logger2.logDebug("dev lg_已保存");
            if (CropImageManager.findCropImageForUrl(i, str) == null) {
                CropImageManager.getInstance().insertSourceImage(buildCropCachePath, i);
                return;
            }
            return;
        }
        ResourceSaveCallback resourceSaveCallback = new ResourceSaveCallback(i);
        FileUtils.getExecutor().execute(new ImageLoadTask(str, buildCropCachePath, resourceSaveCallback, 0));
    }

    public static void queryVideoSchedule(final int i) {
        DebugLog.log("dev queryImgToVideoSchedule_id=", i);
        Handler handler2 = handler;
        if (handler2 != null) {
            // Clearing every message drops a pending query for any task id, so a new query
            // replaces an existing loop rather than running beside it.
            handler2.removeCallbacksAndMessages(null);
        }
        lastQueryTime = System.currentTimeMillis();
        // Sends the encrypted attribution parameters, the app code, lastId 0 and the task id,
        // passed to ActivityNavigator.addParam with the key "id".
        DataService.getEnqueue("https://server.example/papp/image_to_video_record", ActivityNavigator.addParam(i, com.privatro.baselib.net.FormBodies.builder("param", AttributionHelper.getEncryptedParams(), "appCode", "YOUR_APP_CODE").add("lastId", "0"), "id"), new Callback() {
            @Override
            public void onFailure(Call call, IOException iOException) {
                // Network errors retry the same id after 3 s with no limit on attempts.
                VideoScheduler.sendQueryDelayed(i, 3000L);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject parseObject;
                try {
                    parseObject = JSON.parseObject(response.body().string());
                } catch (RuntimeException e) {
                    parseObject = null;
                }
                // An error page or other body that is not JSON is retried like a network failure.
                if (parseObject == null) {
                    VideoScheduler.sendQueryDelayed(i, 3000L);
                    return;
                }
                // Only the first entry of the result list is read.
                if (parseObject.getInteger("code").intValue() == 1) {
                    PelleTorHistoryEntity.ListDTO listDTO = ((PelleTorHistoryEntity) com.privatro.baselib.utils.EntityJson.fromJson(parseObject.getString("result"), PelleTorHistoryEntity.class)).list.get(0);
                    int intValue = listDTO.taskStatus;
                    // Status 0 or 50: query again later
                    if (intValue == 0 || intValue == 50) {
                        // The next query uses the id the server returned; inline tasks are polled
                        // every 2 s, others every 3 s.
                        VideoScheduler.sendQueryDelayed(listDTO.id, listDTO.getIsInline() ? 2000L : 3000L);
                        if (VideoScheduler.listener != null) {
                            VideoScheduler.listener.onTaskUpdate(listDTO);
                            return;
                        }
                        return;
                    } else if (listDTO.getIsBornFailed()) {
                        if (VideoScheduler.handler != null) {
                            VideoScheduler.handler.removeCallbacksAndMessages(null);
                        }
                        if (VideoScheduler.listener != null) {
                            VideoScheduler.listener.onTaskUpdate(listDTO);
                        }
                        FragmentCallbackManager fragmentCallbackManager = FragmentCallbackManager.getInstance();
                        int id = AiFeatureTab.AI_IMG_VIDEO.id;
                        fragmentCallbackManager.dispatchLoading();
                        return;
                    } else if (listDTO.getIsBornSuccess()) {
                        if (VideoScheduler.handler != null) {
                            VideoScheduler.handler.removeCallbacksAndMessages(null);
                        }
                        if (!TextUtils.isEmpty(listDTO.video)) {
                            Logger2.logInfo("dev 文件开始下载 = " + listDTO.video);
                            // With id 42 and an extension of mp4 the file is video_42.mp4 in the
                            // ai_img_video directory.
                            String fileName = "video_" + listDTO.id + "." + FileUtils.getFileExtension(listDTO.video);
                            String aiboxFilesDir = FileUtils.getAiboxFilesDir(AppInitializer.getCurrentActivity(), "ai_img_video");
                            String path = new File(aiboxFilesDir, fileName).getPath();
                            // A file already larger than UserManage.videoMinSize is reused; a
                            // missing or smaller one is downloaded again.
                            if (!FileUtils.isFileLargerThan(UserManage.videoMinSize, path)) {
                                FileUtils.downloadFileToPath(listDTO.video, aiboxFilesDir, fileName, new VideoDownloadCallback(listDTO));
                            }
                        }
                        if (VideoScheduler.listener != null) {
                            VideoScheduler.listener.onTaskUpdate(listDTO);
                        }
                        FragmentCallbackManager fragmentCallbackManager = FragmentCallbackManager.getInstance();
                        int id = AiFeatureTab.AI_IMG_VIDEO.id;
                        fragmentCallbackManager.dispatchLoading();
                        return;
                    } else {
                        // Any other status schedules no further query, and since the handler was
                        // cleared at the start, polling stops without notifying the listener.
                        return;
                    }
                }
                String string = parseObject.getString("msg");
                // This one message stops polling; any other message with a code other than 1
                // retries after 3 s.
                if (string.equals("无法获取任务请稍后重试!")) {
                    if (VideoScheduler.handler != null) {
                        VideoScheduler.handler.removeCallbacksAndMessages(null);
                        return;
                    }
                    return;
                }
                VideoScheduler.sendQueryDelayed(i, 3000L);
            }
        });
    }
}
