/*
 * Calls the owner fragment's checkAndGenerate when the user confirms the permission-use popup, so
 * generation continues only after that confirmation.
 */
package app.imgvideo2;

import com.privatro.baselib.pop.PopFuncUsePerm;

public final class PermissionGrantedCallback implements PopFuncUsePerm.OnConfirmListener {

    public final ThreeImgToVideoFragment owner;

    public PermissionGrantedCallback(ThreeImgToVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        owner.checkAndGenerate();
    }
}
