/*
 * Hides the soft keyboard for the fragment's prompt input whenever the observed LiveData changes;
 * the new value itself is ignored.
 */
package app.imgvideo2;

import com.privatro.baselib.utils.AppUtils;

public final class HintTextObserver implements androidx.lifecycle.Observer {

    public final ThreeImgToVideoFragment fragment;

    public HintTextObserver(ThreeImgToVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        AppUtils.hideKeyboard(fragment.viewBinding.thirdAiBoxPrinter);
    }
}
