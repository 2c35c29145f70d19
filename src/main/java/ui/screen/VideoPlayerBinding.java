package ui.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.widgets.AiBoxDownloadFailedPageView;
import com.privatro.baselib.widgets.AiBoxVideoSeekBar;
import com.privatro.metasearchaichat.widgets.AiBoxDragVideoView;

import views.ViewFinder;
import z2.a_2;

/**
 * Binding for the video player layout; some fields may be null because their views are optional in
 * the layout.
 */
public final class VideoPlayerBinding implements a_2 {

    public final ConstraintLayout rootView;

    public final AiBoxVideoSeekBar abvsbVideoSeek;

    public final AiBoxDownloadFailedPageView committedBtn;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout controlLayout;

    public final ConstraintLayout infoLayout;

    public final ConstraintLayout playerLayout;

    public final ImageView thumbImage;

    public final ImageView backImage;

    public final ImageView playImage;

    public final LinearLayout llFuncLeft;

    public final LinearLayout llFuncRight;

    public final ProgressBar findIconNew;

    public final ProgressBar loadingProgress;

    public final TextView customCircleRefresh;

    public final TextView titleText;

    public final TextView timeText;

    public final AiBoxDragVideoView abdvVideoView;

    public final View overlayView;

    /**
     * Nullable arguments: committedBtn, headerLayout, footerLayout, infoLayout, thumbImage,
     * findIconNew, loadingProgress, customCircleRefresh and titleText.
     */
    public VideoPlayerBinding(ConstraintLayout rootView, AiBoxVideoSeekBar abvsbVideoSeek,
            AiBoxDownloadFailedPageView committedBtn, ConstraintLayout headerLayout, ConstraintLayout footerLayout,
            ConstraintLayout controlLayout, ConstraintLayout infoLayout, ConstraintLayout playerLayout,
            ImageView thumbImage, ImageView backImage, ImageView playImage, LinearLayout llFuncLeft,
            LinearLayout llFuncRight, ProgressBar findIconNew, ProgressBar loadingProgress,
            TextView customCircleRefresh, TextView titleText, TextView timeText, AiBoxDragVideoView abdvVideoView,
            View overlayView) {
        this.rootView = rootView;
        this.abvsbVideoSeek = abvsbVideoSeek;
        this.committedBtn = committedBtn;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.controlLayout = controlLayout;
        this.infoLayout = infoLayout;
        this.playerLayout = playerLayout;
        this.thumbImage = thumbImage;
        this.backImage = backImage;
        this.playImage = playImage;
        this.llFuncLeft = llFuncLeft;
        this.llFuncRight = llFuncRight;
        this.findIconNew = findIconNew;
        this.loadingProgress = loadingProgress;
        this.customCircleRefresh = customCircleRefresh;
        this.titleText = titleText;
        this.timeText = timeText;
        this.abdvVideoView = abdvVideoView;
        this.overlayView = overlayView;
    }

    /**
     * Inflates without a parent. Required views are checked in nesting order and optional ones are
     * looked up between those checks. Any required miss throws, naming that view.
     */
    public static VideoPlayerBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(2131558474, null, false);
        // Id reported when a required view is missing
        int missingId = 2131361930;
        // The seek bar is the first required view, which is why missingId starts with its id.
        AiBoxVideoSeekBar videoSeek = (AiBoxVideoSeekBar) ViewFinder.findChildViewById(2131361930, view);
        if (videoSeek != null) {
            // Optional views: these may be absent and are passed on as null
            AiBoxDownloadFailedPageView failedPage = (AiBoxDownloadFailedPageView) ViewFinder
                    .findChildViewById(2131361939, view);
            ConstraintLayout headerLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131362050, view);
            ConstraintLayout footerLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131362078, view);
            // missingId is set only before required lookups, so an optional view that is absent
            // never becomes the reported id.
            missingId = 2131362246;
            ConstraintLayout controlLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131362246, view);
            if (controlLayout != null) {
                // Optional; may be null.
                ConstraintLayout infoLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131362267, view);
                missingId = 2131362292;
                ConstraintLayout playerLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131362292, view);
                if (playerLayout != null) {
                    // Optional; may be null.
                    ImageView thumbImage = (ImageView) ViewFinder.findChildViewById(2131362718, view);
                    missingId = 2131362805;
                    ImageView backImage = (ImageView) ViewFinder.findChildViewById(2131362805, view);
                    if (backImage != null) {
                        missingId = 2131362930;
                        ImageView playImage = (ImageView) ViewFinder.findChildViewById(2131362930, view);
                        if (playImage != null) {
                            missingId = 2131363049;
                            LinearLayout funcLeft = (LinearLayout) ViewFinder.findChildViewById(2131363049, view);
                            if (funcLeft != null) {
                                missingId = 2131363052;
                                LinearLayout funcRight = (LinearLayout) ViewFinder.findChildViewById(2131363052, view);
                                if (funcRight != null) {
                                    // These four views are optional and are passed through even
                                    // when null.
                                    ProgressBar iconProgress = (ProgressBar) ViewFinder.findChildViewById(2131363280,
                                            view);
                                    ProgressBar loadingProgress = (ProgressBar) ViewFinder
                                            .findChildViewById(2131363338, view);
                                    TextView refreshText = (TextView) ViewFinder.findChildViewById(2131363999, view);
                                    TextView titleText = (TextView) ViewFinder.findChildViewById(2131364449, view);
                                    missingId = 2131364454;
                                    TextView timeText = (TextView) ViewFinder.findChildViewById(2131364454, view);
                                    if (timeText != null) {
                                        // The result of this lookup is not kept and not checked,
                                        // so it never causes a failure.
                                        ViewFinder.findChildViewById(2131364508, view);
                                        missingId = 2131364544;
                                        AiBoxDragVideoView videoView = (AiBoxDragVideoView) ViewFinder
                                                .findChildViewById(2131364544, view);
                                        if (videoView != null) {
                                            missingId = 2131364564;
                                            // The last required view; once it is found, every
                                            // required field is non-null.
                                            View overlayView = ViewFinder.findChildViewById(2131364564, view);
                                            if (overlayView != null) {
                                                // The cast assumes the root is a ConstraintLayout.
                                                // Argument order must match the constructor, which
                                                // differs from the lookup order.
                                                return new VideoPlayerBinding((ConstraintLayout) view, videoSeek,
                                                        failedPage, headerLayout, footerLayout, controlLayout,
                                                        infoLayout, playerLayout, thumbImage, backImage, playImage,
                                                        funcLeft, funcRight, iconProgress, loadingProgress,
                                                        refreshText, titleText, timeText, videoView, overlayView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required lookup returns null. The message carries the resource name
        // rather than the raw int.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
