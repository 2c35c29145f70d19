/*
 * Acts on the outcome of a text content check. It hides the loading state, reports the checked
 * text and its result to the server, then either adds the dialogue to the chat or handles the
 * rejection. The flag passed as isnt, stored as isSend, means the text failed: it maps to isPass 0
 * and takes the rejection branch. The chat fragment is reached through the AliCheckTxtCallback's
 * fragment field, whose chatList, adapter and warnPresenter are used directly.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.presenters.AliOssWarnCheckPresenter;
import com.privatro.baselib.presenters.ReportVideoSwitchCallback;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.ToastUtils;
import com.privatro.metasearchaichat.ui.ChatToolsActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import json.JsonParams;

public final class ContentCheckRunnable implements Runnable {
    public final AliCheckTxtCallback fragment;
    public final ChatDialogueEntity entity;
    public final String content;
    public final String checkResult;
    public final boolean isSend;
    /**
     * May be null; when set it must be a SendCallback, because the pass branch casts it to clear
     * and hide that activity's input field.
     */
    public final ChatListFragment.ChatMarker callback;

    public ContentCheckRunnable(AliCheckTxtCallback fragment, ChatDialogueEntity entity, String content, String checkResult, boolean isnt, ChatListFragment.ChatMarker callback) {
        this.fragment = fragment;
        this.entity = entity;
        this.content = content;
        this.checkResult = checkResult;
        this.isSend = isnt;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AliCheckTxtCallback cr = fragment;
        ChatDialogueEntity cd = entity;
        String content = this.content;
        String checkResult = this.checkResult;
        boolean isnt = this.isSend;
        ChatListFragment.ChatMarker callback = this.callback;
        cr.fragment.hideLoading();
        AliOssWarnCheckPresenter warnPresenter = cr.fragment.warnPresenter;
        String chatId = "" + cd.getChatId();
        String chatScenekey = cd.getChatScenekey();
        String userCode = UserManage.getUserCode("aliCheckReport");
        // isnt true gives isPass 0; false gives 1.
        int isPass = isnt ? 0 : 1;
        String acsParam = AttributionHelper.getAcsParam();
        // 上报内容审核结果
        JsonParams params = new JsonParams();
        params.putString("appCode", "YOUR_APP_CODE");
        params.putString("userCode", userCode);
        params.putString("acsparam", acsParam);
        params.putString("chatId", chatId);
        params.putString("videoId", "");
        params.putString("scriptId", "");
        params.putString("sessionId", "");
        params.putString("checkContent", content);
        Integer one = 1;
        params.putNumber("contentType", one);
        params.putString("checkResult", checkResult);
        params.putNumber("isInput", one);
        params.putNumber("isPass", isPass);
        params.putString("mainKey", "write");
        params.putString("subKey", chatScenekey);
        params.putString("aiImgId", "");
        params.putString("lensContent", "");
        // The JSON text is URL-encoded as UTF-8 before sending; if encoding throws, the unencoded
        // JSON string is sent instead.
        String body = params.toString();
        try {
            body = URLEncoder.encode(body, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The report is sent in both branches, before the local list changes, and its reply goes
        // to a ReportVideoSwitchCallback bound to the presenter's view.
        warnPresenter.subscribeObservable(DataService.getInstance().checkReportV2(body), new ReportVideoSwitchCallback(warnPresenter.getView()));
        if (!isnt) {
            // A dialogue whose chat id is 0 gets the current time in milliseconds as its id before
            // it is stored.
            if (cd.getChatId() == 0L) {
                cd.setChatId(System.currentTimeMillis());
            }
            ((RelativeLayout) cr.fragment.binding.guideLayout).setVisibility(View.GONE);
            cr.fragment.adapter.setShowRegenerate(false);

            // The dialogue is added both to chatList and to the adapter; chatList size is what the
            // rejection branch checks to tell an empty chat.
            cr.fragment.chatList.add(cd);
            cr.fragment.adapter.addItem(cd, false);

            if (callback != null) {
                com.privatro.metasearchaichat.ui.SendCallback sendCallback = (com.privatro.metasearchaichat.ui.SendCallback) callback;
                sendCallback.activity.binding.inputEdit.setText("");
                AppUtils.hideKeyboard(sendCallback.activity.binding.inputEdit);
            }

        } else {
            // On rejection in an empty chat a warning toast is shown; otherwise the regenerate
            // option is turned back on.
            if (cr.fragment.chatList.size() == 0) {
                ToastUtils.showActivityToast(cr.fragment.fragmentActivity, "注意：请不要输入违规内容");
            } else {
                cr.fragment.adapter.setShowRegenerate(true);
            }
        }
    }
}
