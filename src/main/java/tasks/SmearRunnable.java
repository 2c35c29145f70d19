package tasks;

import com.privatro.baselib.widgets.AiBoxSmearImageView;

/**
 * Runs the smear view's UI step chosen by kind.
 */
public final class SmearRunnable implements Runnable {

    public final AiBoxSmearImageView view;
    public final int kind;

    public SmearRunnable(AiBoxSmearImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The finger has been lifted: the touch dot fades out from the smear radius.
                view.touching = false;
                view.fadeRadius = view.smearRadius;
                view.invalidate();
                return;
            default:
        }
    }
}
