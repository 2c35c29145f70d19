/*
 * One click listener serves two unrelated actions, picked by the type given to the constructor.
 * Type 0 reports a chat history entry; any other value sends the user to this app's system
 * settings page. owner, view and data are untyped and cast inside each branch, so callers must
 * pass matching objects. For type 0 that is a ChatHistoryAdapter, a LinearLayout and a
 * ChatDialogueEntity; otherwise it is a PicChatFragment2, a PopReminder and a Context.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.baselib.pop.PopReminder;
import com.privatro.metasearchaichat.ui.HistoryActivity;
import com.privatro.metasearchaichat.ui.fragments.PicChatFragment2;

import razerdp.basepopup.BasePopupWindow;

public final class ChatActionClickListener2 implements View.OnClickListener {
    public final int type;
    public final Object owner, view, data;

    public ChatActionClickListener2(Object owner, Object view, Object data, int type) {
        this.type = type;
        this.owner = owner;
        this.view = view;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ChatHistoryAdapter chatHistoryAdapter = (ChatHistoryAdapter) owner;
                LinearLayout linearLayout = (LinearLayout) this.view;
                ChatDialogueEntity chatDialogueEntity = (ChatDialogueEntity) data;
                // Resetting selectedPosition to -1 and hiding the feedback bar closes the open
                // menu; later rebinds keep it closed because no row position equals -1.
                chatHistoryAdapter.selectedPosition = -1;
                linearLayout.setVisibility(View.GONE);
                ChatHistoryAdapter.ChatHistoryListener chatDialogueListener = chatHistoryAdapter.listener;
                if (chatDialogueListener != null) {
                    HistoryActivity historyActivity = ((HistoryActivity.HistoryActivityCallback) chatDialogueListener).activity;
                    // A new report popup is built on each click and stored on the activity,
                    // replacing any earlier one.
                    historyActivity.reportPopup = new PopIllegalReport(historyActivity);
                    // Category 1 maps to report target 3 and every other category maps to 1 (for
                    // example, chatcategory 2 gives target 1); the chat id is passed as a string.
                    historyActivity.reportPopup.setReportTarget(chatDialogueEntity.getChatcategory() != 1 ? 1 : 3, new StringBuilder().append(chatDialogueEntity.getChatId()).toString());
                    historyActivity.reportPopup.reportedText = chatDialogueEntity.getAnswer();
                    historyActivity.reportPopup.showPopupWindow();
                }
                break;

            default:
                PicChatFragment2 aiPicGetterFragment2 = (PicChatFragment2) owner;
                BasePopupWindow noAuthDialog = (PopReminder) this.view;
                Context context = (Context) data;
                int time = PicChatFragment2.DEFAULT_REFRESH_FLAG;
                aiPicGetterFragment2.getClass();
                // The reminder dialog is dismissed first so it does not stay over the screen when
                // the user returns from settings.
                noAuthDialog.dismiss();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A "package:<name>" URI makes the settings action open this app's own details
                // page.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                intent.putExtra("requestCode", 1001);
                // Launching through the fragment's launcher delivers the result back to that
                // fragment; the requestCode extra only travels inside the intent.
                aiPicGetterFragment2.pendingLauncherC.launch(intent);
                break;
        }
    }
}
