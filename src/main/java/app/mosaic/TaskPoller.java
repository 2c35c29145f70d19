/*
 * Polls redraw tasks: scheduleQuery posts a delayed message to a main-looper handler,
 * handleMessage turns it into queryTaskStatus, and that call POSTs the task id and acts on the
 * returned status. The static handler and listener are shared by every caller. Each query first
 * clears all pending messages, including those for other task ids. listener, when set, must be a
 * HistoryTaskListener, whose fragment receives item and list refreshes on its UI thread.
 * buildCachePath is also used by MosaicImageDownloader to cache finished results.
 */
package app.mosaic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.privatro.baselib.utils.FilePaths;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaipicmosaic.entities.PelviNorHistoryEntity;
import com.privatro.libaipicmosaic.fragment.HistoryTaskListener;
import com.privatro.libaipicmosaic.fragment.RefreshItemRunnable;

import java.io.IOException;

import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;
import okhttp3.Call;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Polls a redraw task's status through a main-thread handler, every three seconds, until the
 * server reports a final state; then the history is loaded again, to follow its next task.
 */
public final class TaskPoller {

    /**
     * Set by callers outside this class. queryTaskStatus casts it to HistoryTaskListener, so any
     * other implementation throws ClassCastException once a status arrives.
     */
    public static MosaicListener listener;

    /**
     * Bound to the main looper, so a scheduled query starts on the main thread even when it was
     * scheduled from a network callback.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with this what code, the same one scheduleQuery sets, are handled; obj
            // carries the task id.
            if (msg.what == 12131423) {
                queryTaskStatus(msg.obj.toString());
            }
        }
    };

    // Queries the task status again after three seconds
    public static void scheduleQuery(final String taskId) {
        // sendMessageDelayed may be called from any thread, which lets the HTTP callbacks below
        // schedule the next query.
        if (handler != null) {
            Message message = new Message();
            message.what = 12131423;
            message.obj = taskId;
            handler.sendMessageDelayed(message, 3000);
        }
    }

    /**
     * Joins the feature's files directory with the file name taken from the url; both the cache
     * check and the download in MosaicImageDownloader use this path.
     */
    public static String buildCachePath(String url) {
        String fileName = FileUtils.getFileNameFromUrl(url);
        String outputPath = FileUtils.getAiboxFilesDir(AppInitializer.getCurrentActivity(), "ai_pic_mosaic");
        return FilePaths.join(outputPath, "/", fileName);
    }

    public static void queryTaskStatus(final String taskId) {
        // An empty or null id returns here without scheduling anything, so no further query is
        // queued for it.
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        if (handler != null) {
            // Clears every pending message and callback, not just this task's, so no older delayed
            // query is left queued behind this one.
            handler.removeCallbacksAndMessages(null);
        }

        String url = "https://app.example/papp/part_redraw/query_schedule";
        // The form carries the encrypted attribution parameters, a fixed app code and the task id.
        RequestBody formBody = com.privatro.baselib.net.FormBodies.builder("param", AttributionHelper.getEncryptedParams(), "appCode", "deepai")
                .add("taskId", taskId)
                .build();
        DataService.postEnqueue(url, formBody, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is retried after the same three-second delay, with no limit on
                // attempts in this code.
                scheduleQuery(taskId);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject jsonObject;
                try {
                    jsonObject = JSON.parseObject(response.body().string());
                } catch (RuntimeException e) {
                    jsonObject = null;
                }
                // An error page or other body that is not JSON is retried like a network failure.
                if (jsonObject == null) {
                    scheduleQuery(taskId);
                    return;
                }
                // A code other than 1 stops polling only when msg equals the one literal below;
                // any other error message is retried.
                if (jsonObject.getInteger("code") != 1) {
                    if (jsonObject.getString("msg").equals("无法获取任务请稍后重试!")) {
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                    } else {
                        scheduleQuery(taskId);
                    }
                    return;
                }
                // The result field is read as a string and parsed into the history entity, whose
                // taskStatus selects the branch below.
                PelviNorHistoryEntity entity = (PelviNorHistoryEntity) com.privatro.baselib.utils.EntityJson.fromJson(jsonObject.getString("result"), PelviNorHistoryEntity.class);
                int status = entity.taskStatus;
                // Statuses 0 and 50 keep polling and refresh the item with the partial entity.
                // Status 100 and anything above 100 stop polling. Any other value schedules
                // nothing, so polling ends with no refresh.
                if (status == 50 || status == 0) {
                    scheduleQuery(taskId);
                    if (listener != null) {
                        HistoryTaskListener taskListener = (HistoryTaskListener) listener;
                        // The HTTP callback may run off the main thread, so the item refresh is
                        // posted through runOnUiThread.
                        taskListener.fragment.fragmentActivity.runOnUiThread(new RefreshItemRunnable(taskListener, entity));
                    }
                } else if (status > 100) {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    if (listener != null) {
                        HistoryTaskListener taskListener = (HistoryTaskListener) listener;
                        taskListener.fragment.fragmentActivity.runOnUiThread(new RefreshItemRunnable(taskListener, entity));
                        // The list is loaded again, which follows the next task still being made.
                        taskListener.fragment.fragmentActivity.runOnUiThread(taskListener.fragment::refreshList);
                    }
                    FragmentCallbackManager callbackManager = FragmentCallbackManager.getInstance();
                    int id = AiFeatureTab.AI_PIC_MOSAIC.id;
                    // Both stopping branches clear the fragment loading state after the refreshes
                    // are posted.
                    callbackManager.removeFragmentLoading();
                } else if (status == 100) {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    // Only images whose status is 4 are probed. The downloader gets a null
                    // callback, so the result is just stored at buildCachePath for later use.
                    for (PelviNorHistoryEntity.ImgInfo info : entity.imgInfos) {
                        if (info.status == 4) {
                            String videoUrl = info.imgUrl;
                            VideoFrameManager.getInstance().probeVideoUrl(videoUrl, new MosaicImageDownloader(videoUrl, null));
                        }
                    }
                    if (listener != null) {
                        HistoryTaskListener taskListener = (HistoryTaskListener) listener;
                        taskListener.fragment.fragmentActivity.runOnUiThread(new RefreshItemRunnable(taskListener, entity));
                        // The list is loaded again, which follows the next task still being made.
                        taskListener.fragment.fragmentActivity.runOnUiThread(taskListener.fragment::refreshList);
                    }
                    FragmentCallbackManager callbackManager = FragmentCallbackManager.getInstance();
                    int id = AiFeatureTab.AI_PIC_MOSAIC.id;
                    callbackManager.removeFragmentLoading();
                }
            }
        });
    }

    public interface ResultListener {
    }

    /**
     * Type of the static listener; queryTaskStatus requires the instance to be a
     * HistoryTaskListener.
     */
    public interface MosaicListener {
    }
}
