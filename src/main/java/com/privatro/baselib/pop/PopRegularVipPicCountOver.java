/*
 * Popup that fades in and out with alpha animations and closes when its activate-VIP text is
 * tapped.
 */
package com.privatro.baselib.pop;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.privatro.baselib.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.AlphaConfig;

/**
 * 常规VIP达到上限功能弹窗
 */
public class PopRegularVipPicCountOver extends BasePopupWindow implements View.OnClickListener {
    public TextView activeVipText;

    @NonNull
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_regular_vip_pic_count_over);
    }

    @Nullable
    @Override
    public final Animation onCreateShowAnimation() {
        AnimationHelper.AnimationBuilder animatorBuilder = AnimationHelper.asAnimation();
        animatorBuilder.withAlpha(AlphaConfig.IN);
        return animatorBuilder.toShow();
    }

    @Nullable
    @Override
    public final Animation onCreateDismissAnimation() {
        AnimationHelper.AnimationBuilder animatorBuilder = AnimationHelper.asAnimation();
        animatorBuilder.withAlpha(AlphaConfig.OUT);
        return animatorBuilder.toDismiss();
    }

    @Override
    public final void onClick(@NonNull View view) {
        // Only activeVipText is given this listener, so every click handled here ends in dismiss.
        this.dismiss();
    }

    protected PopRegularVipPicCountOver() {
        // Passes a null Context to the base class; being protected, this constructor is reachable
        // only from subclasses and this package.
        super((android.content.Context) null);
        setContentView(onCreateContentView());
    }

    @Override
    public final void onViewCreated(@NonNull View contentView) {
        activeVipText = (TextView) contentView.findViewById(R.id.tv_active_vip);
        // The two count views are held only as locals, not in fields, so nothing outside this
        // method can reach them.
        TextView funcUseCountView = (TextView) contentView.findViewById(R.id.tv_func_use_count);
        TextView funcLeftCountView = (TextView) contentView.findViewById(R.id.tv_func_left_count);

        activeVipText.setOnClickListener(this);
    }
}
