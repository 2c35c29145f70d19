/*
 * A popup that shows the video-script layout over a half-transparent black backdrop, fading in and
 * out with alpha-only animators. The constructor sets the layout as content, onViewCreated then
 * binds the close icon, title and like widget, and a tap on the close icon dismisses the popup.
 */
package com.privatro.metasearchaichat.pop;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;
import com.privatro.metasearchaichat.widgets.AiBoxLikeStateLandWidget;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.AlphaConfig;

public class PopVideoScript extends BasePopupWindow implements View.OnClickListener {
    public com.privatro.metasearchaichat.widgets.AiBoxLikeStateLandWidget likeWidget;
    public ImageView closeButton;
    public TextView titleText;

    /**
     * The content view is set here, which leads BasePopup to call onViewCreated, so the view
     * fields are null until this constructor has run.
     */
    public PopVideoScript(AiVideoScheduleActivity activity) {
        super(activity);
        setContentView(onCreateContentView());
        setBackgroundColor(activity.getColor(R.color.black_50_color));
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        View v = createPopupById(R.layout.pop_video_script);
        return v;
    }

    @Override
    public final Animator onCreateShowAnimator() {
        // Only an alpha fade is built, with no translate or scale, so the popup appears in place.
        AnimationHelper.AnimatorBuilder animatorBuilder = AnimationHelper.asAnimator();
        animatorBuilder.withAlpha(AlphaConfig.IN);
        return animatorBuilder.toShow();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        AnimationHelper.AnimatorBuilder animatorBuilder = AnimationHelper.asAnimator();
        animatorBuilder.withAlpha(AlphaConfig.OUT);
        return animatorBuilder.toDismiss();
    }

    @Override
    public final void onClick(View v) {
        // Only the close icon registers this listener, so any other view that reaches here is
        // ignored.
        if (v == closeButton) {
            dismiss();
        }
    }

    @Override
    public final void onViewCreated(View contentView) {
        this.closeButton = (ImageView) contentView.findViewById(R.id.image_view_close);
        // The title and like widget are only looked up here and get no listeners, so whatever they
        // show must be set on the public fields from outside.
        TextView text = (TextView) contentView.findViewById(R.id.text_view_title);
        this.titleText = text;
        this.likeWidget = (AiBoxLikeStateLandWidget) contentView.findViewById(R.id.fcl_3_4);
        this.closeButton.setOnClickListener(this);
    }
}
