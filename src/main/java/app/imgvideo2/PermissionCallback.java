/*
 * Confirm listener for a permission popup that, once confirmed, continues ImgToVideoFragment's
 * submission through checkAndSubmit.
 */
package app.imgvideo2;

import com.privatro.baselib.pop.PopFuncUsePerm;

public final class PermissionCallback implements PopFuncUsePerm.OnConfirmListener {

    public final ImgToVideoFragment fragment;

    public PermissionCallback(ImgToVideoFragment imgToVideoFragment) {
        this.fragment = imgToVideoFragment;
    }

    @Override // com.privatro.baselib.pop.PopFuncUsePerm.OnConfirmListener
    public void onConfirm() {
        this.fragment.checkAndSubmit();
    }
}
