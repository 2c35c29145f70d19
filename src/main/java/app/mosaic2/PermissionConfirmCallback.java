/*
 * Starts the smear screen's redraw when the user confirms the feature-use permission popup.
 */
package app.mosaic2;

import com.privatro.baselib.pop.PopFuncUsePerm;
import com.privatro.libaipicmosaic.ui.AiPicSmearActivity;

public final class PermissionConfirmCallback implements PopFuncUsePerm.OnConfirmListener {

    public final AiPicSmearActivity activity;

    public PermissionConfirmCallback(AiPicSmearActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onConfirm() {
        AiPicSmearActivity activity = this.activity;
        activity.startRedraw();
    }
}
