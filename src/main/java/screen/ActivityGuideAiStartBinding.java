/*
 * Holds the views of one guide layout as final fields, all handed in by the caller rather than
 * looked up here.
 */
package screen;

import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import z2.a_2;

/**
 * Views of one inflated layout, as its caller binds them by hand.
 */
public final class ActivityGuideAiStartBinding implements a_2 {

    public final AiBoxPrinterEditText secondText;

    public final AiBoxPrinterEditText fourthText;

    public final AiBoxPrinterEditText firstText;

    public final AiBoxPrinterEditText thirdText;

    public final ConstraintLayout contentLayout;

    public final LottieAnimationView lottieView;

    public final ScrollView scrollView;

    public final TextView nextButton;

    /**
     * The text fields are passed in the order second, fourth, first, third, and not in numeric
     * order, so callers must keep this argument order. The first ConstraintLayout argument is not
     * kept as a field.
     */
    public ActivityGuideAiStartBinding(ConstraintLayout constraintLayout, AiBoxPrinterEditText secondText, AiBoxPrinterEditText fourthText, AiBoxPrinterEditText firstText, AiBoxPrinterEditText thirdText, ConstraintLayout contentLayout, LottieAnimationView lottieView, ScrollView scrollView, TextView nextButton) {
        this.secondText = secondText;
        this.fourthText = fourthText;
        this.firstText = firstText;
        this.thirdText = thirdText;
        this.contentLayout = contentLayout;
        this.lottieView = lottieView;
        this.scrollView = scrollView;
        this.nextButton = nextButton;
    }

}
