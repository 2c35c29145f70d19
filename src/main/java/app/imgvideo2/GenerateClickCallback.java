/*
 * Confirm listener for a permission popup that starts AiWordVideoOuterFragment's generate flow
 * through onGenerateClick, which includes its length and in-progress checks.
 */
package app.imgvideo2;

import com.privatro.baselib.pop.PopFuncUsePerm;

public final class GenerateClickCallback implements PopFuncUsePerm.OnConfirmListener {

    public final AiWordVideoOuterFragment fragment;

    public GenerateClickCallback(AiWordVideoOuterFragment aiVideoMainFragment) {
        this.fragment = aiVideoMainFragment;
    }

    @Override // com.privatro.baselib.pop.PopFuncUsePerm.OnConfirmListener
    public void onConfirm() {
        this.fragment.onGenerateClick();
    }
}
