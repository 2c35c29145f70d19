/*
 * Checkbox listener that stores the checked state as the use-temp-usercode flag, saves the user
 * bean, and logs the new value.
 */
package app.debug;

import android.widget.CompoundButton;

import logging.Logger2;
import com.privatro.baselib.mgr.UserManage;

public final class TempUserCodeToggle implements CompoundButton.OnCheckedChangeListener {
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        UserManage.getUserBean().use_temp_usercode = isChecked;
        UserManage.saveUserBean();
        Logger2.e("wdc selTempUs_" + isChecked);
    }
  }
