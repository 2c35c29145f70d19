/*
 * Stores twelve views of one step as public final fields set once in the constructor. Because it
 * implements ViewBinding, generic code that accepts any ViewBinding can get the root without
 * knowing the concrete class. Nothing is looked up or checked here, so the caller must pass every
 * view in parameter order.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.widgets.AiBoxGuideCheckRadioGroup;

/**
 * View binding of the guide's question step (app.guide.AiGuideRadioFragment builds it in
 * createView): the loading dots, the robot head, two typed questions, the answer list with its
 * radio group, and continue / skip.
 */
public final class GuideRadioBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AiBoxPrinterEditText titlePrinter;
    public final AiBoxPrinterEditText radioPrinter;
    public final LinearLayout footerView;
    /**
     * A LottieAnimationView like lottieView2, not a printer text view, so it is driven with calls
     * such as playAnimation and cancelAnimation.
     */
    public final LottieAnimationView introPrinter;
    public final LottieAnimationView lottieView2;
    public final AiBoxGuideCheckRadioGroup radioGroup;
    /**
     * A single RadioButton kept on its own; whether it sits inside answerGroup is decided by the
     * layout, not by this class.
     */
    public final RadioButton optionButton;
    /**
     * A platform RadioGroup keeps at most one RadioButton among its direct children checked. It is
     * a field separate from radioGroup, whose type is a custom widget.
     */
    public final RadioGroup answerGroup;
    public final TextView confirmButton;
    public final TextView cancelButton;
    public final TextView summaryText;

    public GuideRadioBinding(ConstraintLayout root, AiBoxPrinterEditText titlePrinter, AiBoxPrinterEditText radioPrinter,
            LinearLayout footerView, LottieAnimationView introPrinter, LottieAnimationView lottieView2,
            AiBoxGuideCheckRadioGroup radioGroup, RadioButton optionButton, RadioGroup answerGroup,
            TextView confirmButton, TextView cancelButton, TextView summaryText) {
        this.root = root;
        this.titlePrinter = titlePrinter;
        this.radioPrinter = radioPrinter;
        this.footerView = footerView;
        this.introPrinter = introPrinter;
        this.lottieView2 = lottieView2;
        this.radioGroup = radioGroup;
        this.optionButton = optionButton;
        this.answerGroup = answerGroup;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.summaryText = summaryText;
    }

    /**
     * Returns the root as View, as ViewBinding declares; read the root field to get it as
     * ConstraintLayout.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
