/*
 * Wraps another list adapter of the same base type, forwards each overridden call to it, and adds
 * an entrance animation when a holder is bound. Subclasses supply the animators through
 * createAnimators; k starts them with the shared duration and interpolator, and records the
 * position in lastAnimatedPosition so that, with firstOnly set, a position does not animate again.
 */
package cyvovel;

import android.animation.Animator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import listadapter.AcsParamProvider;

public abstract class AnimationAdapter extends RecyclerView.f_2<RecyclerView.a0_2> {
    public final RecyclerView.f_2<RecyclerView.a0_2> delegate;
    public int duration = 250;
    public boolean firstOnly = true;
    public LinearInterpolator interpolator = new LinearInterpolator();
    /**
     * Starts at -1 so that a first bind at 0 passes the greater-than test in k.
     */
    public int lastAnimatedPosition = -1;

    public abstract Animator[] createAnimators(View view);

    public AnimationAdapter(AcsParamProvider acsParamProvider) {
        // The provider must also be a RecyclerView.f_2, or this cast throws ClassCastException.
        this.delegate = (RecyclerView.f_2) acsParamProvider;
    }

    @Override
    public final int c() {
        return this.delegate.c();
    }

    @Override
    public final long d(int i) {
        return this.delegate.d(i);
    }

    @Override
    public final int e(int i) {
        return this.delegate.e(i);
    }

    @Override
    public final void j(RecyclerView recyclerView) {
        this.delegate.j(recyclerView);
    }

    @Override
    public final void k(RecyclerView.a0_2 holder, int i) {
        this.delegate.k(holder, i);
        // The value from holder.d() is tested against lastAnimatedPosition below: with firstOnly
        // true, 0 and then 1 animate and are stored, while a later 0 fails the test and takes the
        // reset path.
        int d = holder.d();
        // Animate only positions not yet shown, unless every bind should animate
        if (!this.firstOnly || d > this.lastAnimatedPosition) {
            for (Animator animator : createAnimators(holder.a_6)) {
                animator.setDuration((long) this.duration).start();
                animator.setInterpolator(this.interpolator);
            }
            this.lastAnimatedPosition = d;
            return;
        }
        // A recycled view may still carry values from an earlier animation, so alpha, scale,
        // translation and rotation go back to their resting values and it shows fully visible and
        // in place.
        View view = holder.a_6;
        view.setAlpha(1.0f);
        view.setScaleY(1.0f);
        view.setScaleX(1.0f);
        view.setTranslationY(0.0f);
        view.setTranslationX(0.0f);
        view.setRotation(0.0f);
        view.setRotationY(0.0f);
        view.setRotationX(0.0f);
        // The pivot uses integer halves, so a measured width of 101 gives a pivot x of 50.
        view.setPivotY((float) (view.getMeasuredHeight() / 2));
        view.setPivotX((float) (view.getMeasuredWidth() / 2));
        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
    }

    @Override
    public final RecyclerView.a0_2 l(RecyclerView recyclerView, int i) {
        return this.delegate.l(recyclerView, i);
    }

    @Override
    public final void m(RecyclerView recyclerView) {
        this.delegate.m(recyclerView);
    }

    @Override
    public final void o(RecyclerView.a0_2 holder) {
        this.delegate.o(holder);
    }

    @Override
    public final void p(RecyclerView.a0_2 holder) {
        this.delegate.p(holder);
    }

    @Override
    public final void q(RecyclerView.a0_2 holder) {
        this.delegate.q(holder);
    }

    @Override
    public final void r(RecyclerView.h_2 observer) {
        super.r(observer);
        this.delegate.r(observer);
    }

    @Override
    public final void t(RecyclerView.h_2 observer) {
        super.t(observer);
        this.delegate.t(observer);
    }
}
