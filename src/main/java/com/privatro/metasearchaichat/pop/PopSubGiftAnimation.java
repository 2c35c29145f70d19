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

public class PopSubGiftAnimation extends BasePopupWindow implements AiBoxSubGiftAnimWidget.GiftAnimEndListener, AiBoxSubGiftAnimWidget.SubPayPopDismissListener {


    public AiBoxSubGiftAnimWidget giftAnimWidget;

    public PopSubGiftAnimation(Context context) {
        super(context);
        setContentView(onCreateContentView());
        setBackgroundColor(context.getColor(R.color.color_39000000));
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    /**
     * This override always returns false.
     */
    @Override
    public final boolean onBackPressed() {
        return false;
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_sub_gift_animation);
    }

    @Override
    public final void onViewCreated(View view) {
        giftAnimWidget = view.findViewById(R.id.gift_anim_widget);
        // 礼物动画监听
        giftAnimWidget.setOnGiftAnimEndListener(this);
        giftAnimWidget.setOnSubPayPopDismissListener(this);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // The flag is cleared after super.dismiss(), on every call to dismiss().
        FuncPermChecker.enabled = false;
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        // The animation starts after super.showPopupWindow(), once the widget has been bound in
        // onViewCreated(view).
        giftAnimWidget.playGiftAnimation();
    }
}
