/*
 * Inflates a video playback screen and exposes its seek bar, download failure page, tool and top
 * bar containers, images, save and share rows, progress bars, texts, draggable video view and
 * click overlay as fields. inflate separates required views, checked in order with the first
 * missing one reported through a NullPointerException, from optional views that are passed on even
 * when null. The constructor only stores what inflate found, so code reading fields fed by
 * optional lookups must handle null.
 */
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
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.widgets.AiBoxDragVideoView;

import views.ViewFinder;
import z2.a_2;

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
     * Arguments map to fields in order. Several field names differ from the ids they come from;
     * for example, headerLayout receives c_download_view and timeText receives tv_video_title, so
     * check inflate before relying on a name.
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

    public static VideoPlayerBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the inflated root is returned and later cast to ConstraintLayout.
        View view = inflater.inflate(R.layout.activity_ai_video_play, null, false);
        // Id reported when a required view is missing
        int missingId = R.id.ai_box_video_seek_bar;
        // The seek bar is the first required view; missingId already holds its id, so a layout
        // lacking it reports ai_box_video_seek_bar.
        AiBoxVideoSeekBar videoSeek = ViewFinder.findChildViewById(R.id.ai_box_video_seek_bar, view);
        if (videoSeek != null) {
            // Optional views: these may be absent and are passed on as null
            AiBoxDownloadFailedPageView failedPage = (AiBoxDownloadFailedPageView) ViewFinder
                    .findChildViewById(R.id.ai_download_failed_view, view);
            // These two layouts, like the failure page above, are not null-checked, and missingId
            // is not moved for them, so their absence never changes the reported id.
            ConstraintLayout headerLayout = ViewFinder.findChildViewById(R.id.c_download_view, view);
            ConstraintLayout footerLayout = ViewFinder.findChildViewById(R.id.c_share_save, view);
            // container_bottom_tools is required; missingId is set before each required lookup, so
            // the message names the view that broke the chain.
            missingId = R.id.container_bottom_tools;
            ConstraintLayout controlLayout = ViewFinder.findChildViewById(R.id.container_bottom_tools, view);
            if (controlLayout != null) {
                // container_fast_progress is optional, so infoLayout may be null.
                ConstraintLayout infoLayout = ViewFinder.findChildViewById(R.id.container_fast_progress, view);
                missingId = R.id.container_top_bar;
                ConstraintLayout playerLayout = ViewFinder.findChildViewById(R.id.container_top_bar, view);
                if (playerLayout != null) {
                    // img_fast_state is optional, so thumbImage may be null.
                    ImageView thumbImage = ViewFinder.findChildViewById(R.id.img_fast_state, view);
                    missingId = R.id.img_page_close;
                    ImageView backImage = ViewFinder.findChildViewById(R.id.img_page_close, view);
                    if (backImage != null) {
                        missingId = R.id.img_video_resume;
                        ImageView playImage = ViewFinder.findChildViewById(R.id.img_video_resume, view);
                        if (playImage != null) {
                            missingId = R.id.linear_save;
                            LinearLayout funcLeft = ViewFinder.findChildViewById(R.id.linear_save, view);
                            if (funcLeft != null) {
                                missingId = R.id.linear_share;
                                LinearLayout funcRight = ViewFinder.findChildViewById(R.id.linear_share, view);
                                if (funcRight != null) {
                                    // This progress bar, the next one and the two progress texts
                                    // that follow are all optional, and none of them moves
                                    // missingId.
                                    ProgressBar iconProgress = ViewFinder.findChildViewById(R.id.p_progressbar,
                                            view);
                                    ProgressBar loadingProgress = (ProgressBar) ViewFinder
                                            .findChildViewById(R.id.progress_video_bar, view);
                                    TextView refreshText = ViewFinder.findChildViewById(R.id.tv_download_progress, view);
                                    TextView titleText = ViewFinder.findChildViewById(R.id.tv_video_progress, view);
                                    // tv_video_title is required and is stored as timeText, while
                                    // tv_video_progress above becomes titleText.
                                    missingId = R.id.tv_video_title;
                                    TextView timeText = ViewFinder.findChildViewById(R.id.tv_video_title, view);
                                    if (timeText != null) {
                                        ViewFinder.findChildViewById(R.id.v_h, view);
                                        missingId = R.id.video_view;
                                        // The video view is required; if it is the only absent
                                        // view, the message names video_view, since every required
                                        // lookup before it succeeded.
                                        AiBoxDragVideoView videoView = (AiBoxDragVideoView) ViewFinder
                                                .findChildViewById(R.id.video_view, view);
                                        if (videoView != null) {
                                            missingId = R.id.view_click;
                                            View overlayView = ViewFinder.findChildViewById(R.id.view_click, view);
                                            if (overlayView != null) {
                                                // Reached only when all ten required views were
                                                // found; optional arguments are passed as looked up,
                                                // possibly null.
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
        // Any failed required lookup falls through to here. getResourceName expands missingId into
        // its full name for the message, so a layout without linear_share yields an error ending
        // in that entry name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
