/*
 * Forwards a visibility boolean to the outer-tab visibility LiveData of whichever leftGroup tab is
 * selected.
 */
package app.imgvideo2;

import com.google.android.material.tabs.TabLayout;

public final class TabVisibilityObserver implements androidx.lifecycle.Observer {

    public final PelleTorOuterFragment fragment;

    public TabVisibilityObserver(PelleTorOuterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        boolean visibility = (boolean) t;
        // Only positions 0 to 2 are mapped. With no tab selected, getSelectedTabPosition returns
        // -1 and the value is dropped, as it is for any position above 2.
        int activeIndex = ((TabLayout) fragment.binding.leftGroup).getSelectedTabPosition();
        if (activeIndex == 0) {
            fragment.viewModel.outerTabOneVisible.setValue(visibility);
        }
        if (activeIndex == 1) {
            fragment.viewModel.outerTabTwoVisible.setValue(visibility);
        }
        if (activeIndex == 2) {
            fragment.viewModel.outerTabThreeVisible.setValue(visibility);
        }
    }
}
