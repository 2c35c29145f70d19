/*
 * Routes a click to one of two fixed actions chosen by an integer code given at construction. Code
 * 0 opens the chat tools screen for a child directory entry, using the host context of the adapter
 * passed in. Any other code closes a reminder popup, refreshes the user view on the personal
 * center screen and shows a short account-deletion success toast. The listener holds no state
 * beyond the three final constructor arguments.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.Toast;

import com.privatro.baselib.entities.AiToolsDirEntity;
import com.privatro.baselib.pop.PopReminder;
import com.privatro.metasearchaichat.ui.ChatToolsActivity;
import com.privatro.metasearchaichat.ui.PersonalCenterActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 动作点击监听器 (AiToolsChildDirAdapter/PersonalCenterActivity 共用)
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick, where 0 is the directory branch and every other value is the
     * personal center branch.
     */
    public final int actionType;
    public final Object target;
    public final Object extra;

    public ActionClickListener(int actionType, Object target, Object extra) {
        this.actionType = actionType;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        // actionType 0 treats target as AiToolsChildDirAdapter and extra as a ChildDirBean; any other
        // value treats them as PersonalCenterActivity and PopReminder, so the casts depend on
        // matching constructor arguments.
        switch (this.actionType) {
            case 0: {
                AiToolsChildDirAdapter adapter = (AiToolsChildDirAdapter) this.target;
                AiToolsDirEntity.ChildDirBean dirBean = (AiToolsDirEntity.ChildDirBean) this.extra;
                // Starts the chat tools screen with the adapter's stored host context, the clicked
                // directory entry and a numeric argument of 0.
                ChatToolsActivity.start(adapter.hostContext, dirBean, 0L);
                break;
            }
            default: {
                PersonalCenterActivity activity = (PersonalCenterActivity) this.target;
                BasePopupWindow popReminder = (PopReminder) this.extra;
                int showFlag = PersonalCenterActivity.NO_EXTRA;
                // The popup is dismissed first, then the user view is refreshed with true, and the
                // toast is shown last, so it appears after the popup has closed.
                popReminder.dismiss();
                activity.refreshUserView(true);
                Toast.makeText(activity, "账号注销成功", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
