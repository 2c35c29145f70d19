/*
 * Shows a modal loading popup built on BasePopupWindow. It cannot be dismissed by touching outside
 * or pressing back, so it stays until code dismisses it. Its content view is inflated from a
 * layout in the constructor.
 */
package com.privatro.baselib.widgets;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import anim.PopAnimationType;
import anim.PopAnimatorBuilder;

import com.privatro.baselib.R;

import razerdp.basepopup.BasePopupWindow;

/*
 * 加载对话框，
 * 在加载过程中会显示，
 * 加载完成后隐藏
 **/
public class LoadingPopView extends BasePopupWindow {

    public LoadingPopView(Context context) {
        super(context);

        setOutSideDismiss(false);
        setBackPressEnable(false);
        setBackgroundColor(context.getColor(R.color.color_trans_0));
        setContentView(onCreateContentView());
    }

    @Override
    public final void showPopupWindow() {
        // Returning early when the popup is already showing keeps repeated calls from showing it a
        // second time.
        if (isShowing()) {
            return;
        }
        super.showPopupWindow();
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.layout_loading_pop_view);
    }

    @Override
    public final Animator onCreateShowAnimator() {
        // Show and dismiss animators are built fresh on each call from a PopAnimatorBuilder
        // configured with the matching PopAnimationType.
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.withConfig(PopAnimationType.FOR_SHOW);
        return builder.toShow();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.withConfig(PopAnimationType.FOR_DISMISS);
        return builder.toDismiss();
    }

    @Override
    public final void onViewCreated(View contentView) {
    }

}
