/*
 * Holds ten views of an intro screen: three printer-style text fields, a content row, a Lottie
 * animation, a nested scroll view, two action labels and a video view. The constructor only stores
 * the references it is given. Nothing is inflated or found by id, and there is no getRoot.
 */
package ui.screen;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import z2.a_2;

/**
 * Views of the Ebsynth intro page: three printed lines, the content row, the animation, the scroll area, two actions and the intro video.
 */
public final class EbsynthIntroBinding implements a_2 {
    public final ConstraintLayout rootView;
    public final AiBoxPrinterEditText firstText;
    public final AiBoxPrinterEditText thirdText;
    public final AiBoxPrinterEditText secondText;
    public final LinearLayout contentLayout;
    public final LottieAnimationView lottieView;
    public final NestedScrollView scrollView;
    public final TextView actionOne;
    public final TextView actionTwo;
    public final VideoView videoView;

    /**
     * The text fields arrive as first, third, second, matching field order rather than reading
     * order. Passing the lines top to bottom would put the second line into thirdText and the
     * third into secondText.
     */
    public EbsynthIntroBinding(ConstraintLayout rootView, AiBoxPrinterEditText firstText, AiBoxPrinterEditText thirdText, AiBoxPrinterEditText secondText, LinearLayout contentLayout, LottieAnimationView lottieView, NestedScrollView scrollView, TextView actionOne, TextView actionTwo, VideoView videoView) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.thirdText = thirdText;
        this.secondText = secondText;
        this.contentLayout = contentLayout;
        this.lottieView = lottieView;
        this.scrollView = scrollView;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.videoView = videoView;
    }
}
