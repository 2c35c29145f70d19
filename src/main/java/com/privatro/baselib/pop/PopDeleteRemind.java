/*
 * Confirmation dialog with an optional title, a message, and cancel and confirm buttons. Either
 * button closes it. Only confirm calls the registered callback. The content is set in the
 * constructor, so setTitle can be called right after the popup is constructed.
 */
package com.privatro.baselib.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.R;

import razerdp.basepopup.BasePopupWindow;

public class PopDeleteRemind extends BasePopupWindow implements View.OnClickListener {

    public ConstraintLayout containerView;
    public TextView titleView, messageView, cancelView, confirmView;
    public DeleteRemindCallback listener;

    public PopDeleteRemind(Activity activity) {
        super(activity);
        setContentView(onCreateContentView());
    }

    /**
     * A null or empty title leaves the title from the layout unchanged.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) return;
        titleView.setText(title);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_delete_remind);
    }

    @Override
    public void onViewCreated(View contentView) {
        containerView = contentView.findViewById(R.id.pop_container);
        titleView = contentView.findViewById(R.id.tv_remind_title);
        ImageView tagView = contentView.findViewById(R.id.img_remind_tag);
        messageView = contentView.findViewById(R.id.tv_remind_msg);
        cancelView = contentView.findViewById(R.id.tv_remind_cancel);
        confirmView = contentView.findViewById(R.id.tv_remind_correct);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss the popup first. Cancel has no further effect, and confirm then
        // notifies the listener, if one is set.
        dismiss();
        if (v == confirmView) {
            if (listener != null) listener.onConfirm();
        }
    }

    /**
     * Called once per confirm tap, after the dialog has been dismissed.
     */
    public interface DeleteRemindCallback {
        void onConfirm();
    }

    /** The same callback under the name several callers use. */
    public interface ConfirmListener extends DeleteRemindCallback {
    }
}
