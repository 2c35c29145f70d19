/*
 * Holds the views of a make-result screen in two groups: twenty-three passed to the constructor,
 * and eighteen state views that the constructor then finds by id under the root it was given.
 * Because those lookups run inside the constructor, the root must already be inflated with its
 * children. A root lacking an id leaves that field null, and a view whose class differs from its
 * field throws ClassCastException. getRoot returns that root.
 */
package ui.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.privatro.metasearchaichat.R;
import z2.a_2;

/**
 * Views of one inflated layout, as its caller binds them by hand.
 */
public final class MelteFenMakeResultBinding implements a_2 {

    public final ConstraintLayout rootViewCompat;

    public final ConstraintLayout containerLayout;

    public final CardView firstCard;

    public final CardView secondCard;

    public final LinearLayoutCompat firstBar;

    public final LinearLayoutCompat secondBar;

    public final ConstraintLayout firstPanel;

    public final ConstraintLayout secondPanel;

    public final ConstraintLayout thirdPanel;

    public final ImageView ivCustomerService;

    public final ImageView ivBack;

    /**
     * The progress bar passed in. downloadProgressBar further down is a separate bar found by id,
     * and updating one does not move the other.
     */
    public final ProgressBar progressBar;

    public final ConstraintLayout clEdit;

    public final TextView tvWatchProgress;

    public final TextView tvShare;

    public final TextView tvTitle;

    public final TextView tvSubtitle;

    public final TextView tvTaskState;

    public final TextView tvEdit;

    public final TextView tvDesc;

    public final TextView tvTip;

    public final TextView tvTime;

    public final ImageView ivPlay;


    // The state views of the result screen (layout activity_ai_trailer_make_result), found by id.
    public final View failedLayout;
    public final View expiredLayout;
    public final View makingLayout;
    public final View waitingLayout;
    public final View downloadingLayout;
    public final ProgressBar downloadProgressBar;
    public final TextView downloadProgressText;
    public final TextView statusText;
    public final View actionLayout;
    public final View adjustLayout;
    public final View resultLayout;
    public final View makingHeader;
    public final View resultHeader;
    public final ImageView coverImage;
    public final View placeholderLayout;
    public final TextView scriptPreview;
    public final TextView scriptText;
    public final View loadingView;

    /**
     * Twenty-three positional parameters with runs of one type, such as the three panel
     * ConstraintLayouts and the nine TextViews. A swap such as tvTitle with tvSubtitle compiles
     * and binds the wrong view.
     */
    public MelteFenMakeResultBinding(ConstraintLayout rootViewCompat, ConstraintLayout containerLayout, CardView firstCard, CardView secondCard, LinearLayoutCompat firstBar, LinearLayoutCompat secondBar, ConstraintLayout firstPanel, ConstraintLayout secondPanel, ConstraintLayout thirdPanel, ImageView ivCustomerService, ImageView ivBack, ProgressBar progressBar, ConstraintLayout clEdit, TextView tvWatchProgress, TextView tvShare, TextView tvTitle, TextView tvSubtitle, TextView tvTaskState, TextView tvEdit, TextView tvDesc, TextView tvTip, TextView tvTime, ImageView ivPlay) {
        this.rootViewCompat = rootViewCompat;
        this.containerLayout = containerLayout;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.firstBar = firstBar;
        this.secondBar = secondBar;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.ivCustomerService = ivCustomerService;
        this.ivBack = ivBack;
        this.progressBar = progressBar;
        this.clEdit = clEdit;
        this.tvWatchProgress = tvWatchProgress;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvTaskState = tvTaskState;
        this.tvEdit = tvEdit;
        this.tvDesc = tvDesc;
        this.tvTip = tvTip;
        this.tvTime = tvTime;
        this.ivPlay = ivPlay;
        // The lookups use rootViewCompat after the passed views are stored, so a null root throws
        // NullPointerException here. Field names do not follow the ids; for example, statusText
        // reads tv_error_hint. Check the id on each line before renaming either side.
        this.failedLayout = rootViewCompat.findViewById(R.id.fail_video_view);
        this.expiredLayout = rootViewCompat.findViewById(R.id.expire_video_view);
        this.makingLayout = rootViewCompat.findViewById(R.id.creating_video_view);
        this.waitingLayout = rootViewCompat.findViewById(R.id.container_video_load);
        this.downloadingLayout = rootViewCompat.findViewById(R.id.c_download_view);
        // Assigning to a ProgressBar field makes the generic lookup cast to ProgressBar, so a view
        // of another class under p_progressbar fails the whole constructor.
        this.downloadProgressBar = rootViewCompat.findViewById(R.id.p_progressbar);
        this.downloadProgressText = rootViewCompat.findViewById(R.id.tv_download_progress);
        this.statusText = rootViewCompat.findViewById(R.id.tv_error_hint);
        this.actionLayout = rootViewCompat.findViewById(R.id.container_control);
        this.adjustLayout = rootViewCompat.findViewById(R.id.container_failed_control);
        this.resultLayout = rootViewCompat.findViewById(R.id.card_video_had_born);
        this.makingHeader = rootViewCompat.findViewById(R.id.card_video_born);
        this.resultHeader = rootViewCompat.findViewById(R.id.card_video);
        this.coverImage = rootViewCompat.findViewById(R.id.img_corner_video);
        this.placeholderLayout = rootViewCompat.findViewById(R.id.tv_born_video);
        this.scriptPreview = rootViewCompat.findViewById(R.id.tv_config_title);
        this.scriptText = rootViewCompat.findViewById(R.id.tv_script_content);
        this.loadingView = rootViewCompat.findViewById(R.id.lottie_video_load);
    }

    /**
     * Returns the root passed first, the same view the by-id lookups searched.
     */
    public ConstraintLayout getRoot() {
        return rootViewCompat;
    }

}
