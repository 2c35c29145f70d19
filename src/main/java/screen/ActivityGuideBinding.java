/*
 * Holds the views of the first guide screen's layout as final fields, set once from the
 * constructor's arguments.
 */
package screen;

import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;

import z2.a_2;

/**
 * Views of the first guide screen's layout.
 */
public final class ActivityGuideBinding implements a_2 {
    public final ConstraintLayout rootView;
    public final AiBoxPrinterEditText hintText;
    public final AiBoxPrinterEditText printText;
    public final ImageView imageView;
    public final LottieAnimationView loadingView;
    public final LottieAnimationView fadeView;
    public final Space spacer;

    /**
     * Nothing is looked up here: the caller finds each view and must pass them in exactly this
     * parameter order.
     */
    public ActivityGuideBinding(ConstraintLayout rootView, AiBoxPrinterEditText hintText, AiBoxPrinterEditText printText,
            ImageView imageView, LottieAnimationView loadingView, LottieAnimationView fadeView, Space spacer) {
        this.rootView = rootView;
        this.hintText = hintText;
        this.printText = printText;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.fadeView = fadeView;
        this.spacer = spacer;
    }
}
