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
    public final void onPageScrollStateChanged(int state) {
    }

    public PageSlideListener(BeltaRaPlayActivity beltaRaPlayActivity) {
        this.activity = beltaRaPlayActivity;
    }

    /**
     * position is the current page, positionOffset the scroll offset fraction and
     * positionOffsetPixels the offset in pixels.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        SlideIndicatorViews slideIndicatorViews = this.activity.binding;
        View firstView = slideIndicatorViews.first;
        View secondView = slideIndicatorViews.second;
        View thirdView = slideIndicatorViews.third;
        ViewGroup.LayoutParams firstParams = firstView.getLayoutParams();
        ViewGroup.LayoutParams secondParams = secondView.getLayoutParams();
        ViewGroup.LayoutParams thirdParams = thirdView.getLayoutParams();
        int firstWidth = firstParams.width;
        int secondWidth = secondParams.width;
        int thirdWidth = thirdParams.width;
        // Width gaps between the first indicator and the other two; with widths 30, 10, 10 both
        // gaps are 20, so at positionOffset = 0.5 each indicator moves by 10 px.
        int secondGap = firstWidth - secondWidth;
        int thirdGap = firstWidth - thirdWidth;
        // shift the second and third indicators in opposite directions while the page is dragged
        if (positionOffsetPixels > 0) {
            // On page 0 the second indicator moves right and the third left; on any other page the
            // signs flip.
            if (position == 0) {
                secondView.setTranslationX(secondGap * positionOffset);
                thirdView.setTranslationX((-thirdGap) * positionOffset);
                return;
            }
            secondView.setTranslationX((-secondGap) * positionOffset);
            thirdView.setTranslationX(thirdGap * positionOffset);
        }
    }
}
