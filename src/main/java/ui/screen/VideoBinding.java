/*
 * One binding type for two video layouts, chosen by constructor: one with a FrameLayout and three
 * TextViews, the other with a seek bar, a control ConstraintLayout, an ImageView and a VideoView.
 * Fields that differ are typed as View, so callers cast according to the constructor used.
 */
package ui.screen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.widgets.AiBoxVideoSeekBar;

import androidx.viewbinding.ViewBinding;

public final class VideoBinding implements ViewBinding {
    public final ConstraintLayout layoutRoot;

    public final View frameView;

    public final ImageView coverImage;

    public final ImageView playImage;

    public final TextView titleView;

    /**
     * Passed last in both constructors and separate from layoutRoot, which getRoot returns.
     */
    public final View rootView;

    public final View controlView;

    public final View seekBarView;

    public final View videoView;

    public VideoBinding(ConstraintLayout v, FrameLayout frameView, ImageView coverImage, ImageView playImage, TextView titleView, TextView controlView, TextView seekBarView, TextView videoView, View rootView) {
        this.layoutRoot = v;
        this.frameView = frameView;
        this.coverImage = coverImage;
        this.playImage = playImage;
        this.titleView = titleView;
        this.controlView = controlView;
        this.seekBarView = seekBarView;
        this.videoView = videoView;
        this.rootView = rootView;
    }

    /**
     * Argument order differs: controlView is the third argument here but the sixth in the other
     * constructor.
     */
    public VideoBinding(ConstraintLayout v, AiBoxVideoSeekBar frameView, ConstraintLayout controlView, ImageView coverImage, ImageView playImage, TextView titleView, ImageView seekBarView, VideoView videoView, View rootView) {
        this.layoutRoot = v;
        this.frameView = frameView;
        this.controlView = controlView;
        this.coverImage = coverImage;
        this.playImage = playImage;
        this.titleView = titleView;
        this.seekBarView = seekBarView;
        this.videoView = videoView;
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return layoutRoot;
    }
}
