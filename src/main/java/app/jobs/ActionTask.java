/*
 * Runs one of several deferred jobs picked by an integer selector, casting the target, argument
 * and extra fields to the types that selector expects. Selector 2 has Glide load a source as a
 * bitmap for a comparison view and a companion image view. Any selector other than 0, 1 or 2 takes
 * a picked picture for the enhance page: it logs the picture's path and size, recompresses it when
 * it is over 10 MB, and passes the final path to the page's upload. Selectors 0 and 1 return at
 * once. compressImage is the helper for the size step.
 */
package app.jobs;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.widgets.AiComparisonImageView2;

import java.io.File;

import app.elmeto.AiPicEnhanceFragment;

import logging.AppLog;

public final class ActionTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final Object extra;
    /**
     * Chooses the branch in run. The three object fields mean different things in each branch and
     * are cast without checks, so a selector paired with the wrong objects throws
     * ClassCastException.
     */
    public final int selector;

    public ActionTask(Object target, Object argument, Object extra, int selector) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.selector;
        switch (i) {
            case 0:
            case 1:
                // Selectors 0 and 1 were CameraX code folded in here (a video encoder session's
                // setup and release); the library runs its own, and no caller passes these.
                return;
            case 2:
                AiComparisonImageView2 aiComparisonImageView2 = (AiComparisonImageView2) this.target;
                Object source = this.argument;
                ImageView imageView = (ImageView) this.extra;
                com.bumptech.glide.Glide.with(aiComparisonImageView2.getContext()).asBitmap().load(source)
                        .into(new com.privatro.baselib.widgets.BitmapLoadCallback(aiComparisonImageView2, imageView));
                return;
            default:
                AiPicEnhanceFragment enhancePage = (AiPicEnhanceFragment) this.target;
                Uri uri = (Uri) this.argument;
                LocalPictureVideoResult localPictureVideoResult = (LocalPictureVideoResult) this.extra;
                // A log report is sent when the uri's path equals the result's file path. The
                // upload below still goes ahead in either case.
                if (!TextUtils.isEmpty(uri.getPath()) && uri.getPath().equals(localPictureVideoResult.filePath)) {
                    UserManage.reportLog(enhancePage.fragmentActivity, "same_uri_and_path", "&msg=" + localPictureVideoResult.filePath);
                }
                File file = new File(localPictureVideoResult.filePath);
                AppLog.info("选中文件的路径 = " + localPictureVideoResult.filePath);
                // Bytes divided by 1024 twice give megabytes. For example, 15,728,640 bytes is
                // 15360 KB, which is 15.0 MB and passes the 10 MB check. A missing file has length
                // 0, so it is never compressed.
                float sizeKb = ((float) file.length()) / 1024.0f;
                float sizeMb = sizeKb / 1024.0f;
                AppLog.info("选中文件的大小 = " + sizeMb + "mb");
                AppLog.info("选中文件的是否可读 exists = " + file.exists());
                if (sizeMb > 10.0f) {
                    // The result's filePath is overwritten here, so the upload below, and anything
                    // that later reads this result, sees the compressed copy.
                    localPictureVideoResult.filePath = compressImage(localPictureVideoResult.filePath, "ai_pic_enhance");
                    AppLog.info("压缩后 - 选中文件的大小 = " + (((float) new File(localPictureVideoResult.filePath).length()) / 1024.0f / 1024.0f) + "mb");
                }
                enhancePage.uploadPicture(localPictureVideoResult.filePath);
                return;
        }
    }

    /**
     * Re-saves a large picture as a JPEG of at most 10 MB in the app files dir dirName and returns
     * the new path; a picture that cannot be decoded keeps its own path.
     */
    public static String compressImage(String path, String dirName) {
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            // decodeFile returns null for an image it cannot read, so the caller gets the original
            // path back and uploads it unchanged.
            return path;
        }
        String outPath = FileUtils.getAiboxFilesDir(app.app.AppInitializer.appContext, dirName)
                + "/compress_" + System.currentTimeMillis() + ".jpg";
        com.privatro.baselib.utils.BitmapUtils.compressToFile(10 * 1024, bitmap, outPath);
        return outPath;
    }
}
