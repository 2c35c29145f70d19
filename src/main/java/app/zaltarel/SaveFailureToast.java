/*
 * Shows a short toast saying the video could not be saved.
 */
package app.zaltarel;

public final class SaveFailureToast implements Runnable {
    @Override
    public final void run() {
        com.privatro.baselib.utils.SharedHelpers.showToast("视频保存失败，请稍后重试", android.widget.Toast.LENGTH_SHORT);
    }
}
