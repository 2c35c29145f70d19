/*
 * One click handler class serves two kinds of target, chosen by the kind passed at construction.
 * Kind 0 treats the target as a personal-center container, and any other value treats it as a
 * person-info detail activity to close.
 */
package app.debug;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;
import com.privatro.personinfolibrary.PersonInfoDetailActivity;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;
    public DispatchClickListener(KeyEvent.Callback target, int i) {
        this.kind = i;
        this.target = target;
    }
    @Override
    public final void onClick(View v) {
        switch (this.kind) {
        case 0:
            // Kind 0 clears the user's pelleTorResourcePath list, then queues follow-up work for
            // the container on the main thread through its context's main executor.
            AiBoxPersonalCenterFuncContainer container = (AiBoxPersonalCenterFuncContainer)this.target;
            container.getClass();
            UserManage.getUserBean().pelleTorResourcePath.clear();
            ContextCompat.getMainExecutor(container.context).execute(new androidx.appcompat.app.g_2(container, 9));
        break;
        default:
            // Any non-zero kind casts the target to the detail activity, so the caller must pass
            // that type or the cast fails.
            PersonInfoDetailActivity personInfoDetailActivity = (PersonInfoDetailActivity)this.target;
            personInfoDetailActivity.finish();
        }
    }
}
