/*
 * Polls a remote service for the state of a generation task and keeps the resulting video on the
 * device. fetch posts the task id, then acts on the returned taskStatus: it either schedules
 * another poll three seconds later through the main-thread handler, or stops polling and downloads
 * the finished video. When the shared listener is set, it gets a RefreshItemTask run on its
 * activity's UI thread. Each fetch first clears every pending handler message, so a new fetch
 * drops any poll already queued. The download helpers reuse a local file only when its length and
 * duration show it is complete.
 */
package app.quarolor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;
import com.privatro.libaiperson.fragment.RefreshItemTask;
import com.privatro.libaiperson.fragment.TaskStatusListener;

import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;
import logging.Logger2;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class UrlSource {

    /**
     * fetch treats this as a TaskStatusListener and uses its fragment's activity to reach the UI
     * thread.
     */
    static public StatusListener listener;
    /**
     * Bound to the main looper, so delayed polls run fetch on the main thread. The only message
     * code it handles is the one scheduleQuery sends, with the task id in obj.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 11181701) {
                fetch(msg.obj.toString());
            }
        }
    };
    /**
     * Set to the time of each fetch call; it is written only in fetch.
     */
    public static long lastRefreshTime = 0;

    public interface StatusListener {

    }

    public interface UrlCallback {
        void onUrl(String path);
    }

    /**
     * Queues a fetch of the task 3000 ms later. Messages are not deduplicated here; clearing them
     * is left to fetch and the stopping paths.
     */
    public static void scheduleQuery(String taskId) {
        if (handler != null) {
            Message message = new Message();
            message.what = 11181701;
            message.obj = taskId;
            handler.sendMessageDelayed(message, 3000);
        }
    }

    /*** 本地视频路径 */
    public static String localPath(String videoUrl) {
        // Two URLs that give the same name from getFileNameFromPath share one local file under
        // ai_person/video.
        String name = FileUtils.getFileNameFromPath(videoUrl);
        String save = FileUtils.getAiboxFilesDir(
                AppInitializer.getCurrentActivity(),
                "ai_person/video"
        );
        return TextUtils2.concat(save, name);
    }

    public static String getLocalCoverPath(String picUrl) {
        // Example: picUrl "abc" gives the ai_person folder plus a separator and "pic_abc.png". The
        // whole picUrl text goes into the name unchanged.
        return FileUtils.getAiboxFilesDir(AppInitializer.getCurrentActivity(), "ai_person")
                .concat(File.separator.concat("pic_" + picUrl + ".png"));
    }

    public static boolean isFileComplete(String path, String videoDuration) {
        if (!FileUtils.fileExists(path)) {
            return false;
        }
        long fileLength = FileUtils.getFileLength(path);
        // A file no longer than UserManage.videoMinSize counts as incomplete without its duration
        // being checked.
        if(fileLength>UserManage.videoMinSize){
            VideoFrameManager videoFrameManager = VideoFrameManager.getInstance();
            long videoDurationFromPath = videoFrameManager.getVideoDuration(path);
            // videoDuration is taken as seconds and compared in milliseconds, with a 3000 ms
            // allowance. For "10" the expected duration is 10000, so any positive local duration
            // over 7000 is accepted.
            long duration = AppUtils.toLong(videoDuration) * 1000L;
            //文件已下载不做处理
            if (videoDurationFromPath > 0 && videoDurationFromPath > (duration - 3 * 1000)) {
                Logger2.e("wdc 本地文件完整_videoDurationFromPath=" + videoDurationFromPath + ",duration=" + videoDuration);
                // A complete file is reported to the log service with its measured duration,
                // expected duration and length.
                UserManage.reportLog(AppInitializer.getCurrentActivity(),"kouboVideo","&isLoadVideo=1&videoDurationFromPath="+
                        videoDurationFromPath+"&duration="+videoDuration+"&fileLength="+fileLength);
                return true;
            }
        }

        return false;
    }

    /** 文件存在且非空 */
    public static boolean isFileExists(String path) {
        return FileUtils.fileExists(path) && FileUtils.getFileLength(path) > 0;
    }

    public static void download(DallaVoHistoryItemEntity item,
                                     UrlCallback callback
    ) {
        String url = item.videoUrl;
        String path = localPath(url);
        // A complete local copy is handed back at once, with no download.
        if (isFileComplete(path, item.duration)) {
            if (callback != null) {
                callback.onUrl(path);
            }
            return;
        }
        // A missing or incomplete file is removed first, so the download writes a fresh file at
        // the same path.
        FileUtils.deleteFileIfExists(path);
        FileDownParam param = new FileDownParam();
        param.setOutPath(path);
        param.setUrl(url);
        param.setOnFileWriteCallback(new FileUtils.DownloadCallback() {
            @Override
            public void onDownloadSuccess(String realPath) {
                if (callback != null) {
                    callback.onUrl(realPath);
                }
            }

            @Override
            public void onDownloadError(String path, FileDownParam pFileDownParam) {
                if (callback != null) {
                    // On error the caller still gets an address: the remote URL instead of a local
                    // path.
                    callback.onUrl(item.videoUrl);
                }
            }
        });
        FileUtils.downloadByParam(param);
    }

    /** The same as download: the video of item, local when complete, else fetched first. */
    public static void resolveVideoSource(DallaVoHistoryItemEntity item, UrlCallback callback) {
        download(item, callback);
    }

    /** Asks the task's state again now (the history page's refresh). */
    public static void refreshTask(String taskId) {
        fetch(taskId);
    }

    /** Where the video at url is kept on the device. */
    public static String resolve(String url) {
        return localPath(url);
    }

    /** Whether text is a web address. */
    public static boolean isValidUrl(String text) {
        return !TextUtils.isEmpty(text) && (text.startsWith("http://") || text.startsWith("https://"));
    }

    public static void fetch(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }

        lastRefreshTime = System.currentTimeMillis();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // The form carries the encrypted parameters, a fixed app code and the task id. A network
        // failure only schedules another poll.
        DataService.postEnqueue("https://tasks.example/papp/gethumantask",
                com.privatro.baselib.net.FormBodies.builder(
                        "param", AttributionHelper.getEncryptedParams(),
                        "appCode", "deepai"
                ).add("taskId", taskId).build(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                scheduleQuery(taskId);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                JSONObject jsonObject;
                try {
                    jsonObject = JSON.parseObject(string);
                } catch (RuntimeException e) {
                    jsonObject = null;
                }
                // An error page or other body that is not JSON is retried like a network failure.
                if (jsonObject == null) {
                    scheduleQuery(taskId);
                    return;
                }
                // Any code other than 1 is a failure. One specific msg text stops polling, and
                // every other message polls again in three seconds.
                int code = jsonObject.getInteger("code");
                if (code != 1) {
                    String msg = jsonObject.getString("msg");
                    if (msg.equals("无法获取任务请稍后重试!")) {
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                        return;
                    }
                    scheduleQuery(taskId);
                    return;
                }
                // The result field holds the task as JSON and is mapped to a history item, whose
                // taskStatus picks the branch below.
                String result = jsonObject.getString("result");
                DallaVoHistoryItemEntity item = (DallaVoHistoryItemEntity) com.privatro.baselib.utils.EntityJson.fromJson(
                        result, DallaVoHistoryItemEntity.class
                );
                int taskStatus = item.taskStatus;
                // Example: status 100 stops polling and downloads the video, 0 or 50 polls again
                // and refreshes the item, and 101 or more stops polling and refreshes. Any other
                // value, such as 20 or -1, does nothing, and since fetch already cleared the
                // queue, polling ends.
                switch (taskStatus) {
                    case 100:
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                        // No callback: the only effect is the file saved at localPath.
                        download(item, null);
                        if (listener != null) {
                            ((TaskStatusListener) listener).fragment.fragmentActivity.runOnUiThread(
                                    new RefreshItemTask(
                                            ((TaskStatusListener) listener), item
                                    )
                            );
                        }
                        FragmentCallbackManager callbackManager = FragmentCallbackManager.getInstance();
                        int id = AiFeatureTab.AI_PERSON.id;
                        callbackManager.dispatchLoading();
                        break;
                    case 0:
                    case 50:
                        // The next poll is queued before the UI refresh, so progress keeps being
                        // checked even when no listener is set.
                        scheduleQuery(taskId);
                        if (listener != null) {
                            ((TaskStatusListener) listener).fragment.fragmentActivity.runOnUiThread(
                                    new RefreshItemTask(
                                            ((TaskStatusListener) listener), item
                                    )
                            );
                        }
                        break;
                    default:
                        // Statuses above 100 end polling as 100 does, but no video is downloaded.
                        if (taskStatus > 100) {
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                            if (listener != null) {
                                ((TaskStatusListener) listener).fragment.fragmentActivity.runOnUiThread(
                                        new RefreshItemTask(
                                                ((TaskStatusListener) listener), item
                                        )
                                );
                            }
                            FragmentCallbackManager failedCallbackManager = FragmentCallbackManager.getInstance();
                            int failedId = AiFeatureTab.AI_PERSON.id;
                            failedCallbackManager.dispatchLoading();
                        }
                        break;
                }
            }
        });
    }
}
