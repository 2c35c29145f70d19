package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the printer edit screen; the fields are named by type and order, not by role.
 */
public final class PrinterEditBinding implements ViewBinding {
    /** The prompt's clear button: its screen clears the prompt when root is tapped. */
    public final ConstraintLayout root;

    /** The page itself, which getRoot returns. */
    public final ConstraintLayout rootView;
    public final AiBoxPrinterEditText editText;

    /** The same view as editText, under the name its screen reads. */
    public final AiBoxPrinterEditText etPrompt;
    public final ImageView imageOne;
    public final ImageView imageThree;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerOne;
    public final ImageView imageFour;

    /** The same view as imageFour, under the name its screen reads. */
    public final ImageView ivRight;
    public final RecyclerView recyclerTwo;
    public final ImageView imageTwo;

    /** The same view as imageTwo, under the name its screen reads. */
    public final ImageView ivLeft;
    public final ImageView imageFive;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;

    /** The same view as textThree, under the name its screen reads. */
    public final TextView tvWordCount;
    public final TextView textFour;
    public final ConstraintLayout containerFive;

    /** The same view as containerFour, under the name its screen reads. */
    public final ConstraintLayout uploadRight;
    public final ConstraintLayout containerFour;

    /** The same view as containerThree, under the name its screen reads. */
    public final ConstraintLayout uploadLeft;
    public final ConstraintLayout containerThree;
    public final ConstraintLayout containerTwo;
    public final ConstraintLayout containerOne;
    public final View divider;
    public final TabLayout tabLayout;

    /**
     * Arguments are mapped by kind in order, as its screen reads them: after the page, the first
     * ConstraintLayout goes to root, the second to containerOne, and so on; containerFive is
     * containerFour again.
     */
    public PrinterEditBinding(ConstraintLayout root, AiBoxPrinterEditText aiBoxPrinterEditText, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout2, TextView textView, RecyclerView recyclerView, ImageView imageView3, ImageView imageView4, ConstraintLayout constraintLayout3, TextView textView2, TextView textView3, ImageView imageView5, NestedScrollView nestedScrollView, RecyclerView recyclerView2, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, TabLayout tabLayout, TextView textView4, View divider) {
        this.root = constraintLayout;
        this.rootView = root;
        // Constructor arguments are not in field order, so check each assignment before reordering
        // the parameters.
        this.editText = aiBoxPrinterEditText;
        this.etPrompt = aiBoxPrinterEditText;
        this.containerOne = constraintLayout2;
        this.imageOne = imageView;
        this.imageTwo = imageView2;
        this.ivLeft = imageView2;
        this.containerTwo = constraintLayout3;
        this.textOne = textView;
        this.recyclerOne = recyclerView;
        this.imageThree = imageView3;
        this.imageFour = imageView4;
        this.ivRight = imageView4;
        this.containerThree = constraintLayout4;
        this.textTwo = textView2;
        this.textThree = textView3;
        this.tvWordCount = textView3;
        this.imageFive = imageView5;
        this.scrollView = nestedScrollView;
        this.recyclerTwo = recyclerView2;
        // The fourth and fifth layouts come after the second RecyclerView in the argument list.
        this.containerFour = constraintLayout5;
        this.uploadLeft = constraintLayout4;
        this.containerFive = constraintLayout5;
        this.uploadRight = constraintLayout5;
        this.tabLayout = tabLayout;
        this.textFour = textView4;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
