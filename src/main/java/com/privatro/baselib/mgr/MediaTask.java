/*
 * Runs one of three jobs, casting receiver, argument and extra to the types that job needs. Type 0
 * continues NewYearEffectCallback's work by submitting an overlay task on a fresh pool. Type 1
 * loads an image URL into an ImageView. Any other value shows a history video's cached first frame
 * or a placeholder. A mismatch between the type and the objects fails with a ClassCastException at
 * run time.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.app.AppInitializer;
import adapters.ImgVideoHistoryAdapter;
import com.privatro.baselib.R;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.ImageLoader;
import logging.Logger2;
import trailer.list.BitmapSetTask;
import trailer.list.TrailerHistoryAdapter;

import java.io.File;
import java.util.concurrent.ExecutorService;

// Runnable shared by several tasks; taskType selects which one runs.
public final class MediaTask implements Runnable {
    public final int taskType;
    public final Object receiver;
    public final Object argument;
    public final Object extra;

    public MediaTask(Object receiver, Object argument, Object extra, int taskType) {
        this.taskType = taskType;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                // Type 0 expects receiver to be the NewYearEffectCallback, argument the video path
                // and extra the result callback, which is how that callback builds it.
                NewYearEffectCallback effectCallback = (NewYearEffectCallback) this.receiver;
                String videoPath = (String) this.argument;
                FileUtils.FileResultCallback callback = (FileUtils.FileResultCallback) this.extra;
                VideoFrameManager manager = effectCallback.owner;
                Activity activity = AppInitializer.getCurrentActivity();
                // Keeps the directory prefix with its trailing separator, e.g. /a/b/clip.mp4 gives
                // /a/b/. With no separator, lastIndexOf returns -1 and the prefix is empty.
                String substring = videoPath.substring(0, videoPath.lastIndexOf(File.separator) + 1);
                String fileNameFromPath = FileUtils.getFileNameFromPath(videoPath);
                String effectPath = com.privatro.baselib.utils.FilePaths.join(substring, "effict_", fileNameFromPath);
                File file = new File(effectPath);
                // A leftover file at the effect path is deleted first so the overlay starts with
                // no file there. The delete result is only logged.
                if (file.exists()) {
                    Logger2.info("压缩文件存在，立即删除 = " + file.delete());
                }
                ExecutorService cachedThreadPool = manager.getCachedThreadPool();
                // The new pool is stored on the manager, so later cachedPool.shutdown calls on the
                // manager reach the pool this task runs on.
                manager.cachedPool = cachedThreadPool;
                cachedThreadPool.submit(new OverlayVideoTask(activity, manager, callback, file, videoPath, effectPath));
                return;
            case 1:
                ImgVideoHistoryAdapter imgVideoAdapter = (ImgVideoHistoryAdapter) this.receiver;
                ImageView imageView = (ImageView) this.extra;
                String url = (String) this.argument;
                ImageLoader.loadImageWithCrop(imgVideoAdapter.context, imageView, url, true);
                return;
            // Any taskType other than 0 and 1 lands here, including 2 or negative values.
            default:
                TrailerHistoryAdapter historyAdapter = (TrailerHistoryAdapter) this.receiver;
                VideoDetailEntity entity = (VideoDetailEntity) this.argument;
                ImageView imageView2 = (ImageView) this.extra;
                Bitmap loadFirstFrameCached = VideoFrameManager.getInstance().loadFirstFrameCached(entity.videoUrl);
                // The bitmap is applied through imageView2.post so the view is changed on its UI
                // thread. Without a cached frame, a placeholder mipmap is loaded instead.
                if (loadFirstFrameCached != null) {
                    imageView2.post(new BitmapSetTask(historyAdapter, imageView2, loadFirstFrameCached));
                    return;
                } else {
                    ImageLoader.loadImageWithCrop(historyAdapter.context, imageView2, R.mipmap.deiduploading, true);
                    return;
                }
        }
    }

    /**
     * Shortcut for type 1. The URL goes into argument and the ImageView into extra, the slots that
     * run reads for that type.
     */
    public MediaTask(ImgVideoHistoryAdapter adapter, ImageView imageView, String url) {
        this.taskType = 1;
        this.receiver = adapter;
        this.extra = imageView;
        this.argument = url;
    }
}
