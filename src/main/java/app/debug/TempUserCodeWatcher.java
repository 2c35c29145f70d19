/*
 * Text watcher that saves the edited text, trimmed, as the user's temp usercode after every
 * change.
 */
package app.debug;

import android.text.Editable;
import android.text.TextWatcher;

import com.privatro.baselib.mgr.UserManage;

public final class TempUserCodeWatcher implements TextWatcher {
    @Override
    public void afterTextChanged(Editable editable) {
        // Trimming means surrounding spaces are never stored; an entry of only spaces is saved as
        // an empty string.
        UserManage.getUserBean().temp_usercode = editable.toString().trim();
        UserManage.saveUserBean();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
  }
