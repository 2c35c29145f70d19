/*
 * Acts on the JSON reply for the chat fragment's current dialogue and sends that dialogue exactly
 * once whenever one exists. If the parsed response is normal and its result is "yes" in any letter
 * case, autoNetworking and isInternet are set to 1 before sending. An empty, abnormal or other
 * answer sends the dialogue unchanged. With no current dialogue nothing happens.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.entities.ResponseDataEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ResponseParser;

public final class InternetCheckObserver implements androidx.lifecycle.Observer {
    public final PicChatFragment chatDialogueFragment;

    public InternetCheckObserver(PicChatFragment picChatFragment) {
        this.chatDialogueFragment = picChatFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String json = (String) obj;
        PicChatFragment picChatFragment = this.chatDialogueFragment;
        ChatDialogueEntity chatDialogueEntity = picChatFragment.currentDialogue;
        if (chatDialogueEntity != null) {
            if (!TextUtils.isEmpty(json)) {
                ResponseDataEntity responseDataEntityParseResponse = ResponseParser.parseResponse(json, false);
                if (responseDataEntityParseResponse.isNormal) {
                    // TextUtils.isEmpty guards against a null or empty result before the
                    // case-insensitive comparison.
                    if (!TextUtils.isEmpty(responseDataEntityParseResponse.result) && responseDataEntityParseResponse.result.equalsIgnoreCase("yes")) {
                        // The toast appears only when UserManage.isTiaoshiChannel returns true;
                        // the flags are set either way.
                        if (UserManage.isTiaoshiChannel()) {
                            com.privatro.baselib.utils.SharedHelpers.showToast("大模型判断需要联网", 0);
                        }
                        ChatDialogueEntity chatDialogueEntity2 = picChatFragment.currentDialogue;
                        chatDialogueEntity2.autoNetworking = 1;
                        chatDialogueEntity2.isInternet = 1;
                    }
                    picChatFragment.sendDialogue(picChatFragment.currentDialogue);
                    return;
                }
            }
            // Empty or abnormal responses reach this line and send the dialogue as it was.
            picChatFragment.sendDialogue(chatDialogueEntity);
        }
    }
}
