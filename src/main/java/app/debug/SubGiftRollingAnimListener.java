/*
 * When the preceding animation ends, this sets up the gift widget's rolling price text and rolls
 * it to the subscription price. It chooses the price and registers a SubGiftAnimatorAdapter so the
 * next step follows when the roll ends. It then schedules another widget action 400 ms later on
 * the widget's handler.
 */
package app.debug;

import android.animation.Animator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.download.AnimationEndListener2;
import app.render3.ActionTask;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.widgets.AiBoxSubGiftAnimWidget;
import com.yy.mobile.rollingtextview.RollingTextView;

import logging.Logger2;

import rolling.BasicCharStrategy;
import rolling.RollingTextCharStrategy;
import rolling.RollingTextDirection;

public final class SubGiftRollingAnimListener extends AnimationEndListener2 {
    public final AiBoxSubGiftAnimWidget giftWidget;
    public SubGiftRollingAnimListener(AiBoxSubGiftAnimWidget widget) {
        this.giftWidget = widget;
    }
    @Override
    public final void onAnimationEnd(Animator animation) {
        AiBoxSubGiftAnimWidget giftWidget = this.giftWidget;
        giftWidget.getClass();
        boolean newUser = UserManage.isHadNewUser();
        final RollingTextView targetView = giftWidget.binding.priceText;
        targetView.setCharStrategy(new BasicCharStrategy());
        // 68 is set as the starting text before the scroll-down strategy and listener are
        // installed, so the later setText calls change the text from this value.
        targetView.setText(String.valueOf(68));
        final long duration = 1000;
        targetView.setAnimationDuration(duration);
        targetView.setCharStrategy(RollingTextCharStrategy.forDirection(RollingTextDirection.SCROLL_DOWN));
        targetView.addCharOrder("0123456789");
        targetView.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        SubGiftAnimatorAdapter adapter = new SubGiftAnimatorAdapter(giftWidget);
        targetView.addAnimatorListener(adapter);
        float sp = UserManage.getUserBean().subGoodsPrice;
        // A positive stored subscription price wins; otherwise the price depends on new-user
        // status. For example, a new user with no stored price sees 6.8 and anyone else sees 19.9.
        if (sp > 0) {
            float finalSP = sp;
            Logger2.log("使用存储的订阅商品价格 = " + finalSP);
            float subPrice = sp;
            // String.valueOf on a float gives text such as "6.8" or "19.9", and a stored 12.0
            // would show as "12.0".
            String value = String.valueOf(subPrice);
            targetView.setText(value);
        }
        else {
            float price;
            if (newUser) {
                price = 6.8f;
            }
            else {
                price = 19.9f;
            }
            String value = String.valueOf(price);
            targetView.setText(value);
        }
        int index = 9;
        giftWidget.handler.postDelayed(new ActionTask(giftWidget, index), 400);
    }
}
