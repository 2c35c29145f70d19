/*
 * Holds six views of one screen as final fields that the constructor fills from its arguments: a
 * frame container, a back image, a tab strip, the nested scroll view it is reached through, a
 * cancel text and a confirm view. Nothing is inflated or looked up here, so the caller must find
 * every view first and pass it in.
 */
package ui.screen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.tabs.TabLayout;
import z2.a_2;

/**
 * Views of one inflated layout, as its caller binds them by hand.
 */
public final class MelteFenWorksSelectBinding implements a_2 {

    public final FrameLayout container;

    public final ImageView ivBack;

    public final NestedScrollView nsvTab;

    public final TabLayout tabLayout;

    public final TextView tvCancel;

    public final View vConfirm;

    public MelteFenWorksSelectBinding(ConstraintLayout rootViewCompat, FrameLayout container, ImageView ivBack, NestedScrollView nsvTab, TabLayout tabLayout, TextView tvCancel, View vConfirm) {
        this.container = container;
        this.ivBack = ivBack;
        this.nsvTab = nsvTab;
        this.tabLayout = tabLayout;
        this.tvCancel = tvCancel;
        this.vConfirm = vConfirm;
    }

}
