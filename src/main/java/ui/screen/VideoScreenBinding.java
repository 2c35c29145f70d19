/*
 * Groups the views of a video result screen (video view, cover image, two state sections, history
 * list and four texts) for access by named field. bottomBar is a nested EmptyStateBinding rather
 * than a view, so its views are reached through that binding.
 */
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
    public final ConstraintLayout rootView;

    /**
     * Keeps every argument; the root layout passed first is the binding root.
     */
    public final AiBoxVideoView videoView;

    /**
     * An inner ConstraintLayout passed third; the binding root is rootView.
     */
    public final ConstraintLayout rootLayout;

    public final EmptyStateBinding bottomBar;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout videoContainer;

    public final ImageView coverImage;

    public final LinearLayoutCompat dynamicBornLayout;

    public final LinearLayoutCompat dynamicFailedLayout;

    public final RecyclerView historyList;

    public final TextView bornDescText;

    public final TextView backView;

    public final TextView regenerateView;

    public final TextView descView;

    /**
     * Fourteen positional arguments, four of them ConstraintLayouts counting the root and four
     * TextViews at the end, so swapped arguments of the same type compile and bind the wrong view.
     */
    public VideoScreenBinding(ConstraintLayout v, AiBoxVideoView videoView, ConstraintLayout rootLayout, EmptyStateBinding bottomBar, ConstraintLayout contentLayout, ConstraintLayout videoContainer, ImageView coverImage, LinearLayoutCompat dynamicBornLayout, LinearLayoutCompat dynamicFailedLayout, RecyclerView historyList, TextView bornDescText, TextView backView, TextView regenerateView, TextView descView) {
        this.rootView = v;
        this.videoView = videoView;
        this.rootLayout = rootLayout;
        this.bottomBar = bottomBar;
        this.contentLayout = contentLayout;
        this.videoContainer = videoContainer;
        this.coverImage = coverImage;
        this.dynamicBornLayout = dynamicBornLayout;
        this.dynamicFailedLayout = dynamicFailedLayout;
        this.historyList = historyList;
        this.bornDescText = bornDescText;
        this.backView = backView;
        this.regenerateView = regenerateView;
        this.descView = descView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
