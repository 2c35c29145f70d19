/*
 * Routes an inspiration item to one of PelleTorOuterFragment's three tabs by its videoType: types
 * 1, 2 and 3 select tabs 0, 1 and 2 and pass the item to the matching view model LiveData.
 */
package app.imgvideo2;

import com.google.android.material.tabs.TabLayout;
import com.privatro.libimgvideo.entities.InspirationListDTO;

public final class VideoTypeObserver implements androidx.lifecycle.Observer {

    public final PelleTorOuterFragment fragment;

    public VideoTypeObserver(PelleTorOuterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        InspirationListDTO inspiration = (InspirationListDTO) t;

        // Any other videoType, such as 0 or 4, selects and sends nothing. The same happens when
        // the matching tab does not exist, because getTabAt returns null for an out-of-range
        // index.
        if (inspiration.videoType == 1) {
            TabLayout.Tab firstTab = ((TabLayout) fragment.binding.leftGroup).getTabAt(0);
            if (firstTab != null) {
                firstTab.select();
                fragment.viewModel.tabOneInspiration.setValue(inspiration);
            }
        }
        if (inspiration.videoType == 2) {
            TabLayout.Tab firstTab = ((TabLayout) fragment.binding.leftGroup).getTabAt(1);
            if (firstTab != null) {
                firstTab.select();
                fragment.viewModel.tabTwoInspiration.setValue(inspiration);
            }
        }
        if (inspiration.videoType == 3) {
            TabLayout.Tab firstTab = ((TabLayout) fragment.binding.leftGroup).getTabAt(2);
            if (firstTab != null) {
                firstTab.select();
                fragment.viewModel.tabThreeInspiration.setValue(inspiration);
            }
        }
    }
}
