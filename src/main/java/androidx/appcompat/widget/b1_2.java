package androidx.appcompat.widget;

import android.widget.Toast;

import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

import app.app.AppInitializer;

/**
 * Runs the UI step chosen by actionId against target; each case casts target to the type its
 * caller passes.
 */
public final class b1_2 implements Runnable {

    public final int actionId;
    public final Object target;

    public b1_2(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 4:
                // The server refused the like or dislike.
                Toast.makeText(AppInitializer.getCurrentActivity(), "操作失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            case 8:
                // A good result arrived: the network reminder from an earlier failure closes.
                ((AiDrawingFragment) this.target).networkRemindPopup.dismiss();
                return;
            default:
        }
    }
}
