package app.imgvideo2;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;

/**
 * The make button was tapped while the picture-to-video tab is shown: the page under the selected
 * picture tab (single, dual or triple) runs its make step.
 */
public final class OuterDataObserver implements Observer<String> {
    public final PelleTorOuterFragment fragment;

    public OuterDataObserver(PelleTorOuterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(String s) {
        switch (((TabLayout) fragment.binding.leftGroup).getSelectedTabPosition()) {
            case 0:
                fragment.viewModel.toMakeVideo.setValue("");
                return;
            case 1:
                fragment.viewModel.makeVideo.setValue("");
                return;
            case 2:
                fragment.viewModel.makeVideoClick.setValue("");
                return;
            default:
        }
    }
}
