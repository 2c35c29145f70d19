package ui.screen;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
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
    }

    public ConstraintLayout getRoot() {
        return rootViewCompat;
    }

}
