package helpers;

import android.widget.Toast;

import com.privatro.metasearchaichat.ui.AiPicDetailActivity;
import com.privatro.metasearchaichat.ui.AiPicExampleDetailActivity;

/**
 * Runs on the main thread once a drawn picture has been loaded; the kind says which screen
 * (target) asked for it.
 */
public final class ImgLoadFinishTask implements Runnable {
    public final Object target;
    public final int kind;

    public ImgLoadFinishTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6: {
                // An example was drawn again: the new picture is in the drawing history.
                AiPicExampleDetailActivity activity = (AiPicExampleDetailActivity) this.target;
                activity.hideLoading();
                Toast.makeText(activity, "图片已生成", Toast.LENGTH_SHORT).show();
                return;
            }
            case 9: {
                // The regenerated picture is done: the pages are loaded again and open on it
                // (pictureId already points at the new row).
                AiPicDetailActivity activity = (AiPicDetailActivity) this.target;
                activity.hideLoading();
                activity.loadPictureList();
                return;
            }
            default:
        }
    }
}
