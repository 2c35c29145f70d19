package util;

import android.widget.ImageView;

import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.metasearchaichat.R;

/**
 * Runs the UI step chosen by kind on target and argument; each case casts them to the types its
 * caller passes.
 */
public final class AltDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public AltDispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
                // A dragged track stopped playing: the row shows its play icon again.
                BellaRioEntity entity = (BellaRioEntity) this.target;
                entity.isPlay = false;
                ((ImageView) this.argument).setImageResource(R.drawable.bgm_play_icon);
                return;
            default:
        }
    }
}
