package app.util;

import android.widget.Toast;

import app.app.AppInitializer;

import com.privatro.baselib.utils.TtsManager;
import com.privatro.libaitrailer.MelteFenMakeActivity;
import com.privatro.metasearchaichat.ui.AiPicDetailActivity;
import com.privatro.metasearchaichat.ui.VipPayPreparedListener;
import com.privatro.metasearchaichat.ui.trailer.MelteFenBornActivity;

import imagevideo.ImgVideoDeleteCallback;
import navigation.ActivityNavigator;

/**
 * Runs the step chosen by actionId against target; each case casts target to the type its caller
 * passes.
 */
public final class ReloadTask implements Runnable {
    public final Object target;
    public final int actionId;

    public ReloadTask(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 5: {
                // Off the main thread: the text to read is cut into the reader's segments.
                TtsManager reader = (TtsManager) this.target;
                reader.splitContent(0, reader.content);
                return;
            }
            case 6:
                // The style list could not be loaded.
                Toast.makeText(AppInitializer.getCurrentActivity(), "获取音乐风格失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            case 7: {
                // The same script, saved: the trailer is made on the next page.
                MelteFenMakeActivity activity = (MelteFenMakeActivity) this.target;
                ActivityNavigator.startActivity(activity, MelteFenBornActivity.class);
                return;
            }
            case 8:
                // Deleted: the video's screen hears it is done (its more menu observes deleteResult).
                ((ImgVideoDeleteCallback) this.target).viewModel.deleteResult.setValue(true);
                return;
            case 10:
                Toast.makeText((AiPicDetailActivity) this.target, "图片内容不合规，请修改后重试", Toast.LENGTH_SHORT).show();
                return;
            case 11:
                // The background video starts once it is ready.
                ((VipPayPreparedListener) this.target).activity.mediaPlayer.start();
                return;
            case 12:
                Toast.makeText(AppInitializer.getCurrentActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            default:
        }
    }
}
