/*
 * Popup warning that leaving will not save, with cancel and confirm buttons and a "don't remind
 * again" checkbox. Either button dismisses first, and only confirm then calls listener.onConfirm,
 * if a listener is set. The checkbox writes its state into the user bean's hadBackNotSaveNoRemind
 * flag and saves it on every change, whichever button is tapped later.
 */
package com.privatro.metasearchaichat.pop;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;

public class PopBackNotSaveReminder extends BasePopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public TextView cancelButton;
    public TextView confirmButton;
    public CheckBox noRemindCheckBox;
    public BackNotSaveListener listener;

    public PopBackNotSaveReminder(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_back_not_save_reminder);
    }

    @Override
    public void onViewCreated(View contentView) {
        TextView titleText = (TextView) contentView.findViewById(R.id.tv_popup_title);
        cancelButton = (TextView) contentView.findViewById(R.id.tv_style_cancel);
        confirmButton = (TextView) contentView.findViewById(R.id.tv_style_confirm);
        noRemindCheckBox = (CheckBox) contentView.findViewById(R.id.cb_not_save_check);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        noRemindCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is saved immediately on each toggle. Checking then unchecking leaves it false,
        // and the saved value stays even if the user then cancels.
        UserManage.getUserBean().hadBackNotSaveNoRemind = isChecked;
        UserManage.saveUserBean();
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens before the listener runs, so the popup is already closed when
        // onConfirm executes.
        dismiss();
        if (v == confirmButton) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    /**
     * Implemented by the caller; it fires only after the confirm button is tapped.
     */
    public interface BackNotSaveListener {
        void onConfirm();
    }
}
