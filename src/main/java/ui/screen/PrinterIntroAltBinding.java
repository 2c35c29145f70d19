/*
 * Gathers the views of an alternative printer-style intro page into final public fields, including
 * the root, which the constructor assigns straight from its arguments. Nothing is inflated or
 * looked up here, so the caller finds every view and passes them in the order of the fields. The
 * three check boxes and the next and skip texts share types, so an argument put in the wrong slot
 * compiles silently and binds the wrong view.
 */
package ui.screen;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import z2.a_2;

/**
 * Views of the printer intro page with options: the printed line, three option boxes, the option and action rows, the animation, next and skip.
 */
public final class PrinterIntroAltBinding implements a_2 {
    public final ConstraintLayout rootView;
    public final AiBoxPrinterEditText printerText;
    public final CheckBox checkBox1;
    public final CheckBox checkBox2;
    public final CheckBox checkBox3;
    public final ConstraintLayout optionLayout;
    public final LinearLayout actionLayout;
    public final LottieAnimationView lottieView;
    public final TextView nextText;
    public final TextView skipText;

    public PrinterIntroAltBinding(ConstraintLayout rootView, AiBoxPrinterEditText printerText, CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, ConstraintLayout optionLayout, LinearLayout actionLayout, LottieAnimationView lottieView, TextView nextText, TextView skipText) {
        this.rootView = rootView;
        this.printerText = printerText;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.optionLayout = optionLayout;
        this.actionLayout = actionLayout;
        this.lottieView = lottieView;
        this.nextText = nextText;
        this.skipText = skipText;
    }
}
