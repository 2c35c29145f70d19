/*
 * Whenever the outer pager settles on a page, posts an empty string to each of the shared view
 * model's four page reset LiveData. The selected position is not used. setValue must run on the
 * main thread, which is where ViewPager2 calls this.
 */
package app.imgvideo2;

import androidx.viewpager2.widget.ViewPager2;

import logging.Logger2;
import imagevideo.ImgVideoSharedViewModel;

public final class OuterPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final ImgVideoBFragment fragment;

    public OuterPageChangeListener(ImgVideoBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        Logger2.e("dbg onPageSelected");
        ImgVideoSharedViewModel viewModel = fragment.sharedViewModel;
        viewModel.pageResetI.setValue("");
        viewModel.pageResetJ.setValue("");
        viewModel.pageResetK.setValue("");
        viewModel.pageResetL.setValue("");
    }
}
