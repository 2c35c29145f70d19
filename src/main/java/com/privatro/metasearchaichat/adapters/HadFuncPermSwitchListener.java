/*
 * Copies each change of the switch into the user bean's hadFuncUsePerm and saves the bean at once,
 * so every toggle is written.
 */
package com.privatro.metasearchaichat.adapters;

import android.widget.CompoundButton;

import com.privatro.baselib.mgr.UserManage;

public final class HadFuncPermSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        UserManage.getUserBean().hadFuncUsePerm = isChecked;
        UserManage.saveUserBean();
    }
}
