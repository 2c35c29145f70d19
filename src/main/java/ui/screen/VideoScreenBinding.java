package ui.screen;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EmptyStateBinding;

import com.privatro.baselib.widgets.AiBoxVideoView;

import androidx.viewbinding.ViewBinding;

/**
 * 视频
 */
public final class VideoScreenBinding implements ViewBinding {
    /**
     * Keeps every argument except the root layout passed first.
     */
    public final AiBoxVideoView videoView;

    public final ConstraintLayout rootLayout;

    /**
     * A nested binding, not a view; reach its views through that binding.
     */
    public final EmptyStateBinding bottomBar;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout listLayout;

    public final ImageView coverImage;

    public final LinearLayoutCompat toolbar;

    public final LinearLayoutCompat bottomToolbar;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView priceView;

    public final TextView descView;

    public VideoScreenBinding(ConstraintLayout v, AiBoxVideoView videoView, ConstraintLayout rootLayout, EmptyStateBinding bottomBar, ConstraintLayout contentLayout, ConstraintLayout listLayout, ImageView coverImage, LinearLayoutCompat toolbar, LinearLayoutCompat bottomToolbar, RecyclerView recyclerView, TextView titleView, TextView subtitleView, TextView priceView, TextView descView) {
        this.videoView = videoView;
        this.rootLayout = rootLayout;
        this.bottomBar = bottomBar;
        this.contentLayout = contentLayout;
        this.listLayout = listLayout;
        this.coverImage = coverImage;
        this.toolbar = toolbar;
        this.bottomToolbar = bottomToolbar;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.descView = descView;
    }
}
