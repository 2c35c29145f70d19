/*
 * Shows a modal loading popup over a transparent background, and callers write the message into
 * loadMsgView. Outside taps and the back key are both disabled, and onBackPressed returning true
 * consumes the key as well. The show and dismiss animations come from PopAnimatorBuilder with the
 * ENTER and EXIT types. showPopupWindow ignores calls while the popup is already visible.
 */
package com.privatro.baselib.pop;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import anim.PopAnimationType;
import anim.PopAnimatorBuilder;

import com.privatro.baselib.R;

import razerdp.basepopup.BasePopupWindow;

public class LoadingRobotPopView extends BasePopupWindow {
    public TextView loadMsgView;

    public LoadingRobotPopView(Context context) {
        super(context);
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setBackgroundColor(context.getColor(R.color.color_trans_0));
        setContentView(onCreateContentView());
    }

    @Override
    public final Animator onCreateShowAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.withType(PopAnimationType.ENTER);
        return builder.toShowAnimator();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.withType(PopAnimationType.EXIT);
        return builder.toDismissAnimator();
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.layout_robot_loading_pop_view);
    }

    @Override
    public final void onViewCreated(View contentView) {
        // Set when the library hands over the inflated layout; callers put the loading message
        // text into this view.
        loadMsgView = contentView.findViewById(R.id.tv_robot_load_msg);
    }

    @Override
    public final boolean onBackPressed() {
        return true;
    }

    @Override
    public final void showPopupWindow() {
        // Guards against stacking a second show call on a popup that is already open.
        if (isShowing()) return;
        super.showPopupWindow();
    }
}
