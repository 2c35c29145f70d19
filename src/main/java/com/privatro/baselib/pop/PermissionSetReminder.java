/*
 * Asks the user to go to the app's settings to grant a permission: callers fill nameView and
 * remindView, set callback, then show the popup. Either button closes the popup first. Only the
 * confirm button, and only with a callback set, then opens the settings screen through the
 * permission activity that the callback carries.
 */
package com.privatro.baselib.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.R;
import com.privatro.metasearchaichat.ui.PermissionSetActivity;

import razerdp.basepopup.BasePopupWindow;

public class PermissionSetReminder extends BasePopupWindow implements View.OnClickListener {

    public PermissionSetReminder(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_permission_set_reminder);
    }

    public TextView remindView;
    public TextView nameView;
    public TextView cancelView, confirmView;

    @Override
    public final void onViewCreated(View contentView) {
        nameView = contentView.findViewById(R.id.tv_permission_name);
        remindView = contentView.findViewById(R.id.tv_permission_remind);

        cancelView = contentView.findViewById(R.id.tv_cancel);
        confirmView = contentView.findViewById(R.id.tv_correct);
        // Both buttons share onClick, which tells them apart by comparing the clicked view against
        // cancelView and confirmView.
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    public PermissionSetCallback callback;

    @Override
    public final void onClick(View v) {
        //回调点击事件
        dismiss();
        // Cancel falls through here and only dismisses; a null callback makes confirm behave the
        // same way.
        if (v == confirmView) {
            if (callback != null) {
                // The cast assumes callback is always the permission screen's PermissionSetCallback;
                // any other PermissionSetCallback throws ClassCastException here.
                PermissionSetActivity activity = ((com.privatro.metasearchaichat.ui.PermissionSetCallback) callback).permissionActivity;
                activity.openAppSettings();
            }
        }
    }

    public interface PermissionSetCallback {
    }
}
