/*
 * Popup dismiss listener for the trailer convert progress bar. When the popup closes, it resets
 * the bar's left icon if the popup was anchored on the bar's subtitle view.
 */
package app.debug;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.widgets.AiBoxTrailerConvertProgressBar;

import razerdp.basepopup.BasePopupWindow;

import ui.screen.StateBinding;

public final class TrailerProgressDismissListener extends BasePopupWindow.OnDismissListener {
    public final AiBoxTrailerConvertProgressBar progressBar;
    public final View anchorView;
    public TrailerProgressDismissListener(AiBoxTrailerConvertProgressBar progressBar, TextView anchorView) {
        this.progressBar = progressBar;
        this.anchorView = anchorView;
    }
    @Override
    public final void onDismiss() {
        View view = this.anchorView;
        StateBinding binding = this.progressBar.binding;
        // This is a reference comparison, so only the exact subtitle view instance counts; for any
        // other anchor the icon stays as it was on dismiss.
        if (view == (TextView)binding.subtitleView) {
            ((ImageView)binding.leftView).setImageResource(R.mipmap.looklook_unfold);
        }
    }
}
