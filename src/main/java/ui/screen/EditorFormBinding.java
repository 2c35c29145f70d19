/*
 * Gives the views of two different editor layouts one shared holder, so the send and plus check
 * boxes, the two text views, the send container and the animation view are reached the same way
 * whichever layout was inflated. Each constructor fills every field and sets variant: 1 for the
 * image-based layout, 0 for the one with the custom edit text and Lottie animation. Fields whose
 * widget type differs between the two layouts are declared as View so both constructors can fill
 * them.
 */
package ui.screen;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;

import z2.a_2;

public final class EditorFormBinding implements a_2 {

    // Tells which of the two layouts this binding was built from
    public final int variant;

    public final ConstraintLayout rootView;

    public final CheckBox btnSend;

    public final CheckBox btnPlus;

    public final View root2;

    public final View editText;

    public final LinearLayout llSendContainer;

    public final View ivSend;

    public final TextView labelText;

    public final TextView hintText;

    public final View animationView;

    /**
     * Image-based layout: image views serve as root2 and editText, and a LinearLayout serves as
     * ivSend; sets variant to 1.
     */
    public EditorFormBinding(ConstraintLayout rootView, CheckBox btnSend, CheckBox btnPlus, ImageView root2,
            ImageView editText, LinearLayout llSendContainer, LinearLayout ivSend, TextView labelText,
            TextView hintText, View animationView) {
        variant = 1;
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.btnPlus = btnPlus;
        this.root2 = root2;
        this.editText = editText;
        this.llSendContainer = llSendContainer;
        this.ivSend = ivSend;
        this.labelText = labelText;
        this.hintText = hintText;
        this.animationView = animationView;
    }

    /**
     * Returns rootView whatever the variant.
     */
    public final ConstraintLayout getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * Layout with a custom edit text, a check box as ivSend, a nested ConstraintLayout as root2
     * and a Lottie view; sets variant to 0.
     */
    public EditorFormBinding(ConstraintLayout rootView, AiBoxPrinterEditText editText, CheckBox btnSend,
            CheckBox btnPlus, CheckBox ivSend, ConstraintLayout root2, LinearLayout llSendContainer,
            LottieAnimationView animationView, TextView labelText, TextView hintText) {
        variant = 0;
        this.rootView = rootView;
        this.editText = editText;
        this.btnSend = btnSend;
        this.btnPlus = btnPlus;
        this.ivSend = ivSend;
        this.root2 = root2;
        this.llSendContainer = llSendContainer;
        this.animationView = animationView;
        this.labelText = labelText;
        this.hintText = hintText;
    }

}
