/*
 * Reminder popup with a confirm text and a close image. Either click dismisses it, and only the
 * confirm text then calls the optional ConfirmListener. The listener is a public field set by the
 * caller, so with no listener, confirming just closes the popup.
 */
package com.privatro.libimgvideo.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.privatro.libimgvideo.R;

import razerdp.basepopup.BasePopupWindow;

public class PopVideoMakingRemind extends BasePopupWindow implements View.OnClickListener {

    public TextView confirmText;
    public ImageView closeButton;
    public ConfirmListener confirmListener;

    public PopVideoMakingRemind(FragmentActivity activity) {
        super(activity);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_video_making_remind);
    }

    @Override
    public void onViewCreated(View view) {
        confirmText = view.findViewById(R.id.tv_click_check);
        closeButton = view.findViewById(R.id.img_pop_close);
        confirmText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the callback, so onConfirm runs while the popup is already
        // closing.
        dismiss();
        if (v == confirmText) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
    }

    /**
     * Called only for the confirm text, so closing with the image never reaches it.
     */
    public interface ConfirmListener {
        void onConfirm();
    }
}
