/*
 * Receives the model's judgment on whether the current dialogue needs the internet, then sends
 * that dialogue. Only a normal response whose result is "yes", in any letter case, marks it for
 * networking first. Empty or abnormal responses still send it unchanged, and with no current
 * dialogue nothing happens.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;

import com.privatro.baselib.entities.ResponseDataEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ResponseParser;

public final class JudgeResultObserver implements androidx.lifecycle.Observer {
    public final PicChatFragment2 fragment;

    public JudgeResultObserver(PicChatFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object receivedObject) {
        String json = (String) receivedObject;
        PicChatFragment2 fragment = this.fragment;
        if (fragment.currentDialogue == null) {
            return;
        }
        if (TextUtils.isEmpty(json)) {
            fragment.sendDialogue(fragment.currentDialogue);
        } else {
            ResponseDataEntity response = ResponseParser.parseResponse(json, false);
            if (!response.isNormal) {
                fragment.sendDialogue(fragment.currentDialogue);
            } else {
                if (!TextUtils.isEmpty(response.result) && response.result.equalsIgnoreCase("yes")) {
                    // Only when UserManage.isTiaoshiChannel() returns true does a toast announce
                    // the decision.
                    boolean shouldNotify = UserManage.isTiaoshiChannel();
                    if (shouldNotify) {
                        com.privatro.baselib.utils.SharedHelpers.showToast("大模型判断需要联网", 0);
                    }
                    // Both flags are set to 1 on the same object that sendDialogue receives next.
                    fragment.currentDialogue.autoNetworking = 1;
                    fragment.currentDialogue.isInternet = 1;
                }
                fragment.sendDialogue(fragment.currentDialogue);
            }
        }
    }
}
