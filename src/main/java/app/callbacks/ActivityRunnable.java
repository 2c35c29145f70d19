package app.callbacks;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.widget.Toast;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.entities.trailer.MelteFenDetailEntity;
import com.privatro.libaimusic.widgets.BeltaRaControlWidget;
import com.privatro.libaitrailer.MelteFenMakeActivity;

/**
 * A step posted to an activity's UI thread once background work is done. The constructor form and
 * kind say which:
 * <ul>
 *   <li>(source, activity, path, 1): a video was saved into the movies folder (VideoPlayActivity's
 *   save button through ActivityMessenger); it is scanned into the gallery and the user told.</li>
 *   <li>(2, BeltaRaControlWidget, path): the song was downloaded; it plays from that file and the
 *   loading closes, as for a song already on the device.</li>
 *   <li>(4, MelteFenMakeActivity, MelteFenDetailEntity): the trailer's details arrived; its script
 *   goes into the input and its music and voice into the selector.</li>
 *   <li>(activity, 1): the risk check of a picture prompt gave no answer; the loading closes and
 *   the network failure is shown.</li>
 * </ul>
 */
public final class ActivityRunnable implements Runnable {

    private static final int SAVED_VIDEO = 101;
    private static final int CHECK_FAILED = 102;

    public final int kind;
    public final Object target;
    public final Object arg;

    public ActivityRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    public ActivityRunnable(Object source, Activity activity, String path, int kind) {
        this(kind == 1 ? SAVED_VIDEO : kind, activity, path);
    }

    public ActivityRunnable(Activity activity, int kind) {
        this(kind == 1 ? CHECK_FAILED : kind, activity, null);
    }

    @Override
    public void run() {
        switch (kind) {
            case SAVED_VIDEO: {
                Activity activity = (Activity) target;
                String path = (String) arg;
                if (TextUtils.isEmpty(path)) {
                    Toast.makeText(activity, "保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{path},
                        new String[]{"video/*"}, null);
                Toast.makeText(activity, "视频已保存至相册", Toast.LENGTH_SHORT).show();
                return;
            }
            case 2: {
                BeltaRaControlWidget widget = (BeltaRaControlWidget) target;
                String path = (String) arg;
                if (widget.detailEntity != null) {
                    widget.detailEntity.audioFilePath = path;
                }
                if (!TextUtils.isEmpty(path)) {
                    widget.audioPlayer.playAudioFromPath(path, widget.playCallback);
                }
                if (widget.getContext() instanceof BaseBindActivity) {
                    ((BaseBindActivity<?>) widget.getContext()).hideLoading();
                }
                return;
            }
            case 4: {
                MelteFenMakeActivity activity = (MelteFenMakeActivity) target;
                MelteFenDetailEntity detail = (MelteFenDetailEntity) arg;
                if (detail == null) {
                    return;
                }
                if (!TextUtils.isEmpty(detail.script)) {
                    activity.inputEditText.setText(detail.script);
                }
                activity.bellaRioWidget.showDetail(detail);
                return;
            }
            case CHECK_FAILED: {
                Activity activity = (Activity) target;
                if (activity == null) {
                    return;
                }
                if (activity instanceof BaseBindActivity) {
                    ((BaseBindActivity<?>) activity).hideLoading();
                }
                Toast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            default:
        }
    }
}
