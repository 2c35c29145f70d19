/*
 * Stand-in for the RollingTextView library (not served by the registry): a TextView that rolls
 * from the old text to the new one, char by char, over the animation duration. Only the members
 * that the app calls.
 */
package com.yy.mobile.rollingtextview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class RollingTextView extends AppCompatTextView {
    private long animationDuration = 750L;
    private Interpolator interpolator = new LinearInterpolator();
    private CharStrategy charStrategy = CharStrategy.NORMAL;
    private ValueAnimator animator;
    private final List<CharSequence> charOrders = new ArrayList<>();
    private final List<Animator.AnimatorListener> animatorListeners = new ArrayList<>();

    public RollingTextView(Context context) {
        super(context);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** A sequence that chars roll through, such as "0123456789"; other chars switch at once. */
    public void addCharOrder(CharSequence order) {
        charOrders.add(order);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animatorListeners.add(listener);
    }

    public void setCharStrategy(CharStrategy strategy) {
        charStrategy = strategy;
    }

    /** Rolls from the text shown now to the given text; without a duration it is set at once. */
    public void setText(CharSequence text, boolean animate) {
        if (animator != null) animator.cancel();
        final String from = String.valueOf(getText());
        final String to = String.valueOf(text);
        if (!animate || animationDuration <= 0 || from.equals(to)) {
            super.setText(text, BufferType.NORMAL);
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> RollingTextView.super.setText(
                charStrategy.frame(from, to, (Float) a.getAnimatedValue(), charOrders), BufferType.NORMAL));
        for (Animator.AnimatorListener listener : animatorListeners) animator.addListener(listener);
        animator.start();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's constructor sets the text before the fields exist.
        if (charStrategy == null || !isLaidOut()) {
            super.setText(text, type);
        } else {
            setText(text, true);
        }
    }

    /** How each char moves from its old value to its new one. */
    public static class CharStrategy {
        public static final CharStrategy NORMAL = new CharStrategy(1);
        private final int step;

        public CharStrategy(int step) {
            this.step = step;
        }

        /** The text at fraction f: chars of one order roll through the chars between, others switch. */
        public String frame(String from, String to, float f, List<CharSequence> orders) {
            if (f >= 1f) return to;
            StringBuilder out = new StringBuilder();
            int n = Math.max(from.length(), to.length());
            for (int i = 0; i < n; i++) {
                int fi = from.length() - n + i, ti = to.length() - n + i;
                char a = fi >= 0 ? from.charAt(fi) : ' ';
                char b = ti >= 0 ? to.charAt(ti) : ' ';
                String order = null;
                for (CharSequence o : orders) {
                    String os = o.toString();
                    if (os.indexOf(b) >= 0 && (a == ' ' || os.indexOf(a) >= 0)) {
                        order = os;
                        break;
                    }
                }
                if (order != null) {
                    int size = order.length();
                    int start = a == ' ' ? 0 : order.indexOf(a);
                    int dist = Math.floorMod((order.indexOf(b) - start) * step, size);
                    out.append(order.charAt(Math.floorMod(start + step * Math.round(dist * f), size)));
                } else {
                    out.append(f < 0.5f ? a : b);
                }
            }
            return out.toString().trim();
        }
    }
}
