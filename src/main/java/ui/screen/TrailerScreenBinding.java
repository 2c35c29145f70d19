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
 * Keeps every child view of the trailer screen except the outer root passed first.
 */
public final class TrailerScreenBinding implements ViewBinding {
    public final MelteFenBellaRioSelectWidget bgmSelectWidget;

    public final AiBoxTopBarView topBarView;

    public final AiBoxVideoView videoView;

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public final FrameLayout frameLayout;

    public final ImageView coverImage;

    public final LinearLayoutCompat tabBar;

    public final LinearLayoutCompat buttonBar;

    public final LinearLayoutCompat actionBar;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    public final AiBornTextView bornTextView;

    public final TextView timeView;

    public final TextView durationView;

    public final TextView priceView;

    public final TextView tipView;

    public final TextView countView;

    public TrailerScreenBinding(ConstraintLayout v, MelteFenBellaRioSelectWidget bgmSelectWidget, AiBoxTopBarView topBarView, AiBoxVideoView videoView, ConstraintLayout rootLayout, ConstraintLayout contentLayout, FrameLayout frameLayout, ImageView coverImage, LinearLayoutCompat tabBar, LinearLayoutCompat buttonBar, LinearLayoutCompat actionBar, RecyclerView recyclerView, TextView titleView, AiBornTextView bornTextView, TextView timeView, TextView durationView, TextView priceView, TextView tipView, TextView countView) {
        this.bgmSelectWidget = bgmSelectWidget;
        this.topBarView = topBarView;
        this.videoView = videoView;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.coverImage = coverImage;
        this.tabBar = tabBar;
        this.buttonBar = buttonBar;
        this.actionBar = actionBar;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.bornTextView = bornTextView;
        this.timeView = timeView;
        this.durationView = durationView;
        this.priceView = priceView;
        this.tipView = tipView;
        this.countView = countView;
    }
}
