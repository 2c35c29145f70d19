package com.privatro.metasearchaichat.pop;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;

/**
 *   视频生成动画
 */

public class PopVideoBorn extends BasePopupWindow implements View.OnClickListener {


    public LottieAnimationView bornAnimation;
    public TextView dismissButton;

    /**
     * Protected and passes null to the superclass.
     */
    protected PopVideoBorn() {
        super((android.content.Context) null);
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_video_born);
    }

    @Override
    public final void onClick(View v) {
        if (v == dismissButton) {
            dismiss();
        }
    }

    @Override
    public final void onViewCreated(View view) {
        bornAnimation = view.findViewById(R.id.born_animation);
        TextView bornTitle = view.findViewById(R.id.born_title);
        dismissButton = view.findViewById(R.id.dismiss_button);
        dismissButton.setOnClickListener(this);
        // bornAnimation is bound here and used again in dismiss(), so dismiss() relies on onViewCreated(view) having run.
        bornAnimation.playAnimation();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Called after super.dismiss() on every call to dismiss().
        bornAnimation.cancelAnimation();
    }
}
