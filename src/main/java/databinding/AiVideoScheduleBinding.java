/*
 * Holds thirty-seven views of one screen in final fields: custom video, clip and progress widgets,
 * a Lottie loading animation, three ConstraintLayout groups, image buttons and many text views. A
 * caller finds every view first and passes all of them to the single constructor. Nothing here
 * inflates, looks up by id or checks for null, and rootView is read straight from its field.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.widgets.AiBoxVideoClipView;
import com.privatro.baselib.widgets.AiBoxVideoLoadClipView;
import com.privatro.baselib.widgets.AiBoxVideoView;
import com.privatro.metasearchaichat.widgets.AiBoxEffectProgressBar;
import z2.a_2;

/**
 * Views of one inflated layout, as its caller binds them by hand.
 */
public final class AiVideoScheduleBinding implements a_2 {

    public final ConstraintLayout rootView;

    public final AiBoxEffectProgressBar effectProgressBar;

    public final AiBoxVideoClipView videoClipView;

    public final AiBoxVideoLoadClipView loadClipView;

    public final AiBoxVideoView videoPlayer;

    public final ConstraintLayout downloadProgressLayout;

    public final ConstraintLayout downloadDoneLayout;

    public final LinearLayout controlsLayout;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout innerLayout;

    /**
     * Typed LinearLayoutCompat, so the view passed must be that class or a subclass; a plain
     * LinearLayout does not fit this parameter.
     */
    public final LinearLayoutCompat actionLayout;

    public final ConstraintLayout scriptEntryLayout;

    /**
     * Each Group's visibility is pushed onto every view it references at the next layout pass.
     * Toggling videoGroup, progressGroup or adjustGroup therefore shows or hides several views at
     * once and overrides visibility set on those views directly.
     */
    public final Group videoGroup;

    public final Group progressGroup;

    public final Group adjustGroup;

    public final ImageView coverImage;

    public final ImageView openPlayerButton;

    public final ImageView backButton;

    public final ImageView moreButton;

    public final ImageView playButton;

    public final LottieAnimationView loadingAnimation;

    public final LinearLayout loadingLayout;

    /**
     * A platform ProgressBar clamps setProgress to its range, so with the default max of 100, a
     * value of 150 draws as full and -5 as empty.
     */
    public final ProgressBar downloadProgressBar;

    public final TextView hintText;

    public final TextView changeBoardText;

    public final TextView scriptAnswerText;

    /**
     * This is a separate view from downloadProgressBar; updating one leaves the other unchanged.
     */
    public final TextView downloadPercentText;

    public final TextView scriptSummaryText;

    public final TextView statusText;

    public final TextView titleText;

    public final TextView saveText;

    public final TextView scriptFullText;

    public final TextView shareText;

    public final TextView durationText;

    public final TextView timeText;

    /**
     * generatingHint and generatingOverlay are plain Views, so any view class is accepted for
     * them.
     */
    public final View generatingHint;

    public final View generatingOverlay;

    /**
     * Thirty-seven arguments fill fields strictly by position, and many share a type: six
     * ConstraintLayouts counting rootView, three Groups, five ImageViews, two LinearLayouts,
     * twelve TextViews and two Views. Swapping two of the same type compiles and only shows when
     * the wrong view changes, so keep argument order in step with field order when adding a view.
     */
    public AiVideoScheduleBinding(ConstraintLayout rootView, AiBoxEffectProgressBar effectProgressBar, AiBoxVideoClipView videoClipView, AiBoxVideoLoadClipView loadClipView, AiBoxVideoView videoPlayer, ConstraintLayout downloadProgressLayout, ConstraintLayout downloadDoneLayout, LinearLayout controlsLayout, ConstraintLayout contentLayout, ConstraintLayout innerLayout, LinearLayoutCompat actionLayout, ConstraintLayout scriptEntryLayout, Group videoGroup, Group progressGroup, Group adjustGroup, ImageView coverImage, ImageView openPlayerButton, ImageView backButton, ImageView moreButton, ImageView playButton, LottieAnimationView loadingAnimation, LinearLayout loadingLayout, ProgressBar downloadProgressBar, TextView hintText, TextView changeBoardText, TextView scriptAnswerText, TextView downloadPercentText, TextView scriptSummaryText, TextView statusText, TextView titleText, TextView saveText, TextView scriptFullText, TextView shareText, TextView durationText, TextView timeText, View generatingHint, View generatingOverlay) {
        this.rootView = rootView;
        this.effectProgressBar = effectProgressBar;
        this.videoClipView = videoClipView;
        this.loadClipView = loadClipView;
        this.videoPlayer = videoPlayer;
        this.downloadProgressLayout = downloadProgressLayout;
        this.downloadDoneLayout = downloadDoneLayout;
        this.controlsLayout = controlsLayout;
        this.contentLayout = contentLayout;
        this.innerLayout = innerLayout;
        this.actionLayout = actionLayout;
        this.scriptEntryLayout = scriptEntryLayout;
        this.videoGroup = videoGroup;
        this.progressGroup = progressGroup;
        this.adjustGroup = adjustGroup;
        this.coverImage = coverImage;
        this.openPlayerButton = openPlayerButton;
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.playButton = playButton;
        this.loadingAnimation = loadingAnimation;
        this.loadingLayout = loadingLayout;
        this.downloadProgressBar = downloadProgressBar;
        this.hintText = hintText;
        this.changeBoardText = changeBoardText;
        this.scriptAnswerText = scriptAnswerText;
        this.downloadPercentText = downloadPercentText;
        this.scriptSummaryText = scriptSummaryText;
        this.statusText = statusText;
        this.titleText = titleText;
        this.saveText = saveText;
        this.scriptFullText = scriptFullText;
        this.shareText = shareText;
        this.durationText = durationText;
        this.timeText = timeText;
        this.generatingHint = generatingHint;
        this.generatingOverlay = generatingOverlay;
    }

}
