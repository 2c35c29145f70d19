/*
 * One click handler shared by three unrelated actions, chosen by the action code. target and
 * payload are cast to different types for each action, so each code must come with the matching
 * objects or the casts fail. Code 0 opens a chat picture in a photo popup. Code 1 works on
 * ExploreHistoryFragment. Any other code stores a test counter on the user profile.
 */
package com.privatro.metasearchaichat.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.privatro.baselib.entities.ChatPicEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.pop.PopReminder;
import com.privatro.metasearchaichat.pop.PopShowChatPhoto;
import com.privatro.metasearchaichat.ui.fragments.ExploreHistoryFragment;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

import razerdp.basepopup.BasePopupWindow;

import ui.screen.EditBinding;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object payload;

    public MultiActionClickListener(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Action 0: target is a ChatDialogueAdapter2 and payload a ChatPicEntity. The popup
            // opens only when the picture's against field is 0; otherwise the click does nothing.
            case 0: {
                ChatDialogueAdapter2 adapter = (ChatDialogueAdapter2) this.target;
                ChatPicEntity picEntity = (ChatPicEntity) this.payload;
                if (picEntity.against == 0) {
                    String picPath = picEntity.picPath;
                    PopShowChatPhoto photo = new PopShowChatPhoto(adapter.activity);
                    photo.setPhotoUrl(picPath);
                    photo.showPopupWindow();
                }
                break;
            }
            // Action 1: dismisses the reminder popup, resets the page to its logged-out look, then
            // confirms the account deletion with a toast.
            case 1: {
                ExploreHistoryFragment fragment = (ExploreHistoryFragment) this.target;
                BasePopupWindow reminder = (PopReminder) this.payload;
                reminder.dismiss();
                fragment.refreshUserView();
                Toast.makeText(fragment.fragmentActivity, "账号注销成功", Toast.LENGTH_SHORT).show();
                break;
            }
            // Any code other than 0 and 1 lands here: target is an
            // AiBoxPersonalCenterFuncContainer and payload an EditBinding whose secondEdit holds
            // the count.
            default: {
                AiBoxPersonalCenterFuncContainer container = (AiBoxPersonalCenterFuncContainer) this.target;
                EditBinding binding = (EditBinding) this.payload;
                int defaultIndex = AiBoxPersonalCenterFuncContainer.DEFAULT_MODE;
                String countText = binding.secondEdit.getText().toString();
                // Empty input only shows a prompt toast and saves nothing. Otherwise the text is
                // parsed as an int, stored as testBeenVipCount and persisted through saveUserBean
                // before the confirmation toast.
                if (TextUtils.isEmpty(countText)) {
                    Toast.makeText(container.context, "请输入几次后更新为会员", Toast.LENGTH_SHORT).show();
                } else {
                    UserManage.getUserBean().testBeenVipCount = Integer.parseInt(countText);
                    UserManage.saveUserBean();
                    Toast.makeText(container.context, "设置" + countText + "次后更新为会员", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
