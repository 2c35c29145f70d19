/*
 * Popup shown over an AiShortDramaMainActivity on a dimmed background, with an expand button and a
 * back button. Any click on either button closes the popup. Only the expand button goes further,
 * and only when a callback is set: it casts that callback to the main activity, shows its loading
 * state, resets its streamBuffer, and asks AiBornFunctionManage to run function 186 on the
 * activity's current script text, with the activity as receiver. callback is a public field
 * assigned from outside and must be an AiShortDramaMainActivity for the cast to succeed.
 */
package com.privatro.libaishortdrama.pop;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.mgr.AiBornFunctionManage;
import com.privatro.libaishortdrama.R;
import com.privatro.libaishortdrama.ui.AiShortDramaMainActivity;

import anim.PopAnimationType;
import anim.PopAnimatorBuilder;

import razerdp.basepopup.BasePopupWindow;

public class PopDramaScriptShortRemind extends BasePopupWindow implements View.OnClickListener {
    public TextView expandBtn,backBtn;
    public PopDramaScriptShortRemind.RemindCallback callback;

    public interface RemindCallback{
    }

    public PopDramaScriptShortRemind(AiShortDramaMainActivity activity) {
        super(activity);
        setBackgroundColor(activity.getColor(com.privatro.baselib.R.color.color_trans_black_80));
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_drama_script_short_remind);
    }

    @Override
    public final Animator onCreateShowAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.withType(PopAnimationType.SHOW);
        return builder.buildShow();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.withType(PopAnimationType.DISMISS);
        return builder.buildDismiss();
    }

    @Override
    public final void onClick(View view) {
        // Dismissal comes first, so the back button needs no branch of its own.
        dismiss();
        if (view == expandBtn) {
            if (callback == null) return;
            AiShortDramaMainActivity activity = (AiShortDramaMainActivity) callback;
            activity.showLoading();
            // The buffer is replaced before the request goes out, so the new request starts with
            // an empty buffer.
            activity.streamBuffer = new StringBuilder();
            AiBornFunctionManage.getInstance().requestBornFunction(186, activity.getScriptText(), false, activity);
        }
    }

    @Override
    public final void onViewCreated(View view) {
        expandBtn = (TextView) view.findViewById(R.id.tv_ai_expand_btn);
        backBtn = (TextView) view.findViewById(R.id.tv_back);
        expandBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

}
