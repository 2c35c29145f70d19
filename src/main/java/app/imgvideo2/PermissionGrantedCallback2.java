/*
 * When the PopFuncUsePerm popup is confirmed, this listener calls submitPrompt on
 * ImgVideoSingleFragment.
 */
package app.imgvideo2;

import com.privatro.baselib.pop.PopFuncUsePerm;

public final class PermissionGrantedCallback2 implements PopFuncUsePerm.OnConfirmListener {
    public final ImgVideoSingleFragment page;

    public PermissionGrantedCallback2(ImgVideoSingleFragment page) {
        this.page = page;
    }

    @Override
    public void onConfirm() {
        this.page.submitPrompt();
    }
}
