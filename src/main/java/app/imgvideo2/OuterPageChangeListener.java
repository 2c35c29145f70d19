package app.imgvideo2;

import androidx.viewpager2.widget.ViewPager2;

import logging.Logger2;
import viewmodel.ImgVideoViewModel2;

/**
 * Any outer page change clears the same four reset signals, so the child pages reset.
 */
public final class OuterPageChangeListener extends ViewPager2.g_2 {

    public final ImgVideoBFragment fragment;

    public OuterPageChangeListener(ImgVideoBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(int position) {
        Logger2.e("dbg onPageSelected");
        ImgVideoViewModel2 viewModel = fragment.sharedViewModel;
        viewModel.pageResetI.k("");
        viewModel.pageResetJ.k("");
        viewModel.pageResetK.k("");
        viewModel.pageResetL.k("");
    }
}
