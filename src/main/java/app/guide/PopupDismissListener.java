/*
 * Links a BasePopupWindow's dismissal to the guide flow: when the popup closes, onDismiss calls
 * navigateToSecond on the stored GuideActivity.
 */
package app.guide;

import com.privatro.metasearchaichat.ui.guide.GuideActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 弹窗关闭后调用 {@code GuideActivity.navigateToSecond()} 的监听器。
 */
public final class PopupDismissListener extends BasePopupWindow.OnDismissListener {

    public final GuideActivity activity;

    public PopupDismissListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.navigateToSecond();
    }
}
