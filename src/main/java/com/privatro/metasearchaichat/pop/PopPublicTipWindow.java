/*
 * Shows a shared confirm popup whose title, two button labels and close image visibility are
 * chosen by a type code in the constructor. Each of the two buttons dismisses the popup and then
 * calls the TipWindowCallback held in listener, while the close image only dismisses.
 */
package com.privatro.metasearchaichat.pop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;

/**
 *   公用提示弹窗
 */

public class PopPublicTipWindow extends BasePopupWindow implements View.OnClickListener{


    public TextView titleView;
    public TextView confirmButton;
    public TextView cancelButton;
    public ImageView closeButton;
    /**
     * Must be assigned before either button is clicked, because onClick calls it after dismiss()
     * with no null check.
     */
    public TipWindowCallback listener;
    public PopPublicTipWindow(Activity activity, int type) {
        super(activity);
        setContentView(onCreateContentView());
        final Activity context = (Activity)
                com.privatro.baselib.utils.SharedSteps.requireNonNull(activity);
        // These views are assigned in onViewCreated(view), so they must already be bound when this block runs.
        if (type == 1) {
            // Types 1 to 5 each set all three texts and the close image's visibility; for example
            // type 2 takes its title from R.string.ai_box_delete_personal_account and hides the
            // close image. Types 1 and 3 show the close image, 2, 4 and 5 hide it, and any other
            // type leaves the layout's own texts and visibility.
            titleView.setText(getContext().getResources().getString(R.string.ai_box_user_exit));
            confirmButton.setText(getContext().getResources().getString(R.string.ai_box_exit_confirm_right));
            cancelButton.setText(getContext().getResources().getString(R.string.ai_box_exit_cancel));
            closeButton.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            titleView.setText(getContext().getResources().getString(R.string.ai_box_delete_personal_account));
            confirmButton.setText(getContext().getResources().getString(R.string.ai_box_ide_permission_delete));
            cancelButton.setText(getContext().getResources().getString(R.string.ai_box_delete_cancel));
            closeButton.setVisibility(View.GONE);
        } else if (type == 3) {
            titleView.setText(getContext().getResources().getString(R.string.ai_box_del_confirm));
            confirmButton.setText(getContext().getResources().getString(R.string.ai_box_exit_confirm_right));
            cancelButton.setText(getContext().getResources().getString(R.string.ai_box_exit_cancel));
            closeButton.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            titleView.setText(getContext().getResources().getString(R.string.billingNoticeForNone));
            confirmButton.setText(getContext().getResources().getString(R.string.billingNoticeForConfirm));
            cancelButton.setText(getContext().getResources().getString(R.string.billingNoticeForCancel));
            closeButton.setVisibility(View.GONE);
        } else if (type == 5) {
            titleView.setText(getContext().getResources().getString(R.string.ai_box_account_logout));
            confirmButton.setText(getContext().getResources().getString(R.string.billingNoticeForConfirm));
            cancelButton.setText(getContext().getResources().getString(R.string.ai_box_account_logout_confirm));
            closeButton.setVisibility(View.GONE);
        }
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_public_tip);
    }

    @Override
    public final void onClick(View v) {
        // In both button branches dismiss() runs before the callback.
        if (v == cancelButton) {
            dismiss();
            listener.onRightAction();
        } else if (v == confirmButton) {
            dismiss();
            listener.onLeftAction();
        } else if (v == closeButton) {
            dismiss();
        }
    }

    @Override
    public final void onViewCreated(View view) {
        // Keyboard adaptation is turned off before the views are looked up.
        setKeyboardAdaptive(false);
        titleView = view.findViewById(R.id.title_view);
        confirmButton = view.findViewById(R.id.confirm_button);
        cancelButton = view.findViewById(R.id.right_button);
        closeButton = view.findViewById(R.id.close_image);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * onLeftAction is fired by confirmButton and onRightAction by cancelButton, the view with id
     * right_button.
     */
    public interface TipWindowCallback {
        void onLeftAction();

        void onRightAction();
    }
}
