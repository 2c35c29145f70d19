/*
 * Debug click handler that saves a null last-trailer set and toasts the value read back, so a
 * tester can confirm the clear.
 */
package app.debug;

import android.view.View;
import android.widget.Toast;

import com.privatro.baselib.entities.LastTrailerSetEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

public final class ClearTrailerClick implements View.OnClickListener {
    public final AiBoxPersonalCenterFuncContainer container;

    public ClearTrailerClick(AiBoxPersonalCenterFuncContainer personalCenterFuncContain) {
        this.container = personalCenterFuncContain;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserManage.saveLastTrailerSet(null);
        // Reading it back shows whatever the user manager returns after the save, rather than
        // assuming null.
        LastTrailerSetEntity lastTrailerSet = UserManage.getLastTrailerSet();
        Toast.makeText(this.container.context, "已清除 lastTrailerSet = " + lastTrailerSet, Toast.LENGTH_SHORT).show();
    }
  }
