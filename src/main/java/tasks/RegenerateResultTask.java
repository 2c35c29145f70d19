package tasks;

import android.widget.Toast;

import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;

/**
 * A frame could not be made again; the kind says which screen (target), modifyType which change.
 */
public final class RegenerateResultTask implements Runnable {
    public final int modifyType;
    public final Object target;
    public final int kind;

    public RegenerateResultTask(int modifyType, Object target, int kind) {
        this.modifyType = modifyType;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                AiChangeBoardListActivityV2 activity = (AiChangeBoardListActivityV2) this.target;
                activity.hideLoading();
                // Types 0 and 1 redraw the picture, the others make the moving frame.
                Toast.makeText(activity, this.modifyType == 0 || this.modifyType == 1 ? "分镜重绘失败，请稍后重试" : "动态画面生成失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            default:
        }
    }
}
