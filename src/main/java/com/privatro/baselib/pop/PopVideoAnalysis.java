/*
 * Shows a video-analysis waiting popup on the color_trans_black_80 background, with a message the
 * caller sets through tvLoadMsg. Outside taps and the Back key do not close it, so the caller must
 * dismiss it. Its show and dismiss animators come from PopAnimatorBuilder, configured with the
 * SHOW and DISMISS types respectively.
 */
package com.privatro.baselib.pop;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import anim.PopAnimationType;
import anim.PopAnimatorBuilder;

import com.privatro.baselib.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 视频解析
 */
public class PopVideoAnalysis extends BasePopupWindow {

    public TextView tvLoadMsg;

    public PopVideoAnalysis(FragmentActivity activity) {
        super(activity);
        setBackgroundColor(activity.getColor(R.color.color_trans_black_80));
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_video_analysis);
    }

    @Override
    public final Animator onCreateShowAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.withConfig(PopAnimationType.SHOW);
        return builder.toShow();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.withConfig(PopAnimationType.DISMISS);
        return builder.toDismiss();
    }

    @Override
    public final void onViewCreated(View view) {
        // Null until the content view has been created, so callers set the message only after
        // construction.
        tvLoadMsg = view.findViewById(R.id.tv_load_msg);
    }

}
