package util;

import android.widget.Toast;

import com.privatro.libaimusic.ui.fragment.CreateMusicResultObserver;
import com.privatro.metasearchaichat.pop.DialogAdjustPicDescribe;

import ui.boardchange.callbacks.FrameDescriptionCallback;

/**
 * Runs the step chosen by kind against target and its argument on the main thread; each case casts
 * them to the types its caller passes.
 */
public final class StateResponseCallback implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public StateResponseCallback(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                // The music task could not start: the server's message is shown.
                CreateMusicResultObserver observer = (CreateMusicResultObserver) this.target;
                Toast.makeText(observer.fragment.fragmentActivity, (String) this.argument, Toast.LENGTH_SHORT).show();
                return;
            }
            case 5: {
                // The description passed the check: the dialog closes and hands it on.
                DialogAdjustPicDescribe dialog = (DialogAdjustPicDescribe) this.target;
                dialog.dismiss();
                if (dialog.listener != null) {
                    ((FrameDescriptionCallback) dialog.listener).onFrameDescriptionChanged((String) this.argument);
                }
                return;
            }
            default:
        }
    }
}
