/*
 * Notice popup built from pop_audio_illegal, with a single OK button that closes it. Show and
 * dismiss animations come from anim.PopAnimatorBuilder with the SHOW and DISMISS types.
 */
package com.privatro.libaipicsing.pop;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import com.privatro.libaipicsing.CalnoVikMakeActivity;
import com.privatro.libaipicsing.R;

import razerdp.basepopup.BasePopupWindow;

public class PopAudioIllegal extends BasePopupWindow implements View.OnClickListener {
    public TextView okText;

    public PopAudioIllegal(CalnoVikMakeActivity activity) {
        super(activity);
        // The content view is set inside the constructor, so the inflated layout must contain
        // tv_ok for onViewCreated to bind it.
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_audio_illegal);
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
        // okText is the only view registered with this listener; the identity check keeps any
        // other view from closing the popup.
        if (view == this.okText) {
            dismiss();
        }
    }
}
