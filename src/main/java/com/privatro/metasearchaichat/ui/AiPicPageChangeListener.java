/*
 * Keeps the picture detail screen in step with its pager. On each page change it records the shown
 * picture's database id and, for ids above 2, updates the regenerate and more buttons.
 */
package com.privatro.metasearchaichat.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.privatro.baselib.entities.AiPicDbDataEntity;

public final class AiPicPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final AiPicDetailActivity activity;


    public AiPicPageChangeListener(AiPicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        AiPicDbDataEntity imgEntity = (AiPicDbDataEntity) this.activity.picList.get(position);
        this.activity.pictureId = imgEntity._id;
        // pictureId - 1 > 1 holds only for ids of 3 or more. For example, id 2 gives 1, so both
        // layouts keep their previous visibility.
        if (activity.pictureId - 1L > 1L) {
            activity.binding.regenerateLayout.setVisibility(activity.shouldShowRebornButton() ? View.VISIBLE : View.GONE);
            activity.binding.moreLayout.setVisibility(activity.isWithinRebornWindow() ? View.VISIBLE : View.GONE);
        }

    }

}
