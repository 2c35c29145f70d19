package ui.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.privatro.metasearchaichat.widgets.AiBoxConvertProgressBar;
import z2.a_2;

/**
 * Views of one inflated layout, as its caller binds them by hand.
 */
public final class FragmentAiVideoBinding implements a_2 {

    public final ConstraintLayout rootLayout;

    public final AiBoxConvertProgressBar aiBoxConvertProgressBar;

    public final ConstraintLayout constraintLayout;

    public final ImageView imageView;

    public final ImageView imageView2;

    public final ImageView imageView3;

    public final LottieAnimationView lottieAnimationView;

    public final Group group;

    public final RecyclerView recyclerView;

    public final TextView textView;

    public final TextView textView2;

    public final TextView textView3;

    public final View viewR;

    public FragmentAiVideoBinding(ConstraintLayout rootLayout, AiBoxConvertProgressBar aiBoxConvertProgressBar, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, LottieAnimationView lottieAnimationView, Group group, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, View viewR) {
        this.rootLayout = rootLayout;
        this.aiBoxConvertProgressBar = aiBoxConvertProgressBar;
        this.constraintLayout = constraintLayout;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.lottieAnimationView = lottieAnimationView;
        this.group = group;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.viewR = viewR;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
