/*
 * Observes a string reply and sends the ChatFragment's pending question, choosing the send flag
 * from that reply. An empty reply, an abnormal parse or a result other than "yes" sends the
 * question with false. A normal "yes" result sets the entity's autoNetworking to 1 and sends it
 * with true, first showing a toast when UserManage.isTiaoshiChannel() is true. Nothing is sent
 * while no question is pending.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.entities.ResponseDataEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ResponseParser;

public final class NetworkJudgeCallback implements Observer {


    public final ChatFragment owner;

    public NetworkJudgeCallback(ChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object unused) {
        String response = (String) unused;
        ChatFragment self = owner;
        if (self.pendingEntity == null) {
            return;
        }
        if (TextUtils.isEmpty(response)) {
            self.sendQuestion(self.pendingEntity, false);
            return;
        }
        ResponseDataEntity parseResponse = ResponseParser.parseResponse(response, false);
        if (!parseResponse.isNormal) {
            self.sendQuestion(self.pendingEntity, false);
        } else if (TextUtils.isEmpty(parseResponse.result) || !parseResponse.result.equalsIgnoreCase("yes")) {
            self.sendQuestion(self.pendingEntity, false);
        } else {
            if (UserManage.isTiaoshiChannel()) {
                com.privatro.baselib.utils.SharedHelpers.showToast("大模型判断需要联网", 0);
            }
            ChatDialogueEntity entity = self.pendingEntity;
            entity.autoNetworking = 1;
            self.sendQuestion(entity, true);
        }
    }
}
