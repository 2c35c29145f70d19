package app.util;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.privatro.baselib.ui.VideoPlayActivity;
import com.privatro.libaimusic.widgets.BeltaRaControlWidget;
import com.privatro.metasearchaichat.ui.AiVideoPlayActivity;
import com.privatro.metasearchaichat.ui.VipPayActivity;

/**
 * Runs the step chosen by actionId against target; each case casts target to the type its caller
 * passes. (The permission settings list adapter is com.privatro.metasearchaichat.adapters'.)
 */
public final class PermissionSetAdapter implements Runnable {
    public final Object target;
    public final int actionId;

    public PermissionSetAdapter(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 3:
                // The video could not play: the failed page offers a retry.
                ((VideoPlayActivity) this.target).failedView.setVisibility(View.VISIBLE);
                return;
            case 4:
                // Connected, but the connection reaches no internet.
                Toast.makeText((Activity) this.target, "当前网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
                return;
            case 5:
                // Paused: the play state is told to its observers.
                ((BeltaRaControlWidget) this.target).playViewModel.setPlaying(false);
                return;
            case 9:
                // The video is loaded again.
                ((AiVideoPlayActivity) this.target).showLoading();
                return;
            case 10:
                // The price has started rolling: paying is possible.
                ((VipPayActivity) this.target).payButton.setEnabled(true);
                return;
            default:
        }
    }
}
