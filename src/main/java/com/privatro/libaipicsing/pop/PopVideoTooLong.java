/*
 * Notice popup built from pop_video_too_long, closed by its single OK button. Show and dismiss
 * animations come from anim.PopAnimatorBuilder, typed SHOW and DISMISS.
 */
package com.privatro.libaipicsing.pop;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privatro.libaipicsing.R;

import razerdp.basepopup.BasePopupWindow;

public class PopVideoTooLong extends BasePopupWindow implements View.OnClickListener {
    public TextView okText;

    public PopVideoTooLong(Context context) {
        super(context);
        // The content view is set in the constructor, and onViewCreated expects that layout to
        // hold tv_ok.
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_video_too_long);
    }

    @Override
    public final Animator onCreateShowAnimator() {
        anim.PopAnimatorBuilder builder = new anim.PopAnimatorBuilder();
        builder.withType(anim.PopAnimationType.SHOW);
        return builder.buildShowAnimator();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        anim.PopAnimatorBuilder builder = new anim.PopAnimatorBuilder();
        builder.withType(anim.PopAnimationType.DISMISS);
        return builder.buildDismissAnimator();
    }

    @Override
    public final void onViewCreated(View view) {
        this.okText = (TextView) view.findViewById(R.id.tv_ok);
        this.okText.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Only okText has this listener, so the identity check lets just that button call dismiss.
        if (view == this.okText) {
            dismiss();
        }
    }
}
