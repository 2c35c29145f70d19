/*
 * Does the same reset broadcast as the outer listener, but for PelleTorOuterFragment's pager: each
 * page selection posts an empty string to the four page reset LiveData of that fragment's view
 * model, and the position is ignored.
 */
package app.imgvideo2;

import androidx.viewpager2.widget.ViewPager2;

import logging.Logger2;
import imagevideo.ImgVideoSharedViewModel;

public final class SecondPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final PelleTorOuterFragment fragment;

    public SecondPageChangeListener(PelleTorOuterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        Logger2.e("dbg onPageSelected");
        ImgVideoSharedViewModel viewModel = fragment.viewModel;
        viewModel.pageResetI.setValue("");
        viewModel.pageResetJ.setValue("");
        viewModel.pageResetK.setValue("");
        viewModel.pageResetL.setValue("");
    }
}
