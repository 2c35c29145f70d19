/*
 * Groups the views of the trailer screen, from the select widget, top bar and video view to the
 * detecting, result and loading sections and their texts, so screen code reaches each through a
 * named field. Every view is passed in and stored as is, with no lookup here.
 */
package ui.screen;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.widgets.AiBornTextView;
import com.privatro.baselib.widgets.AiBoxTopBarView;
import com.privatro.baselib.widgets.AiBoxVideoView;
import com.privatro.libaitrailer.widgets.MelteFenBellaRioSelectWidget;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps every child view of the trailer screen; the outer root passed first is the binding root.
 */
public final class TrailerScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MelteFenBellaRioSelectWidget bgmSelectWidget;

    public final AiBoxTopBarView topBarView;

    public final AiBoxVideoView videoView;

    /**
     * A separate inner ConstraintLayout passed fifth; getRoot returns rootView instead.
     */
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public final FrameLayout frameLayout;

    public final ImageView coverImage;

    /**
     * detectingLayout, resultLayout and loadingLayout share the LinearLayoutCompat type and arrive
     * in that order.
     */
    public final LinearLayoutCompat detectingLayout;

    public final LinearLayoutCompat resultLayout;

    public final LinearLayoutCompat loadingLayout;

    public final RecyclerView recyclerView;

    public final TextView detectingText;

    public final AiBornTextView bornTextView;

    public final TextView timeView;

    public final TextView violationText;

    public final TextView priceView;

    public final TextView tipView;

    public final TextView countView;

    /**
     * Nineteen positional arguments ending in seven text views, six TextViews around one
     * AiBornTextView, so a swapped pair of TextViews compiles and binds the wrong text; keep call
     * sites in this order.
     */
    public TrailerScreenBinding(ConstraintLayout v, MelteFenBellaRioSelectWidget bgmSelectWidget, AiBoxTopBarView topBarView, AiBoxVideoView videoView, ConstraintLayout rootLayout, ConstraintLayout contentLayout, FrameLayout frameLayout, ImageView coverImage, LinearLayoutCompat detectingLayout, LinearLayoutCompat resultLayout, LinearLayoutCompat loadingLayout, RecyclerView recyclerView, TextView detectingText, AiBornTextView bornTextView, TextView timeView, TextView violationText, TextView priceView, TextView tipView, TextView countView) {
        this.rootView = v;
        this.bgmSelectWidget = bgmSelectWidget;
        this.topBarView = topBarView;
        this.videoView = videoView;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.coverImage = coverImage;
        this.detectingLayout = detectingLayout;
        this.resultLayout = resultLayout;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.detectingText = detectingText;
        this.bornTextView = bornTextView;
        this.timeView = timeView;
        this.violationText = violationText;
        this.priceView = priceView;
        this.tipView = tipView;
        this.countView = countView;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the first argument, the outer root.
        return rootView;
    }
}
