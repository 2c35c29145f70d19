/*
 * Runnable that does one of two jobs chosen by kind: kind 0 posts code to a BeltaRaPlayActivity's
 * musicListNext, as PageSelectTask does, and any other kind shows a short failure toast on an
 * AiChangeBoardListActivityV2 whose text depends on code. The constructor takes code first and
 * kind last, the reverse of the field order.
 */
package app.beltara.pager;

import android.widget.Toast;

import com.privatro.libaimusic.ui.BeltaRaPlayActivity;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;

public final class ResultToastTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int code;

    public ResultToastTask(int code, Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Here target must be a BeltaRaPlayActivity, or the cast throws.
            case 0:
                ((BeltaRaPlayActivity) this.target).viewModel.musicListNext.postValue(Integer.valueOf(this.code));
                return;
            default:
                // Any non-zero kind needs an AiChangeBoardListActivityV2 target; the cast throws
                // for other types and the getClass call throws for a null target.
                AiChangeBoardListActivityV2 aiChangeBoardListActivityV2 = (AiChangeBoardListActivityV2) this.target;
                int code = this.code;
                aiChangeBoardListActivityV2.getClass();
                // Code 1 and code 2 pick their own messages; every other code, including 0, falls
                // through to the third message.
                if (code == 1) {
                    Toast.makeText(aiChangeBoardListActivityV2, "新的画面应用失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                } else if (code == 2) {
                    Toast.makeText(aiChangeBoardListActivityV2, "动态画面应用失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(aiChangeBoardListActivityV2, "上传的画面应用失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
