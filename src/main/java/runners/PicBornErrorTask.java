package runners;

import android.widget.Toast;

import com.privatro.metasearchaichat.ui.AiPicExampleDetailActivity;

/**
 * Runs on the main thread when drawing a picture failed; the kind says which screen (target)
 * asked for it.
 */
public final class PicBornErrorTask implements Runnable {
    public final Object target;
    public final int kind;

    public PicBornErrorTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6: {
                AiPicExampleDetailActivity activity = (AiPicExampleDetailActivity) this.target;
                if (!activity.isFinishing()) {
                    Toast.makeText(activity, "生成失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
        }
    }
}
