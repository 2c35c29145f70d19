package com.privatro.metasearchaichat.pop;

import android.content.Context;
import android.view.View;

import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.widgets.AiBoxSubGiftAnimWidget;

import razerdp.basepopup.BasePopupWindow;

/**
 *   礼物动画
 */

public class PopSubGiftAnimation extends BasePopupWindow implements AiBoxSubGiftAnimWidget.OnGiftAnimEndListener, AiBoxSubGiftAnimWidget.OnSubPayPopDismissListener {


    public AiBoxSubGiftAnimWidget giftAnimWidget;

    public PopSubGiftAnimation(Context context) {
        super(context);
        u(context.getColor(R.color.color_39000000));
        v(false);
        w(false);
    }

    /**
     * This override always returns false.
     */
    @Override
    public final boolean i() {
        return false;
    }

    @Override
    public final View k() {
        return c(R.layout.pop_sub_gift_animation);
    }

    @Override
    public final void r(View view) {
        giftAnimWidget = view.findViewById(R.id.gift_anim_widget);
        // 礼物动画监听
        giftAnimWidget.setOnGiftAnimEndListener(this);
        giftAnimWidget.setOnSubPayPopDismissListener(this);
    }

    @Override
    public final void e() {
        super.e();
        // The flag is cleared after super.e(), on every call to e().
        FuncPermChecker.enabled = false;
    }

    @Override
    public final void x() {
        super.x();
        // The animation starts after super.x(), once the widget has been bound in r(view).
        giftAnimWidget.startAnimation();
    }
}
