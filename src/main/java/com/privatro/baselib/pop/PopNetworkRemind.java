/*
 * Shows a network-error popup whose close and retry actions go to an optional listener. Close
 * dismisses, then calls onClose. Retry leaves the popup open and only calls onRetry, so the
 * listener decides when to dismiss. ClickUtils.isFastClick drops rapid repeat taps before either
 * action.
 */
package com.privatro.baselib.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.baselib.R;

import click.ClickUtils;

import razerdp.basepopup.BasePopupWindow;

public class PopNetworkRemind extends BasePopupWindow implements View.OnClickListener{
    public ImageView closeView;
    public TextView retryView;
    /**
     * May stay null; then close still dismisses and retry does nothing.
     */
    public OnNetworkRemindListener listener;
    public PopNetworkRemind(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.network_error);
    }

    @Override
    public final void onClick(View v) {
        if (v == closeView) {
            if (ClickUtils.isFastClick(v)) return;
            dismiss();
            if (listener != null) {
                listener.onClose();
            }
        } else if (v == retryView) {
            // The popup stays visible after retry; only close or the listener hides it.
            if (ClickUtils.isFastClick(v)) return;

            if (listener != null) {
                listener.onRetry();
            }
        }
    }

    @Override
    public final void onViewCreated(View contentView) {
        closeView = contentView.findViewById(R.id.close_dialog);
        closeView.setOnClickListener(this);
        retryView = contentView.findViewById(R.id.retry_network);
        retryView.setOnClickListener(this);
    }

    public interface OnNetworkRemindListener {
        void onRetry();
        void onClose();
    }
}
