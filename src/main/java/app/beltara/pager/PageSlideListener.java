package app.beltara.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.privatro.libaimusic.ui.BeltaRaPlayActivity;

import bindings.SlideIndicatorViews;

/**
 * Moves the page indicators while the ViewPager2 is being dragged.
 */
public final class PageSlideListener extends ViewPager2.OnPageChangeCallback {
    public final BeltaRaPlayActivity activity;

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    public PageSlideListener(BeltaRaPlayActivity beltaRaPlayActivity) {
        this.activity = beltaRaPlayActivity;
    }

    /**
     * i is the current page, f the scroll offset fraction and i2 the offset in pixels.
     */
    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        SlideIndicatorViews slideIndicatorViews = this.activity.binding;
        View view = slideIndicatorViews.first;
        View view2 = slideIndicatorViews.second;
        View view3 = slideIndicatorViews.third;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
        ViewGroup.LayoutParams layoutParams3 = view3.getLayoutParams();
        int i3 = layoutParams.width;
        int i4 = layoutParams2.width;
        int i5 = layoutParams3.width;
        // Width gaps between the first indicator and the other two; with widths 30, 10, 10 both
        // gaps are 20, so at f = 0.5 each indicator moves by 10 px.
        int i6 = i3 - i4;
        int i7 = i3 - i5;
        // shift the second and third indicators in opposite directions while the page is dragged
        if (i2 > 0) {
            // On page 0 the second indicator moves right and the third left; on any other page the
            // signs flip.
            if (i == 0) {
                view2.setTranslationX(i6 * f);
                view3.setTranslationX((-i7) * f);
                return;
            }
            view2.setTranslationX((-i6) * f);
            view3.setTranslationX(i7 * f);
        }
    }
}
