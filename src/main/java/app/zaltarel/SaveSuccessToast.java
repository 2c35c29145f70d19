/*
 * Shows a short toast saying the video was saved to the album.
 */
package app.zaltarel;

public final class SaveSuccessToast implements Runnable {
    @Override
    public final void run() {
        com.privatro.baselib.utils.SharedHelpers.showToast("视频已保存至相册", android.widget.Toast.LENGTH_SHORT);
    }
}
