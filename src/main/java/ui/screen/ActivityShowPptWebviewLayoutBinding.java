/*
 * Holds fifteen view references from one inflated layout: a constraint-layout root, three VIP and
 * gift widgets, a function container, back, avatar and badge images, a member-info row, four text
 * views and two plain spacer views. The class neither inflates nor searches a layout. Whoever
 * creates it must find each view first and hand it to the constructor, which stores it unchanged
 * in a public final field. It has no getRoot method, so callers read the root field directly.
 */
package ui.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.privatro.metasearchaichat.widgets.AiBoxActiveVipStateWidget;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;
import com.privatro.metasearchaichat.widgets.AiBoxSubGiftAnimWidget;
import com.privatro.metasearchaichat.widgets.AiBoxVipCardWidget;
import z2.a_2;

/**
 * Views of one inflated layout, as its caller binds them by hand.
 */
public final class ActivityShowPptWebviewLayoutBinding implements a_2 {

    public final ConstraintLayout root;

    public final AiBoxSubGiftAnimWidget subGiftWidget;

    public final AiBoxActiveVipStateWidget vipStateWidget;

    public final AiBoxVipCardWidget vipCardWidget;

    public final ImageView ivBack;

    public final ImageView ivAvatar;

    public final ImageView ivVipBadge;

    public final AiBoxPersonalCenterFuncContainer funcContainer;

    public final LinearLayout memberInfoView;

    public final TextView firstText;

    public final TextView tvVipLabel;

    public final TextView tvName;

    public final TextView loginArea;

    public final View spacerView;

    public final View statusBarView;

    /**
     * Arguments bind by position only. With three ImageViews, four TextViews and two Views in a
     * row, swapping two of one type still compiles but wires the wrong view, and no argument is
     * checked for null.
     */
    public ActivityShowPptWebviewLayoutBinding(ConstraintLayout root, AiBoxSubGiftAnimWidget subGiftWidget, AiBoxActiveVipStateWidget vipStateWidget, AiBoxVipCardWidget vipCardWidget, ImageView ivBack, ImageView ivAvatar, ImageView ivVipBadge, AiBoxPersonalCenterFuncContainer funcContainer, LinearLayout memberInfoView, TextView firstText, TextView tvVipLabel, TextView tvName, TextView loginArea, View spacerView, View statusBarView) {
        this.root = root;
        this.subGiftWidget = subGiftWidget;
        this.vipStateWidget = vipStateWidget;
        this.vipCardWidget = vipCardWidget;
        this.ivBack = ivBack;
        this.ivAvatar = ivAvatar;
        this.ivVipBadge = ivVipBadge;
        this.funcContainer = funcContainer;
        this.memberInfoView = memberInfoView;
        this.firstText = firstText;
        this.tvVipLabel = tvVipLabel;
        this.tvName = tvName;
        this.loginArea = loginArea;
        this.spacerView = spacerView;
        this.statusBarView = statusBarView;
    }

}
