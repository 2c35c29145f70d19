/*
 * Handles three unrelated kinds of click in one listener, chosen by the action code given to the
 * constructor. Action 0 copies a chat answer to the clipboard and shows a toast. Action 1 opens a
 * photo popup for a chat picture. Any other code submits the unsubscribe reason, dismisses the
 * reminder popup, opens RenewalResultActivity and finishes the unsubscribe activity. Target and
 * payload are untyped and are cast only inside the chosen branch, so a caller that pairs the wrong
 * objects with an action gets a ClassCastException on click, not at construction.
 */
package com.privatro.metasearchaichat.adapters;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.app.AppInitializer;
import billing.RenewalReasonCallback;
import billing.SubscribePresenter;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.entities.ChatPicEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopReminder;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.metasearchaichat.pop.PopShowChatPhoto;
import com.privatro.metasearchaichat.ui.RenewalResultActivity;
import renewal.RenewalUnsubscribeFragment;

import razerdp.basepopup.BasePopupWindow;

public final class ChatActionClickListener3 implements View.OnClickListener {
    /**
     * Owner of the clicked view, cast per action: ChatAdapter for 0, ChatDialogueAdapter for 1,
     * RenewalUnsubscribeFragment otherwise.
     */
    public final Object target;
    /**
     * Entity or popup the action works on, cast per action: ChatDialogueEntity for 0,
     * ChatPicEntity for 1, PopReminder otherwise.
     */
    public final Object payload;
    public final int action;

    /**
     * The action code comes first, then the owner, then the payload.
     */
    public ChatActionClickListener3(int type, Object target, Object data) {
        this.action = type;
        this.target = target;
        this.payload = data;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 and 1 are matched explicitly, so every other value, negatives included, takes the
        // renewal branch.
        switch (this.action) {
            case 0:
                ChatAdapter owner = (ChatAdapter) this.target;
                ChatDialogueEntity chatEntity = (ChatDialogueEntity) this.payload;

                ClipboardManager clipboard = (ClipboardManager) owner.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Places the answer text on the clipboard as plain text under the label "answer",
                // replacing any current primary clip.
                clipboard.setPrimaryClip(ClipData.newPlainText("answer", chatEntity.getAnswer()));
                Toast.makeText(owner.activity, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                ChatDialogueAdapter owner2 = (ChatDialogueAdapter) this.target;
                ChatPicEntity chatPicEntity = (ChatPicEntity) this.payload;
                owner2.getClass();
                // The popup opens only when against is 0; for any other value the click does
                // nothing.
                if (chatPicEntity.against == 0) {
                    String picPath = chatPicEntity.picPath;
                    Activity activity2 = owner2.activity;
                    PopShowChatPhoto popShowChatPhoto = new PopShowChatPhoto(activity2);
                    popShowChatPhoto.setPhotoUrl(picPath);
                    popShowChatPhoto.showPopupWindow();
                }
                break;
            default:
                // renewal action
                RenewalUnsubscribeFragment owner3 = (RenewalUnsubscribeFragment) this.target;
                BasePopupWindow pop = (PopReminder) this.payload;
                int defaultIndex = RenewalUnsubscribeFragment.defaultIndex;
                SubscribePresenter persenter = (SubscribePresenter) owner3.getPresenter();
                String text = owner3.unusedText;
                String userCode = UserManage.getUserCode("recordRenewalReason");
                AppInitializer.getCurrentActivity();
                String encrypted = AttributionHelper.getEncryptedParams();
                // The reason request is handed to the presenter, and its result goes to a
                // RenewalReasonCallback built from the presenter's view24 and the same text. The
                // steps after this run straight away and do not wait for the response.
                persenter.subscribeObservable(DataService.getInstance().renewalReason("deepai", encrypted, text, userCode),
                        new RenewalReasonCallback(persenter.view24, text));
                pop.dismiss();
                Activity activity = owner3.unsubscribeActivity;
                int state = RenewalResultActivity.STATE_PENDING;

                Intent intent = new Intent(activity, RenewalResultActivity.class);
                // Extras carry only this flag, always true here.
                intent.putExtra("KEY_IS_RENEWAL_ALL", true);
                activity.startActivity(intent);
                // Finishing after startActivity means the result screen takes the place of the
                // unsubscribe screen in the back stack.
                owner3.unsubscribeActivity.finish();
                break;
        }
    }
}
