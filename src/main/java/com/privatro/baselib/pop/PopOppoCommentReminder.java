/*
 * Shows a prompt asking the user to rate the app in the market, with a looping Lottie animation
 * and the app logo. The constructor builds the view, which wires both buttons and starts the
 * animation. Showing, Back and each button click log an analytics event whose name embeds
 * commentSource, so that field should be set before showPopupWindow. Tapping go opens the market
 * comment page only when the network is reachable.
 */
package com.privatro.baselib.pop;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import anim.PopAnimationType;
import anim.PopAnimatorBuilder;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.R;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.MarketCommentManager;
import com.privatro.baselib.utils.AppUtils;

import json.JsonParser;

import java.lang.ref.WeakReference;

import razerdp.basepopup.BasePopupWindow;

public class PopOppoCommentReminder extends BasePopupWindow implements View.OnClickListener {
    /**
     * Inserted between the action prefix and "_comment" in every logged event name; with the
     * default empty string a show logs "show_comment", and with "home" it would log
     * "showhome_comment".
     */
    public String commentSource;
    public ImageView logoImage;
    public TextView goButton;
    public TextView contentText;
    public LottieAnimationView lottieView;
    public TextView cancelButton;
    public final MarketCommentManager reminderConfig;

    /**
     * Outside taps and Back are turned off, leaving the two buttons as the way out; setContentView
     * runs last, so commentSource and reminderConfig are already set when the content view is
     * created.
     */
    public PopOppoCommentReminder(@NonNull Application context) {
        super(context);
        WeakReference<Application> weakGuy = new WeakReference<>(context);
        Application application = weakGuy.get();
        reminderConfig = MarketCommentManager.getInstance();
        SpConfig.getInstance();
        this.setOutSideDismiss(false);
        this.setBackPressEnable(false);
        commentSource = "";
        setContentView(onCreateContentView());
    }

    @Override
    public final boolean onBackPressed() {
        // Logs the same cancel event as the cancel button before handing off to the base handling.
        UserManage.logDuantian(getContext(), "cancel" + commentSource + "_comment");
        return super.onBackPressed();
    }

    @NonNull
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_oppo_comment_reminder);
    }

    @Nullable
    @Override
    public final Animator onCreateShowAnimator() {
        PopAnimatorBuilder animatorBuilder = new PopAnimatorBuilder();
        animatorBuilder.setAnimationType(PopAnimationType.ENTER);
        return animatorBuilder.buildShow();
    }

    @Nullable
    @Override
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder animatorBuilder = new PopAnimatorBuilder();
        animatorBuilder.setAnimationType(PopAnimationType.EXIT);
        return animatorBuilder.buildDismiss();
    }

    @Override
    public final void onViewCreated(@NonNull View contentView) {
        logoImage = (ImageView) contentView.findViewById(R.id.img_logo);
        goButton = (TextView) contentView.findViewById(R.id.tv_go_comment);
        contentText = (TextView) contentView.findViewById(R.id.tv_content);
        lottieView = (LottieAnimationView) contentView.findViewById(R.id.lottie_comment);
        cancelButton = (TextView) contentView.findViewById(R.id.tv_after_moment);
        goButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        final Context context = getContext();
        final LottieAnimationView lottieView = this.lottieView;
        // The animation file name comes from a formatted string resource with "comment" as its
        // argument; with no context the path is null.
        String lottieJsonPath = context != null ? context.getString(R.string.format_lottie_name_anim_json, "comment") : null;
        if (lottieView != null) lottieView.setAnimation(lottieJsonPath);
        // A repeat count of -1 makes the animation loop for as long as the view plays it.
        if (lottieView != null) lottieView.setRepeatCount(-1);
        if (lottieView != null) {
            lottieView.playAnimation();
        } else {
            // Reached only when the layout has no view with this id, so construction fails instead
            // of showing the popup without its animation.
            throw new NullPointerException("请调用 lottie(LottieAnimationView) 以配置您的 LottieAnimationView");
        }
        JsonParser jsonParser = UserManage.jsonHelper;
        ImageLoader.loadImageCenterCrop(getContext(), logoImage, R.mipmap.ic_deepai_launcher);
    }

    @Override
    public final void onClick(@NonNull View v) {
        // Dismisses before checking which view was tapped, so the popup closes even when the
        // network check below fails.
        this.dismiss();
        if (v == goButton) {
            // When offline a short toast is shown, and neither the market page nor the go event
            // happens.
            if (!AppUtils.isNetworkAvailable(getContext())) {
                Toast.makeText(getContext(), "无法连接到网络", Toast.LENGTH_SHORT).show();
                return;
            }
            reminderConfig.openMarketComment();
            UserManage.logDuantian(getContext(), "go" + commentSource + "_comment");
        } else if (v == cancelButton) {
            UserManage.logDuantian(getContext(), "cancel" + commentSource + "_comment");
        }
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        // Logged after the base class shows the window, using whatever commentSource holds at this
        // moment.
        UserManage.logDuantian(getContext(), "show" + commentSource + "_comment");
    }
}
