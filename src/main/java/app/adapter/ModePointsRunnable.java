package app.adapter;

import com.privatro.libaipicsing.CalnoVikMakeActivity;

/**
 * Kind 1: shows the points of the photo-sing custom mode on its make screen.
 */
public final class ModePointsRunnable implements Runnable {
    public final int points;
    public final Object target;
    public final int kind;

    public ModePointsRunnable(int points, Object target, int kind) {
        this.points = points;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((CalnoVikMakeActivity) this.target).updatePoints(this.points);
    }
}
