/*
 * Popup dismiss listener for the convert progress bar: when the popup closes and the stored view
 * is the binding's first title view, it sets a fixed image resource on the tab view.
 */
package app.debug;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.PointsBinding;
import com.privatro.metasearchaichat.widgets.AiBoxConvertProgressBar;

import razerdp.basepopup.BasePopupWindow;

public final class ConvertProgressDismissListener extends BasePopupWindow.OnDismissListener {
    public final AiBoxConvertProgressBar progressBar;
    public final View view;

    public ConvertProgressDismissListener(AiBoxConvertProgressBar aiBoxConvertProgressBa, TextView textView) {
        this.progressBar = aiBoxConvertProgressBa;
        this.view = textView;
    }

    @Override // razerdp.basepopup.BasePopupWindow.OnDismissListener
    public void onDismiss() {
        View view = this.view;
        PointsBinding pointsBinding = this.progressBar.binding;
        // This is an identity comparison, so only that exact view instance triggers the image
        // change; any other stored view leaves the tab untouched.
        if (view == pointsBinding.titleFirst) {
            ((ImageView) pointsBinding.tabView).setImageResource(2131757412);
        }
    }
  }
