/*
 * Handles a tap on a video history item's feedback button. The tap is ignored while the adapter is
 * in selection mode, while the button is hidden, or when no guide listener is set. If the entity's
 * isOpenAdjust is 0, the feedback window opens at once. Otherwise a receive-feedback popup is
 * shown for the task first; one outcome opens that same feedback window, and the other switches
 * the button and icon to the adjusted state and notifies the guide listener.
 */
package com.privatro.metasearchaichat.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.app.AppInitializer;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.manage.BackReminderManager;
import com.privatro.metasearchaichat.manage.VideoManage;
import com.privatro.metasearchaichat.pop.PopReceiveFeedBack;
import com.privatro.metasearchaichat.ui.fragments.AiVideoManageFragment;

public final class FeedbackClickListener implements View.OnClickListener {
    /**
     * The adapter whose selectionMode, guideListener and context are read at click time.
     */
    public final VideoHistoryAdapter presenter;
    public final ImageView button;
    public final VideoDetailEntity detail;
    public final ImageView icon;

    public FeedbackClickListener(int p1, ImageView btn, ImageView ic, VideoDetailEntity detail, VideoHistoryAdapter presenter) {
        this.presenter = presenter;
        this.button = btn;
        this.detail = detail;
        this.icon = ic;
    }

    @Override
    public final void onClick(View view) {
        if (this.presenter.selectionMode) return;
        
        if (this.button.getVisibility() == View.GONE) return;
        
        if (this.presenter.guideListener != null) {
            if (this.detail.isOpenAdjust == 0) {
                ImageView btn = this.button;
                ImageView ic = this.icon;
                VideoDetailEntity d = this.detail;
                VideoHistoryAdapter p = this.presenter;
                VideoHistoryFeedbackCallback callback = new VideoHistoryFeedbackCallback(btn, ic, d, p);
                DialogUtils.showFeedbackWindow(3, callback);
            } else {
                // A task entity is created from the detail when UserManage has none for this
                // taskId, before the popup is shown.
                if (UserManage.getTaskEntity(this.detail.taskId) == null) {
                    VideoManage.insertTaskFromDetail(this.detail);
                }
                
                BackReminderManager mgr = BackReminderManager.getInstance();
                String taskId = this.detail.taskId;
                
                // Both callbacks read this listener's final fields, so they act on the same
                // button, icon and detail that the tap came from.
                Contact.ReceiveFeedBackCallBack callback = new Contact.ReceiveFeedBackCallBack() {
                    @Override
                    public final void onCancel() {
                        DialogUtils.showFeedbackWindow(3, new VideoHistoryFeedbackCallback(button, icon, detail, presenter));
                    }

                    // On the change choice the button is hidden, and the icon is shown with
                    // home_lan_s loaded through the adapter's context.
                    @Override
                    public final void onToChange() {
                        button.setImageResource(R.mipmap.ic_cancel_adjust);
                        button.setVisibility(View.GONE);
                        icon.setImageDrawable(ContextCompat.getDrawable(presenter.context, R.mipmap.home_lan_s));
                        icon.setVisibility(View.VISIBLE);
                        // The guide listener must be an AiVideoManageFragment.ItemCallbackHolder,
                        // because it is cast to one; it receives action 2 along with this detail.
                        VideoHistoryAdapter.GuideListener listener = presenter.guideListener;
                        ((AiVideoManageFragment.ItemCallbackHolder) listener).onItemAction(2, detail, "去调整");
                    }
                };
                
                // The popup is attached to whatever activity AppInitializer reports as current,
                // and it receives the task id as boardId.
                Activity act = AppInitializer.getCurrentActivity();
                PopReceiveFeedBack pop = new PopReceiveFeedBack(act);
                pop.boardId = taskId;
                pop.callback = callback;
                pop.showPopupWindow();
            }
        }
    }
}
