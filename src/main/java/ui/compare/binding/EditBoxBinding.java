/*
 * Holds the views of an edit box layout: a click view, a seek bar, a smear image, a card
 * container, four image views and a hint text. Every reference is final and set once by the
 * constructor in the order of its parameters, and getRoot returns the ConstraintLayout passed
 * first.
 */
package ui.compare.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.widgets.AiBoxBornClickView;
import com.privatro.baselib.widgets.AiBoxContentSeekBar;
import com.privatro.libaipicmosaic.widgets.AiBoxSmearImageView;

import androidx.viewbinding.ViewBinding;

public final class EditBoxBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AiBoxBornClickView bornClickView;

    public final AiBoxContentSeekBar contentSeekBar;

    public final AiBoxSmearImageView smearImage;

    public final CardView cardContainer;

    /**
     * The four image views are stored in the order they are passed to the constructor, first to
     * fourth.
     */
    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    public final ImageView imageFour;

    public final TextView hintText;

    /**
     * No view is checked for null here; each reference is stored exactly as passed.
     */
    public EditBoxBinding(ConstraintLayout rootView,
                          AiBoxBornClickView bornClickView,
                          AiBoxContentSeekBar contentSeekBar,
                          AiBoxSmearImageView smearImage,
                          CardView cardContainer,
                          ImageView imageOne,
                          ImageView imageTwo,
                          ImageView imageThree,
                          ImageView imageFour,
                          TextView hintText) {
        this.rootView = rootView;
        this.bornClickView = bornClickView;
        this.contentSeekBar = contentSeekBar;
        this.smearImage = smearImage;
        this.cardContainer = cardContainer;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.hintText = hintText;
    }

    @Override
    public ConstraintLayout getRoot() {
        // The root returned here is the layout given as the first constructor argument.
        return rootView;
    }
}
