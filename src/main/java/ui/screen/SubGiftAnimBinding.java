/*
 * Binds the views of the subscription gift animation as a ViewBinding whose root is the outer
 * frame. The constructor copies each argument into a final field without inflating or finding
 * anything, so the caller supplies every view.
 */
package ui.screen;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yy.mobile.rollingtextview.RollingTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the subscription gift animation; the root frame fills both the root and the background
 * slot.
 */
public final class SubGiftAnimBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ConstraintLayout giftLayout;
    public final FrameLayout backgroundLayout;
    public final ConstraintLayout flyInView;
    public final ImageView spinImage;
    public final ImageView swingImage;
    public final ImageView giftView;
    public final ImageView pendingView;
    public final TextView titleText;
    public final RollingTextView priceText;
    public final TextView pendingExtraView;

    public SubGiftAnimBinding(FrameLayout rootView, ConstraintLayout giftLayout, FrameLayout backgroundLayout,
                              ConstraintLayout flyInView, ImageView spinImage, ImageView swingImage,
                              ImageView fingerImage, TextView titleText, RollingTextView priceText,
                              TextView redPacketTitle) {
        this.rootView = rootView;
        this.giftLayout = giftLayout;
        this.backgroundLayout = backgroundLayout;
        this.flyInView = flyInView;
        this.spinImage = spinImage;
        this.swingImage = swingImage;
        // giftView and pendingView both receive the same fingerImage argument, so they point at
        // one ImageView, and a change made through either field shows on the other.
        this.giftView = fingerImage;
        this.pendingView = fingerImage;
        this.titleText = titleText;
        this.priceText = priceText;
        // The red packet title argument is stored under the name pendingExtraView.
        this.pendingExtraView = redPacketTitle;
    }

    /**
     * This satisfies ViewBinding by handing out the whole frame as the view to attach.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
