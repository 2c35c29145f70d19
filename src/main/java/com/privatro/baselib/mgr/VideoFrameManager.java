/*
 * Collects video helpers behind one lazily built shared instance. It reads a first frame or a
 * duration with MediaMetadataRetriever, cuts a clip or extracts frames with FFmpeg, and checks a
 * remote video address with an HTTP HEAD request. getFirstFrame and loadFirstFrameCached share one
 * in-memory frame cache, keyed by the path string they were called with. extractClip hands its
 * FFmpeg run to a cached pool that is rebuilt on demand once it has been shut down. Results come
 * back through FileResultCallback, VideoListener or PlayCallback, and the probe switches to the
 * current activity's UI thread for every outcome except a 200.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.privatro.baselib.utils.AppUtils;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.privatro.baselib.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.app.AppInitializer;
import logging.Logger2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class VideoFrameManager {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built object to other
     * threads.
     */
    public volatile static VideoFrameManager instance;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Entries are never removed here. Two spellings of the same file get separate entries, because
     * the key is the exact string passed in.
     */
    public final HashMap<String, Bitmap> frameCache = new HashMap<>();
    /**
     * Built lazily by the getters below. Go through the getters, because a field may be null or
     * already shut down.
     */
    public ExecutorService cachedPool, singleExecutor, scheduledExecutor;

    public static VideoFrameManager getInstance() {
        if (instance == null) {
            synchronized (VideoFrameManager.class) {
                // This second check runs inside the lock, so a thread that waited for the lock
                // finds the instance the first thread built instead of creating another.
                if (instance == null) {
                    instance = new VideoFrameManager();
                }
            }
        }
        return instance;
    }

    /**
     * Appends a space after every item, including the last: {"ffmpeg","-i","a.mp4"} gives "ffmpeg
     * -i a.mp4 ".
     */
    public static String joinWithSpaces(String[] array) {
        StringBuilder sb = new StringBuilder();
        for (String item : array) {
            sb.append(item).append(" ");
        }
        return sb.toString();
    }

    /**
     * Scales original by the ratio target/targetValue, dividing when the ratio is below 1 and
     * multiplying otherwise, so both directions enlarge. For example, 100 with 50/100 gives
     * 100/0.5 = 200, and 100 with 200/100 also gives 200. Casting target keeps the ratio
     * fractional. A targetValue of 0 gives an infinite ratio, or NaN when target is also 0.
     */
    public static float computeScale(int original, int target, int targetValue) {
        float originalScale = (float) target / targetValue;
        if (originalScale < 1.0f) {
            return original / originalScale;
        } else {
            return original * originalScale;
        }
    }

    public ExecutorService getCachedThreadPool() {
        // A pool that was shut down elsewhere is replaced rather than reused, because an executor
        // rejects new tasks after shutdown.
        if (cachedPool == null || cachedPool.isShutdown() || cachedPool.isTerminated()) {
            if (cachedPool != null) {
                Logger2.warn("线程池检验，线程池是否 Shutdown = " + cachedPool.isShutdown());
                Logger2.warn("线程池检验，线程池是否 Terminated = " + cachedPool.isTerminated());
            }
            cachedPool = Executors.newCachedThreadPool();
        }
        return cachedPool;
    }

    public ExecutorService getScheduledThreadPool() {
        if (scheduledExecutor == null || scheduledExecutor.isShutdown() || scheduledExecutor.isTerminated()) {
            if (scheduledExecutor != null) {
                Logger2.warn("线程池检验，线程池是否 Shutdown = " + scheduledExecutor.isShutdown());
                Logger2.warn("线程池检验，线程池是否 Terminated = " + scheduledExecutor.isTerminated());
            }
            // Same rebuild rule as the cached pool, with five core threads.
            scheduledExecutor = Executors.newScheduledThreadPool(5);
        }
        return scheduledExecutor;
    }

    public ExecutorService getSingleThreadExecutor() {
        if (singleExecutor == null || singleExecutor.isShutdown() || singleExecutor.isTerminated()) {
            if (singleExecutor != null) {
                Logger2.warn("线程池检验，线程池是否 Shutdown = " + singleExecutor.isShutdown());
                Logger2.warn("线程池检验，线程池是否 Terminated = " + singleExecutor.isTerminated());
            }
            singleExecutor = Executors.newSingleThreadExecutor();
        }
        return singleExecutor;
    }

    /**
     * Reads the frame at time 0 of a local file. When isTiaoshiChannel is true, the cached value
     * is not used and nothing is stored, so every call decodes the file again.
     */
    public Bitmap getFirstFrame(String videoPath) {
        Bitmap getCacheBitmap = frameCache.get(videoPath);
        Logger2.debug("获取第一帧 - 路径=" + videoPath);
        Logger2.debug("获取第一帧 - 线程=" + Thread.currentThread().getName());
        if (UserManage.isTiaoshiChannel()) {
            // A missing file returns null before any retriever is created, and nothing is cached
            // for it.
            if (!new File(videoPath).exists()) {
                return null;
            }
            Bitmap bitmap = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                bitmap = retriever.getFrameAtTime(0);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // Releasing in finally frees the retriever both after a frame is read and after an
                // exception.
                releaseRetriever(retriever);
            }
            return bitmap;
        }
        Logger2.debug("获取第一帧 - cache=" + getCacheBitmap);
        if (getCacheBitmap == null) {
            if (!new File(videoPath).exists()) {
                return null;
            }
            Bitmap bitmap = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                bitmap = retriever.getFrameAtTime(0);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                releaseRetriever(retriever);
            }
            // A null frame is stored as well, but get then returns null for it, so the next call
            // decodes again.
            frameCache.put(videoPath, bitmap);
            getCacheBitmap = bitmap;
        }
        Logger2.debug("获取第一帧 - 结果 bitmap=" + getCacheBitmap);
        return getCacheBitmap;
    }

    /**
     * Works like the caching path of getFirstFrame, but reads from DataService.url(path) and skips
     * the file existence check. The cache key is the untouched path, so later calls with the same
     * argument hit the cache.
     */
    public Bitmap loadFirstFrameCached(String path) {
        Bitmap getCacheBitmap = frameCache.get(path);
        Logger2.debug("获取第一帧 - cache=" + getCacheBitmap);
        Logger2.debug("获取第一帧 - 路径=" + path);
        Logger2.debug("获取第一帧 - 线程=" + Thread.currentThread().getName());
        if (getCacheBitmap == null) {
            Bitmap bitmap;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(com.privatro.baselib.net.DataService.url(path));
                bitmap = retriever.getFrameAtTime(0);
                Logger2.debug("获取第一帧 - bitmap = " + bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                releaseRetriever(retriever);
            }
            frameCache.put(path, bitmap);
            return bitmap;
        }
        return getCacheBitmap;
    }

    public void extractClip(final String mInputPath, final String mOutPath, final FileUtils.FileResultCallback callback) {
        try {
            Activity activity = AppInitializer.getCurrentActivity();
            // -t 20 limits the output to 20 seconds, and -c copy copies the streams without
            // re-encoding. The first element is the program name.
            final String[] cmds = new String[]{"ffmpeg", "-i", mInputPath, "-t", String.valueOf(20), "-c", "copy", mOutPath};
            StringBuilder sb = new StringBuilder();
            for (String s : cmds) {
                sb.append(s).append(" ");
            }
            Logger2.debug("执行 FFmpeg 命令行：[" + sb.toString().trim() + "]");
            cachedPool = getCachedThreadPool();
            // extractClip returns at once because the run happens on the cached pool. callback is
            // handed on to FfmpegCommandTask.
            cachedPool.submit(new FfmpegCommandTask(this, cmds, mOutPath, activity, callback));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while preparing reports an empty string instead of a path, on the
            // calling thread.
            callback.onResult("");
        }
    }

    public static void probeVideoUrl(String url, PlayCallback callback) {
        // A new client is built for every probe, with 5-second connect and read timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(new com.privatro.baselib.net.DataServiceInterceptor())
                .build();

        Request request = new Request.Builder()
                .url(url)
                .head() // 只发 HEAD，不下载内容
                .build();

        // enqueue returns at once, and the methods below run on an OkHttp worker thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a transport error, the toast is shown on the UI thread even when callback is
                // null. onPlayFail and the report happen only when callback is non-null.
                AppInitializer.getCurrentActivity().runOnUiThread(() -> {
                    com.privatro.baselib.utils.SharedHelpers.showToast("无法连接到视频地址", Toast.LENGTH_SHORT);
                    if (callback != null) {
                        callback.onPlayFail();
                        UserManage.reportLog(AppInitializer.getCurrentActivity(), "videoPlay", "&msg=playFail&url=" + AppUtils.urlEncode(url) + "&error=" + AppUtils.urlEncode(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only exactly 200 counts as normal, so any other code goes to the branches below.
                // onUrlNormal runs on the OkHttp thread rather than the UI thread, and no toast is
                // shown.
                if (response.code() == 200) {
                    if (callback != null) {
                        UserManage.reportLog(AppInitializer.getCurrentActivity(), "videoPlay", "&msg=onUrlNormal&url=" + AppUtils.urlEncode(url));
                        callback.onUrlNormal();
                    }
                } else if (response.code() == 404) {
                    AppInitializer.getCurrentActivity().runOnUiThread(() -> {
                        com.privatro.baselib.utils.SharedHelpers.showToast("视频内容失效,请重新生成", Toast.LENGTH_SHORT);
                        if (callback != null) {
                            callback.onVideoInvalid();
                        }
                    });
                } else {
                    AppInitializer.getCurrentActivity().runOnUiThread(() -> {
                        com.privatro.baselib.utils.SharedHelpers.showToast("视频加载失败", Toast.LENGTH_SHORT);
                        if (callback != null) {
                            callback.onPlayFail();
                            UserManage.reportLog(AppInitializer.getCurrentActivity(), "videoPlay", "&msg=playFail&url=" +
                                    AppUtils.urlEncode(url) + "&code=" + response.code());
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns 0 for a missing file, a null metadata value or any exception. Otherwise it returns
     * the value stored under metadata key 9, parsed as a long.
     */
    public static long getVideoDuration(String path) {
        if (!new File(path).exists()) {
            return 0;
        }
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(9);
            if (value == null) {
                value = String.valueOf(0);
            }
            // Text that is not a whole number throws here and is caught below, which leaves
            // duration at 0.
            duration = Long.parseLong(value);

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            releaseRetriever(retriever);
        }
        return duration;
    }

    /**
     * release can throw. Catching it here keeps a release failure from replacing a frame or
     * duration that was already read.
     */
    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface VideoListener {
        /** The frames extracted so far (all of them on success; possibly none on failure). */
        void onFramesExtracted(List<String> framePathList);
    }

    /** The executor of the frame extraction in flight; a new extraction shuts the old one down. */
    public ExecutorService executor;

    /**
     * Each call makes a new single-thread executor and does not store it in executor.
     */
    public ExecutorService newExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    /**
     * Extracts frames of the video at frameRate per second into outputPattern; the files found in
     * frameDir afterwards are added to framePaths and handed to the listener.
     */
    public void extractFrames(String videoPath, float frameRate, String outputPattern, Activity activity,
                              VideoListener listener, ArrayList<String> framePaths, File frameDir) {
        // -r sets the output frame rate: a frameRate of 0.5 becomes the text "0.5" and writes one
        // frame every two seconds.
        String[] cmds = new String[]{"ffmpeg", "-i", videoPath, "-r", String.valueOf(frameRate), outputPattern};
        Logger2.debug("执行 FFmpeg 命令行：[" + joinWithSpaces(cmds) + "]");
        // No executor from this class is used here; the outcome goes through FrameExtractCallback.
        FFmpegCommand.runCmd(cmds, new FrameExtractCallback(activity, listener, framePaths, frameDir));
    }

    /**
     * probeVideoUrl calls one of these methods per probe, and only when callback is non-null:
     * onPlayFail on a transport error or a status other than 200 and 404.
     */
    public interface PlayCallback {
        void onUrlNormal();

        void onPlayFail();

        void onVideoInvalid();
    }
}
