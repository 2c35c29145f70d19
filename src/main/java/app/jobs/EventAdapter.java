package app.jobs;

import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.utils.FileUtils;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

import java.util.concurrent.Executors;

import core.SelectorTask;

/**
 * The photo picker's result for the drawing page (AiDrawingFragment registers it). (A CameraX
 * encoder session's completer, okhttp-sse's event-source factory, flexmark's HTML node renderer and
 * the DashScope assistant stream were folded in here as well; the libraries run their own, and no
 * caller makes this adapter for them.)
 */
public final class EventAdapter implements ActivityResultCallback {
    public final Object target;

    public EventAdapter(Object target) {
        this.target = target;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        AiDrawingFragment fragment = (AiDrawingFragment) this.target;
        Uri uri = (Uri) result;
        // A null uri or a path that cannot be resolved is ignored without feedback.
        if (uri != null) {
            String path = FileUtils.getPathFromUri(fragment.fragmentActivity, uri);
            if (!TextUtils.isEmpty(path)) {
                // Each pick creates a new cached thread pool, and nothing here shuts it down.
                Executors.newCachedThreadPool().submit(new SelectorTask(4, fragment, path));
            }
        }
    }
}
