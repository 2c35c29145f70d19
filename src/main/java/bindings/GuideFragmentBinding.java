/*
 * Holds sixteen views of the guide page, given by the caller after lookup. No root accessor is
 * offered, so callers use rootView directly.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.baselib.widgets.NumberWheelView;
import z2.a_2;

/**
 * Views of the age and gender guide page: printed title and subtitle, the age wheel, the gender choices, the hint animations, next and skip.
 */
public final class GuideFragmentBinding implements a_2 {
    public final ConstraintLayout rootView;
    public final AiBoxPrinterEditText printerTitle;
    public final AiBoxPrinterEditText printerSubtitle;
    /**
     * ageLabel is typed only as View, so text calls need a cast by the caller.
     */
    public final View ageLabel;
    public final NumberWheelView ageWheel;
    public final ImageView maleSection;
    public final ImageView femaleSection;
    /**
     * Despite its name, hintAnimation is a LinearLayout, not a LottieAnimationView. Playback calls
     * must therefore go to hintAnimationTwo or headerView.
     */
    public final LinearLayout hintAnimation;
    public final LottieAnimationView hintAnimationTwo;
    public final LottieAnimationView headerView;
    public final RadioButton maleButton;
    public final RadioButton femaleButton;
    public final RadioGroup genderGroup;
    public final TextView nextButton;
    public final TextView skipButton;
    public final TextView titleView;

    /**
     * Several neighbours share a type: the two printer texts, the two image sections, the two
     * Lottie views, the two radio buttons and the three trailing TextViews. Swapping a pair
     * compiles but binds wrong, for example male and female ending up reversed.
     */
    public GuideFragmentBinding(ConstraintLayout rootView, AiBoxPrinterEditText printerTitle, AiBoxPrinterEditText printerSubtitle, View ageLabel, NumberWheelView ageWheel, ImageView maleSection, ImageView femaleSection, LinearLayout hintAnimation, LottieAnimationView hintAnimationTwo, LottieAnimationView headerView, RadioButton maleButton, RadioButton femaleButton, RadioGroup genderGroup, TextView nextButton, TextView skipButton, TextView titleView) {
        this.rootView = rootView;
        this.printerTitle = printerTitle;
        this.printerSubtitle = printerSubtitle;
        this.ageLabel = ageLabel;
        this.ageWheel = ageWheel;
        this.maleSection = maleSection;
        this.femaleSection = femaleSection;
        this.hintAnimation = hintAnimation;
        this.hintAnimationTwo = hintAnimationTwo;
        this.headerView = headerView;
        this.maleButton = maleButton;
        this.femaleButton = femaleButton;
        this.genderGroup = genderGroup;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
        this.titleView = titleView;
    }
}
