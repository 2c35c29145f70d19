/*
 * Handles the reply to a new-session request. The reply carries showToast, toastMsg, makeType and
 * a nested resultJson whose code must be 1. The returned contextId either matches the current free
 * catalogue, which may bring a toast, or replaces it. After that the dialogue list is cleared, the
 * visible chat is reset if it has items, and the empty-state views are shown or hidden by
 * makeType.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import app.app.AppInitializer;
import app.core.StringUtils;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.MiscUtils;
import com.privatro.baselib.utils.ToastUtils;
import com.privatro.metasearchaichat.manage.StateManager;
import logging.Logger2;

/**
 * Handles a new-session reply. It does nothing unless isResumed() is true.
 */
public final class CreateSessionResultObserver implements Observer<String> {

    public final ChatFragment fragment;

    public CreateSessionResultObserver(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String str) {
        Logger2.e(StringUtils.newBuilder("wdc isResumed=").append(fragment.isResumed()).toString());
        if (!fragment.isResumed()) {
            return;
        }
        ChatFragment fragment = this.fragment;

        
        if (TextUtils.isEmpty(str)) {
            Logger2.e("wdc 创建会话失败");
            return;
        }
        JSONObject json = JSON.parseObject(str);
        if (json == null) {
            Logger2.e("wdc 创建会话失败");
            return;
        }
        int showToast = AppUtils.toInt(json.getInteger("showToast"));
        String msg = json.getString("toastMsg");
        Integer makeType = json.getInteger("makeType");
        JSONObject result = json.getJSONObject("resultJson");
        if (result.getInteger("code") != 1) {
            Logger2.e("wdc 创建会话失败");
            return;
        }
        result = result.getJSONObject("result");
        String id = result.getString("contextId");
        MiscUtils.logConcat("wdc 创建会话成功2_contextId=", id);

        // Example: with current id "a", a reply of "a" keeps the id and toasts only when showToast
        // is 1, falling back to the default text if toastMsg is empty. A reply of "b" sets the id
        // to "b" with no toast.
        if (!TextUtils.isEmpty(fragment.freeCatalogue.contextId) &&
                fragment.freeCatalogue.contextId.equals(id)) {
            if (showToast == 1) {
                ToastUtils.show(AppInitializer.getCurrentActivity(), TextUtils.isEmpty(msg) ? "已经在新对话中" : msg);
            }
        } else {
            fragment.freeCatalogue.contextId = id;
        }
        StateManager.getInstance().count = 0;
        
        fragment.dialogues.clear();
        // The reset task and the disabled send button apply only when the adapter still holds
        // items; an empty adapter skips both.
        if (fragment.chatAdapter.data.size() > 0) {
            Logger2.e("wdc createContext");
            fragment.binding.chatRecycler.post(new ChatListResetTask(fragment));
            fragment.binding.sendButton.setEnabled(false);
        }
        // makeType 0 shows the header, empty and empty-tip layouts; any other value hides all
        // three.
        if (makeType == 0) {
            fragment.binding.headerLayout.setVisibility(View.VISIBLE);
            fragment.binding.emptyLayout.setVisibility(View.VISIBLE);
            fragment.binding.emptyTipLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.headerLayout.setVisibility(View.GONE);
            fragment.binding.emptyLayout.setVisibility(View.GONE);
            fragment.binding.emptyTipLayout.setVisibility(View.GONE); 
        }
        // hideLoading is reached only after a successful reply; the early returns above leave the
        // loading state untouched.
        fragment.hideLoading();
    }
}
