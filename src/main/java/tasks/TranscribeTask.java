package tasks;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import app.app.AppInitializer;
import app.elmeto.AiPicEnhanceFragment;

import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaimusic.BeltaRaScriptAnswerActivity;
import com.privatro.libaimusic.ui.BeltaRaPlayActivity;
import com.privatro.metasearchaichat.manage.BellaRioManager;
import com.privatro.metasearchaichat.ui.fragments.InspirationFragment;

import java.util.List;

/**
 * Runs the step chosen by kind against target and its argument; each case casts them to the types
 * its caller passes.
 */
public final class TranscribeTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TranscribeTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                // A piece of the streamed lyrics is shown.
                ((BeltaRaScriptAnswerActivity) this.target).binding.etScriptContent
                        .appendResult(((AiBaiduChatStreamResult) this.argument).result);
                return;
            case 4:
                // The cover is known: the page's background is the blurred cover.
                ((BeltaRaPlayActivity) this.target).binding.imgBlurBg.applyBlur((String) this.argument);
                return;
            case 5: {
                // Off the main thread: the picked picture's file is found and uploaded.
                AiPicEnhanceFragment fragment = (AiPicEnhanceFragment) this.target;
                String path = FileUtils.getPathFromUri(AppInitializer.application, (Uri) this.argument);
                if (TextUtils.isEmpty(path)) {
                    fragment.fragmentActivity.runOnUiThread(() ->
                            Toast.makeText(fragment.fragmentActivity, "无法获取图片路径", Toast.LENGTH_SHORT).show());
                    return;
                }
                fragment.uploadPicture(path);
                return;
            }
            case 7: {
                // The voices are shown in the voice popup, when it is open.
                BellaRioManager manager = (BellaRioManager) this.target;
                if (manager.voiceConfigure != null && manager.voiceConfigure.voiceAdapter != null && this.argument != null) {
                    manager.voiceConfigure.voiceAdapter.setItems((List) this.argument);
                }
                return;
            }
            case 8:
                // The inspiration themes are shown.
                ((InspirationFragment) this.target).adapter.setItems((List) this.argument);
                return;
            default:
        }
    }
}
