/*
 * Runs one of several background jobs chosen by an integer selector, casting target, argument and
 * extra to the types that selector needs. Selector 1 writes a bitmap to a path as a full-quality
 * JPEG and reports either the path or an empty string to a file callback. Selector 2 runs an
 * Alipay payment, waits for its result map and posts its status to the pay manager's handler.
 * Selector 3 sets a loaded bitmap on an image view and makes a comparison view lay out and redraw.
 * Selector 0 and any other value return with no effect.
 */
package app.jobs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.widgets.AiComparisonImageView2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import app.pay.PayManager;

import logging.AppLog;

public final class MultiTask implements Runnable {
    public final Object argument;
    public final Object extra;
    /**
     * Picks the branch in run. Each branch reads the three object fields as different types and
     * casts them without checks.
     */
    public final int selector;
    public final Object target;

    public MultiTask(Object target, Object argument, Object extra, int selector) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.selector) {
            case 0:
                // Selector 0 was CameraX's recorder taking a new surface request, folded in here;
                // the library runs its own, and no caller passes it.
                return;
            case 1:
                String path = (String) this.target;
                Bitmap bitmap = (Bitmap) this.argument;
                FileUtils.FileResultCallback callback = (FileUtils.FileResultCallback) this.extra;
                File file = new File(path);
                if (file.exists()) {
                    // An existing file at the path is removed first, so the new JPEG replaces it.
                    file.delete();
                }
                FileOutputStream fileOutputStream = null;
                // This flag stops the finally block from reporting the path after a failed write
                // has already reported an empty string.
                boolean writeFailed = false;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    // Quality 100 is the highest quality Bitmap.compress accepts, so the JPEG is
                    // written with the least loss.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    writeFailed = true;
                    // On a write failure the callback gets an empty string here and not the path
                    // from the finally block.
                    if (callback != null) {
                        callback.onResult("");
                    }
                } finally {
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                        if (callback != null && !writeFailed) {
                            // Runs when the write and the close both succeed.
                            callback.onResult(path);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // close runs before the path is reported, so when close fails the callback
                        // gets an empty string instead of the path.
                        if (callback != null) {
                            callback.onResult("");
                        }
                    }
                }
                return;
            case 2:
                PayManager payHelper = (PayManager) this.target;
                Activity activity = (Activity) this.argument;
                String orderInfo = (String) this.extra;
                // The call returns only when the payment flow ends, so this branch must run off
                // the main thread.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                AppLog.debug("orderInfo -> " + orderInfo);
                String resultStatus = result.get("resultStatus");
                Message message = Message.obtain();
                // -1 marks any status other than the three listed codes, including a missing one.
                // For example, "9000" gives what 9000, while "8000" or null gives -1.
                message.what = -1;
                if (String.valueOf(9000).equals(resultStatus)) {
                    message.what = 9000;
                } else if (String.valueOf(6001).equals(resultStatus)) {
                    message.what = 6001;
                } else if (String.valueOf(4000).equals(resultStatus)) {
                    message.what = 4000;
                }
                // The raw status string is carried in obj, so the handler can still read it when
                // what is -1.
                message.obj = resultStatus;
                AppLog.debug("alipay callback result => " + result);
                // Sending through the handler makes the pay manager process the result on the
                // handler's thread instead of this worker thread.
                payHelper.resultHandler.sendMessage(message);
                return;
            case 3:
                ImageView imageView = (ImageView) this.target;
                Bitmap loadedBitmap = (Bitmap) this.argument;
                AiComparisonImageView2 comparisonView = (AiComparisonImageView2) this.extra;
                imageView.setImageBitmap(loadedBitmap);
                // These two calls make the comparison view re-measure and redraw around the new
                // bitmap. postInvalidate can be called from any thread.
                comparisonView.requestLayout();
                comparisonView.postInvalidate();
                return;
            default:
                // The HTML-to-Markdown step once folded in here is flexmark's own; no caller
                // passes another selector.
                return;
        }
    }
}
