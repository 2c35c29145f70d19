/*
 * Polls the server for the status of a picture-singing task and acts on the outcome, with helpers
 * for caching result videos and re-uploading source pictures. queryTaskStatus posts the task ID,
 * and each response that needs another look calls scheduleTaskQuery. That posts a delayed message
 * to the shared main-thread handler, whose handleMessage calls queryTaskStatus again, so polling
 * continues until a response ends it. Parsed results go to the single static resultListener. A
 * finished task triggers downloadVideo into the cache, and a failed task re-uploads its stored
 * source picture through uploadOriginalPic, downscaled first when the file is large.
 */
package calnovik.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;
import app.core.ResultFilter;
import com.privatro.baselib.entities.CropOriginalBean;
import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AcsParamProvider;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.MiscUtils;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;

import java.io.File;
import java.io.IOException;

import logging.Logger2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HistoryUtil {
    /**
     * Only one listener is held; assigning it replaces the previous one, and null stops result
     * delivery.
     */
    public static EntityCallback resultListener;//用于回调接口返回的最新结果

    /**
     * Bound to the main looper, so each scheduled poll runs queryTaskStatus on the main thread;
     * 11280923 is only the message code shared with scheduleTaskQuery, and the task ID travels in
     * msg.obj.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 11280923) {
                queryTaskStatus(msg.obj.toString());
            }
        }
    };
    /**
     * Set to the wall-clock millis at the start of every queryTaskStatus call with a non-empty ID.
     */
    public static long lastTaskTime = 0;

    /**
     * Queues one poll 3000 ms later without cancelling others; duplicates are dropped once the
     * first of them fires, because queryTaskStatus clears every pending message on the handler.
     */
    public static void scheduleTaskQuery(String taskId) {
        if (handler != null) {
            Message message = new Message();
            message.what = 11280923;
            message.obj = taskId;
            handler.sendMessageDelayed(message, 3000L);
        }
    }

    /**
     * Maps a video URL to a file under the ai_pic_sing/video app folder by its file name, so the
     * same URL gives the same cache path and two URLs with the same file name share one.
     */
    public static String getVideoCachePath(String videoUrl) {
        String filename = FileUtils.getFileNameFromPath(videoUrl);
        String videoDir = FileUtils.getAiboxFilesDir(AppInitializer.getCurrentActivity(), "ai_pic_sing/video");
        String videoFilePath = TextUtils2.concat(videoDir, filename);
        return videoFilePath;
    }

    //根据文件本地地址验证缓存视频的有效性：判断文件尺寸是否大于最小文件尺寸，如果过小可能文件没下载完整，无法播放
    public static boolean isCacheValid(String videoFilePath) {
        return FileUtils.fileExists(videoFilePath) && FileUtils.getFileLength(videoFilePath) > UserManage.videoMinSize;
    }

    //根据文件本地地址判断文件存在且尺寸大于0
    public static boolean isFileNonEmpty(String filePath){
        return FileUtils.fileExists(filePath) && FileUtils.getFileLength(filePath) > 0;
    }

    //下载视频，完成后回调
    public static void downloadVideo(final CalnoVikHistoryItemEntity entity, final FileCheckCallback callback) {
        //优先使用缓存
        if (isCacheValid(getVideoCachePath(entity.videoUrl))) {
            // A cached file larger than UserManage.videoMinSize is reused without any network
            // call; a null callback simply gets nothing.
            if (callback != null)
                callback.onFileReady(getVideoCachePath(entity.videoUrl));
            return;
        }
        final String videoFilePath = getVideoCachePath(entity.videoUrl);
        //删除已存在的文件，保证每次下载的都是最新的
        FileUtils.deleteFileIfExists(videoFilePath);
        // Reaching here means the cache check failed, and the old file at this path has just been
        // deleted, so the download writes a fresh one to the same path.
        FileDownParam param = new FileDownParam();
        param.setOutPath(videoFilePath);
        param.setUrl(entity.videoUrl);
        param.setOnFileWriteCallback(new FileUtils.DownloadCallback() {
            @Override
            public void onDownloadSuccess(String path) {
                if (callback != null)
                    callback.onFileReady(path);
            }

            @Override
            public void onDownloadError(String path, FileDownParam param) {
                // On error the caller receives the remote video URL instead of a local path, which
                // a player can still open directly.
                if (callback != null)
                    callback.onFileReady(entity.videoUrl);
            }
        });
        FileUtils.downloadByParam(param);

    }

    //查询服务器上的任务执行情况，以决定后续的动作
    public static void queryTaskStatus(String taskId) {
        // An empty or null ID returns without querying or rescheduling, which ends polling.
        if (TextUtils.isEmpty(taskId))
            return;
        lastTaskTime = System.currentTimeMillis();//记录最近一次查询的时间
        //清除已排队的查询消息
        if (handler != null) {
            // Clears every pending message and posted runnable on the handler, so duplicate queued
            // polls are dropped before this request is sent.
            handler.removeCallbacksAndMessages(null);
        }
        RequestBody body = com.privatro.baselib.net.FormBodies.builder("param", AcsParamProvider.getEncryptedParams(), "appCode", "deepai")
                .add("taskId", taskId)
                .build();
        DataService.postEnqueue("https://api.example/papp/getsingtask", body, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure retries after 3000 ms with the same task ID, with no retry
                // limit.
                scheduleTaskQuery(taskId);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String responseStr = response.body().string();
                JSONObject json = null;
                Integer codeValue = null;
                // Unparseable text or a missing code leaves codeValue null, which leads to a retry
                // below.
                try {
                    json = JSON.parseObject(responseStr);
                    codeValue = json == null ? null : json.getInteger("code");
                } catch (RuntimeException e) {
                    codeValue = null;
                }
                if (codeValue == null) {
                    scheduleTaskQuery(taskId);
                    return;
                }
                int code = codeValue;
                if (code == 1) {
                    // Code 1 carries the task entity in the result field; any other code goes to
                    // the else branch further down.
                    CalnoVikHistoryItemEntity entity = (CalnoVikHistoryItemEntity) com.privatro.baselib.utils.EntityJson.fromJson(json.getString("result"),
                            CalnoVikHistoryItemEntity.class);
                    // Both statuses reschedule and still push the in-progress entity to the
                    // listener on every poll.
                    if (entity.taskStatus == 0 || entity.taskStatus == 50) {//继续查询
                        scheduleTaskQuery(taskId);
                        if (resultListener != null) {
                            resultListener.onEntityUpdated(entity);
                        }
                    } else {
                        // A status other than 0, 50 or 100 that is not a failure matches neither
                        // branch, so nothing is rescheduled and polling stops without any
                        // callback.
                        if (entity.isFail()) {
                            //任务结束，取消任务查询
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                            //自动重传执行失败的任务的原图
                            //从SP中读出原图和任务ID绑定的json
                            String entityJson = SpConfig.getPrefs().getString("ai_pic_sing_source_pic_path", "");
                            if (!TextUtils.isEmpty(entityJson)) {
                                CropOriginalBean bean = (CropOriginalBean) com.privatro.baselib.utils.EntityJson.fromJson(entityJson,
                                        CropOriginalBean.class);
                                // A stored bean for another task is ignored, so only the picture
                                // bound to this task ID is resent.
                                if (bean != null && taskId.equals(bean.taskId)) {
                                    if (FileUtils.fileExists(bean.originalPath)) {
                                        long fileLength = FileUtils.getFileLength(bean.originalPath);
                                        Logger2.e("wdc fileLength=" + fileLength);
                                        // Files of 10485760 bytes or more go through decoding and
                                        // downscaling; smaller ones are uploaded unchanged by the
                                        // else branch below.
                                        if (fileLength >= 10485760L) {
                                            String filePath = bean.originalPath;

                                            // 压缩图片，并将压缩后的图片保存到指定目录
                                            String filename = String.valueOf(System.currentTimeMillis());
                                            // The copy is saved in ai_pic_sing under the current
                                            // millis plus .jpg, so each attempt writes a new file.
                                            String ext = "jpg";
                                            String outputPath = FileUtils.getAiboxFilesDir(AppInitializer.getCurrentActivity(),
                                                    "ai_pic_sing");
                                            Bitmap originalBitmap = BitmapFactory.decodeFile(filePath);
                                            // 获取旋转后的位图
                                            Bitmap rotatedBitmap = FileUtils.rotateBitmapByExif(filePath, originalBitmap);
                                            // Stays true only when the longer side exceeds 1024
                                            // and scaling happened; every other case uploads the
                                            // original path instead.
                                            boolean startCompresss = true;
                                            // 检查旋转后的位图是否为空
                                            if (rotatedBitmap != null) {
                                                int width = rotatedBitmap.getWidth();
                                                int height = rotatedBitmap.getHeight();
                                                // Landscape: the width becomes 1024 and the height
                                                // keeps the ratio, e.g. 3000x2000 scales by about
                                                // 0.3413 to 1024x682, since 682.67 is truncated.
                                                if (width > height) {//宽大于高，如果宽大于1024
                                                    if (width > 1024) {
                                                        int targetWidth = 1024;
                                                        float scaleRatio = (float) targetWidth / width;
                                                        int targetHeight = (int) (height * scaleRatio);
                                                        rotatedBitmap = Bitmap.createScaledBitmap(rotatedBitmap,
                                                                targetWidth,
                                                                targetHeight,
                                                                true);
                                                        ((ResultFilter) null).logMessage("wdc " +
                                                                "图片上传 - 宽度设置为 1024" +
                                                                "，执行压缩高度，压缩后 高度：", targetHeight);
                                                    } else {
                                                        startCompresss = false;
                                                    }
                                                } else {
                                                    // Portrait or square: the height becomes 1024, e.g.
                                                    // 1500x2000 scales by 0.512 to 768x1024; a picture
                                                    // whose longer side is at most 1024 is not scaled
                                                    // even though its file was large.
                                                    if (height > 1024) {
                                                        int targetHeight = 1024;
                                                        float scaleRatio = (float) targetHeight / height;
                                                        int targetWidth = (int) (width * scaleRatio);
                                                        rotatedBitmap = Bitmap.createScaledBitmap(rotatedBitmap,
                                                                targetWidth,
                                                                targetHeight,
                                                                true);
                                                        ((ResultFilter) null).logMessage("wdc " +
                                                                "图片上传 - 高度设置为 1024" +
                                                                "，执行压缩宽度，压缩后 宽度：", targetWidth);
                                                    } else {
                                                        startCompresss = false;
                                                    }
                                                }
                                            } else {
                                                // A null bitmap from decoding or rotation also falls
                                                // back to uploading the original.
                                                startCompresss = false;
                                            }
                                            // The save runs asynchronously;
                                            // CompressDownloadCallback then uploads the saved
                                            // copy, or the original when the save reports an empty
                                            // path.
                                            if (startCompresss) {
                                                //异步保存压缩后的图片到指定路径
                                                FileUtils.saveBitmapAsyncToPath(rotatedBitmap, new CompressDownloadCallback(taskId, filePath),
                                                        new File(outputPath, filename.concat(".").concat(ext)).getPath());
                                            } else {
                                                Logger2.e("wdc 不需要压缩,直接上传原图");
                                                uploadOriginalPic(filePath, taskId);
                                            }

                                        } else {
                                            uploadOriginalPic(bean.originalPath, taskId);
                                        }
                                    }
                                }
                            }

                            // The failed entity reaches the listener right after any upload is
                            // started, without waiting for that upload.
                            if (resultListener != null) {
                                resultListener.onEntityUpdated(entity);
                            }
                            FragmentCallbackManager callbackManager = FragmentCallbackManager.getInstance();
                            int id = AiFeatureTab.AI_PIC_SING.id;
                            callbackManager.dispatchLoading();
                        } else if (entity.taskStatus == 100) {
                            // Status 100 stops polling and caches the result video with no
                            // callback, since the entity itself goes to the listener right after.
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                            downloadVideo(entity, null);//没有需要回调的地方，这里直接传递null
                            if (resultListener != null) {
                                resultListener.onEntityUpdated(entity);
                            }
                            FragmentCallbackManager callbackManager = FragmentCallbackManager.getInstance();
                            int id = AiFeatureTab.AI_PIC_SING.id;
                            callbackManager.dispatchLoading();
                        }
                    }
                } else {
                    // For any code other than 1, exactly this msg text stops polling; any other
                    // message retries after 3000 ms.
                    if (json.getString("msg").equals("无法获取任务请稍后重试!")) {
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }

                    } else {
                        scheduleTaskQuery(taskId);
                    }
                }

            }
        });
    }

    /**
     * Implemented by whoever sets resultListener; receives in-progress, failed and finished
     * entities alike.
     */
    public interface EntityCallback {
        void onEntityUpdated(CalnoVikHistoryItemEntity entity);
    }

    /**
     * Receives a local file path, the remote URL after a failed video download, or an empty string
     * from FileWriteCallback on error.
     */
    public interface FileCheckCallback {
        void onFileReady(String path);
    }

    //上传原图
    public static void uploadOriginalPic(String picPath, String taskId) {
        // Sends a multipart form: the file part named after the local file, plus appCode, the
        // encrypted param and the task ID.
        String param = AcsParamProvider.getEncryptedParams();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        File file = new File(picPath);
        // OkHttp reads the file when the body is written, so the picture must still exist at
        // picPath when the request runs.
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
        builder.addFormDataPart("file", file.getName(), requestBody);// 添加图片数据
        builder.addFormDataPart("appCode", "deepai");
        builder.addFormDataPart("param", param);
        builder.addFormDataPart("taskId", taskId);//设置taskId参数

        DataService.postEnqueue("https://api.example/papp/submitsingtaskoriginalpic", builder.build(), new Callback() {
            // A failed upload is dropped with no retry and no report to the caller; a response
            // body is only logged.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                MiscUtils.logConcat("wdc responseStr=", responseStr);
            }
        });

    }
}
