/*
 * Runs one of two deferred actions chosen by type, and the meaning of payload, target and host
 * depends on that type. With type 0 it reads the cached first frame of a history video and posts a
 * second runnable to the image view to show that frame. With any other type it hands the
 * recommended questions and a view holder to the chat list fragment's adapter.
 */
package app.dance;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;
import com.privatro.metasearchaichat.ui.fragments.ChatListFragment;

import app.adapter.BaseViewHolder;

import java.util.List;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object payload;
    public final Object target;
    public final Object host;

    public DispatchRunnable(Object payload, Object target, Object host, int type) {
        this.type = type;
        this.payload = payload;
        this.target = target;
        this.host = host;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                ZaltaRelHistoryEntity history = (ZaltaRelHistoryEntity) payload;
                ImageView frameView = (ImageView) target;
                Activity activity = (Activity) host;

                VideoFrameManager frameManager = VideoFrameManager.getInstance();
                // An empty or missing frame comes back as null, and then nothing is posted and the
                // image view keeps what it shows.
                Bitmap bitmap = frameManager.loadFirstFrameCached(history.videoUrl);
                if (null != bitmap) {
                    // This is the DispatchRunnable in app.render3, a different class, given type 1
                    // with the activity, view and frame.
                    Runnable dispatchRun = new app.render3.DispatchRunnable(activity, frameView, bitmap,1);
                    // Posting to the view runs the update on the thread that owns that view.
                    frameView.post(dispatchRun);
                }
            }
            // Without this break, type 0 would go on into the default branch and fail on its
            // casts.
            break;
            // Any type other than 0 shows the recommended questions (target) under the chat
            // answer in holder; payload is the chat list fragment.
            default: {
                ChatListFragment fragment = (ChatListFragment) payload;
                List<String> questions = (List<String>) target;
                BaseViewHolder holder = (BaseViewHolder) host;
                // The list is used unchecked, so any element type other than String would fail
                // later inside the adapter.
                fragment.adapter.bindRelatedQuestions(questions, holder);
            }
            break;
        }
    }
}
