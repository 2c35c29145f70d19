/*
 * Polls a remote dance task until it ends, then either downloads the result video or, on failure,
 * uploads the task's source image again. queryTaskStatus posts the status request, and each retry
 * goes through schedulePoll. schedulePoll queues a delayed message that pollHandler turns back
 * into queryTaskStatus on the main looper. Finished tasks go to getVideoPath, which stores the
 * local video path in the record found by findRecord. Failed tasks go to uploadOriginalImage,
 * sometimes after a downscale. All state is static and shared by every caller.
 */
package app.zaltarel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.util.ActivityContextHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.CropOriginalBean;
import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.entities.aipicdance.ZaltaRelRecordEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.MiscUtils;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.libpicdance.entities.DanceStyleNewConfigEntity;
import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.app.AppInitializer;
import app.aitool.model.AiFeatureTab;
import app.core.ResultFilter;
import logging.Logger2;

public final class ZaltaRelTaskManager {

    /**
     * Runs on the main looper, so queued polls query from the main thread. Only messages with the
     * code set by schedulePoll start a query, and the task id travels in msg.obj.
     */
    public static Handler pollHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==11051408){
                queryTaskStatus(msg.obj.toString());
            }
        }
    };
    /**
     * Set to the current time in milliseconds at the start of each queryTaskStatus call with a
     * non-empty id, before the request is sent.
     */
    public static long lastPollTime = 0;
    /**
     * One static listener for all tasks. It gets every in-progress, failed and finished result
     * that queryTaskStatus decodes, and is skipped when null.
     */
    public static TaskResultListener taskListener;

    public static List<DanceStyleNewConfigEntity.ResultBean> styleConfigs = new ArrayList<>();


    /**
     * Queues the next query for taskId 3000 ms later. The message code must match the one
     * pollHandler checks, or the poll never runs.
     */
    public static void schedulePoll(String taskId) {
        if (pollHandler != null) {
            Message message1 = new Message();
            message1.what = 11051408;
            message1.obj = taskId;
            pollHandler.sendMessageDelayed(message1, 3000);
        }
    }

    /**
     * Opens the shared DAO session on first use, then loads every record and scans them in order.
     * Returns the first record whose taskId equals the input, or null. Records with a null taskId
     * never match.
     */
    public static ZaltaRelRecordEntity findRecord(String inputTaskId) {
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(
                    ActivityContextHelper.openDatabase(ActivityFinisher.getInstance().application)
            );
        }
        List<ZaltaRelRecordEntity> allRecords = DbMigrationHelper.daoSession.zaltaRelRecordDao.loadAll();
        Iterator<ZaltaRelRecordEntity> iterator = allRecords.iterator();
        while (iterator.hasNext()) {
            ZaltaRelRecordEntity record = iterator.next();
            if (inputTaskId.equals(record.taskId)) {
                return record;
            }
        }
        return null;
    }


    public static void getVideoPath(ZaltaRelHistoryEntity items, final VideoPathListener listener) {

        String videoUrl = items.videoUrl;
        // With no video URL, the method returns without calling the listener at all.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }

        // A missing record is inserted with an empty local image path and read back, so the
        // download callback later has a row to update. If the read-back still finds nothing, the
        // method ends without notifying.
        ZaltaRelRecordEntity record = findRecord(items.taskId);
        if (record == null) {
            ZaltaRelRecordEntity newRecord = new ZaltaRelRecordEntity();
            newRecord.taskId = items.taskId;
            newRecord.localImgPath = "";
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(
                        ActivityContextHelper.openDatabase(ActivityFinisher.getInstance().application)
                );
            }
            DbMigrationHelper.daoSession.zaltaRelRecordDao.insert(newRecord);
            record = findRecord(items.taskId);
            if (record == null) {
                return;
            }
        }

        // A cached video is reused only when its file exists and is longer than
        // UserManage.videoMinSize. An empty or cut-short earlier download falls through to a fresh
        // download.
        if(!TextUtils.isEmpty(record.localServiceDancePath)){
            String videoPath = record.localServiceDancePath;
            if (FileUtils.fileExists(videoPath) && FileUtils.getFileLength(videoPath) > UserManage.videoMinSize) {
                if (listener != null) {
                    listener.onVideoPathReady(record.localServiceDancePath);
                }
                return;
            }
        }

        // If the URL yields the file name clip.mp4, the target is the ai_pic_dance files directory
        // plus /video_clip.mp4. Any file already at that path is deleted before the download
        // starts.
        String videoFileName = FileUtils.getFileNameFromUrl(videoUrl);
        String baseDir = FileUtils.getAiboxFilesDir(AppInitializer.application, "ai_pic_dance");
        String localVideoPath = baseDir + "/" + "video_" + videoFileName;

        FileUtils.deleteFileIfExists(localVideoPath);
        FileDownParam param = new FileDownParam();
        param.setOutPath(localVideoPath);
        param.setUrl(videoUrl);
        param.setOnFileWriteCallback(new FileUtils.DownloadCallback() {
            @Override
            public final void onDownloadSuccess(String path) {
                // The record is looked up again because the row may have changed or gone while the
                // download ran.
                ZaltaRelRecordEntity entity = findRecord(items.taskId);
                // The path and finished flag are set on a freshly loaded entity, and that entity
                // is written back when it still exists.
                if (entity != null) {
                    entity.localServiceDancePath = path;
                    entity.isFinish = true;
                    if (DbMigrationHelper.daoSession == null) {
                        DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(
                                ActivityContextHelper.openDatabase(ActivityFinisher.getInstance().application)
                        );
                    }
                    DbMigrationHelper.daoSession.zaltaRelRecordDao.update(entity);
                }
                if (listener != null) {
                    listener.onVideoPathReady(path);
                }
            }

            @Override
            public final void onDownloadError(String error, FileDownParam p) {
                // On error the listener gets the remote URL instead of a local path.
                // VideoDownloadListener tells the two apart by comparing the path with videoUrl.
                if (listener != null) {
                    listener.onVideoPathReady(items.videoUrl);
                }
            }
        });
        FileUtils.downloadByParam(param);
    }

    /**
     * Clearing every queued message first means a direct call replaces any poll waiting on the
     * handler instead of running next to it.
     */
    public static void queryTaskStatus(String id) {
        if (TextUtils.isEmpty(id))
            return;
        lastPollTime = System.currentTimeMillis();
        Handler handler = pollHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The form sends the encrypted attribution params, the app code and the task id. A network
        // failure just schedules the same id again.
        DataService.postEnqueue("https://api.zaltarel.example/papp/getdancetask", com.privatro.baselib.net.FormBodies.builder("param", AttributionHelper.getEncryptedParams(), "appCode", "YOUR_APP_CODE").add("taskId", id).build(), new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                schedulePoll(id);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 获取JSON对象
                JSONObject parsedObject;
                try {
                    parsedObject = JSON.parseObject(response.body().string());
                } catch (RuntimeException e) {
                    parsedObject = null;
                }
                // An error page or other body that is not JSON is retried like a network failure.
                if (parsedObject == null) {
                    schedulePoll(id);
                    return;
                }
                // 检查响应code
                if (parsedObject.getInteger("code") != 1) {
                    // 检查错误信息
                    if (!parsedObject.getString("msg").equals("无法获取任务请稍后重试!")) {
                        // Any other error message is treated as passing and polled again. Only
                        // that one specific message ends polling, by clearing the queue.
                        schedulePoll(id);
                        return;
                    }
                    // 清理队列
                    if (pollHandler != null) {
                        pollHandler.removeCallbacksAndMessages(null);
                    }
                    return;
                }

                // Statuses 0 and 50 are treated as in progress. The next poll is queued before the
                // listener sees the partial result.
                ZaltaRelHistoryEntity result = (ZaltaRelHistoryEntity) com.privatro.baselib.utils.EntityJson.fromJson(parsedObject.getString("result"), ZaltaRelHistoryEntity.class);
                if (result.taskStatus == 0 || result.taskStatus == 50) {
                    schedulePoll(id);
                    if (taskListener != null) {
                        taskListener.onTaskResult(result);
                    }
                    return;
                }

                // Decides between uploading the original file and saving a scaled copy first.
                // Every branch below that keeps the size unchanged sets it to false.
                boolean shouldCompress = true;
                if (result.isFail()) {
                    Handler h = pollHandler;
                    if (h != null) {
                        h.removeCallbacksAndMessages(null);
                    }
                    // 从本地获取任务图片路径
                    String taskJson = SpConfig.getPrefs().getString("ai_pic_dance_source_pic_path", "");
                    if (!TextUtils.isEmpty(taskJson)) {
                        CropOriginalBean crop = (CropOriginalBean) com.privatro.baselib.utils.EntityJson.fromJson(taskJson, CropOriginalBean.class);
                        // The saved image is used only when it belongs to this same task and the
                        // file is still on disk. Otherwise no upload happens, but the listener and
                        // loading dispatch below still run.
                        if (crop != null && id.equals(crop.taskId) && FileUtils.fileExists(crop.originalPath)) {
                            long fileSize = FileUtils.getFileLength(crop.originalPath);
                            Logger2.debug("wdc fileLength=" + fileSize);
                            // Files of 10485760 bytes (10 MiB) or more are decoded and possibly
                            // scaled. Smaller files are uploaded unchanged.
                            if (fileSize >= 10485760L) {
                                String imagePath = crop.originalPath;
                                long timestamp = System.currentTimeMillis();
                                String directory = FileUtils.getAiboxFilesDir(AppInitializer.getCurrentActivity(), "ai_pic_dance");
                                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                                // The bitmap is rotated by its EXIF data before it is measured, so
                                // the width and height below are taken after rotation.
                                bitmap = FileUtils.rotateBitmapByExif(imagePath, bitmap);
                                if (bitmap != null) {
                                    int originalWidth = bitmap.getWidth();
                                    int originalHeight = bitmap.getHeight();
                                    shouldCompress = true;

                                    // The longer side is capped at 1024 and the other side is
                                    // scaled by the same ratio. For 4000x3000 the ratio is 0.256,
                                    // giving 1024x768; for 3000x4000 the result is 768x1024.
                                    // Squares take the height branch. Images with both sides
                                    // within 1024 are not rescaled.
                                    if (originalWidth > originalHeight) {
                                        // 横图
                                        if (originalWidth > 1024) {
                                            float ratio = 1024f / originalWidth;
                                            int compressHeight = (int) (ratio * originalHeight);
                                            bitmap = Bitmap.createScaledBitmap(bitmap, 1024, compressHeight, true);
                                            ((ResultFilter) null).logMessage("wdc 图片上传 - 宽度设置为 1024，执行压缩高度，压缩后 高度：", compressHeight);
                                        } else {
                                            shouldCompress = false;
                                        }
                                    } else {
                                        // 竖图或方图
                                        if (originalHeight > 1024) {
                                            float ratio = 1024f / originalHeight;
                                            int compressWidth = (int) (ratio * originalWidth);
                                            bitmap = Bitmap.createScaledBitmap(bitmap, compressWidth, 1024, true);
                                            ((ResultFilter) null).logMessage("wdc 图片上传 - 高度设置为 1024，执行压缩宽度，压缩后 宽度：", compressWidth);
                                        } else {
                                            shouldCompress = false;
                                        }
                                    }
                                } else {
                                    // A file that cannot be decoded is uploaded as it is.
                                    shouldCompress = false;
                                }

                                if (!shouldCompress) {
                                    Logger2.debug("wdc 不需要压缩,直接上传原图");
                                    uploadOriginalImage(imagePath, id);
                                } else {
                                    // The copy is saved as <current millis>.jpg in the
                                    // ai_pic_dance directory. ImageCompressCallback then uploads
                                    // it, or uploads the original if the save returns an empty
                                    // path.
                                    String compressFilePath = new File(directory, String.valueOf(timestamp).concat(".").concat("jpg")).getPath();
                                    FileUtils.saveBitmapAsyncToPath(bitmap, new ImageCompressCallback(id, imagePath), compressFilePath);
                                }
                            } else {
                                uploadOriginalImage(crop.originalPath, id);
                            }
                        }
                    }

                    // The listener and the loading dispatch run whether or not an upload was
                    // started.
                    if (taskListener != null) {
                        taskListener.onTaskResult(result);
                    }
                    FragmentCallbackManager callbackManager = FragmentCallbackManager.getInstance();
                    int featureId = AiFeatureTab.AI_PIC_DANCE.id;
                    callbackManager.dispatchLoading();
                } else {
                    // Status 100 is the finished case. Polling stops and the video is downloaded
                    // with no listener, so only the stored record path is updated.
                    if (result.taskStatus == 100) {
                        Handler h = pollHandler;
                        if (h != null) {
                            h.removeCallbacksAndMessages(null);
                        }
                        getVideoPath(result, (VideoPathListener) null);

                        if (taskListener != null) {
                            taskListener.onTaskResult(result);
                        }
                        FragmentCallbackManager callbackManager = FragmentCallbackManager.getInstance();
                        int featureId = AiFeatureTab.AI_PIC_DANCE.id;
                        callbackManager.dispatchLoading();
                    } else {
                        // Any other status ends polling with no message, since the queue was
                        // already cleared when this query began.
                        return;
                    }
                }
            }
        });
    }

    public static void uploadOriginalImage(String filePath, String taskId) {
        String appCode = "YOUR_APP_CODE";
        String param = AttributionHelper.getEncryptedParams();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File imageFile = new File(filePath);
        RequestBody fileBody = RequestBody.create(imageFile, MediaType.parse("image/*"));
        builder.addFormDataPart("file", imageFile.getName(), fileBody);
        builder.addFormDataPart("appCode", appCode);
        builder.addFormDataPart("param", param);
        builder.addFormDataPart("taskId", taskId);

        DataService.postEnqueue("https://api.zaltarel.example/papp/submitdancetaskoriginalpic", builder.build(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String resString = response.body().string();
                MiscUtils.logConcat("wdc responseStr=", resString);
            }
        });
    }

    /**
     * Receives each status result that queryTaskStatus decodes, including in-progress ones.
     */
    public interface TaskResultListener {
        void onTaskResult(ZaltaRelHistoryEntity entity);
    }

    /**
     * Receives either a local video path or, after a failed download, the remote videoUrl.
     */
    public interface VideoPathListener {
        void onVideoPathReady(String path);
    }
}
