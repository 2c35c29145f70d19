/*
 * Reacts to the response to creating a chat session by resetting the host to an empty
 * conversation. It parses the JSON and adopts the returned contextId, showing a toast if it equals
 * the current one. It then clears the chat data, picture data and count, hides the upload-related
 * lists and panels, empties the input and hides the keyboard.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.ChatPicEntity;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ToastUtils;
import com.privatro.metasearchaichat.manage.StateManager;

import java.util.ArrayList;
import java.util.List;

import app.app.AppInitializer;
import app.adapter.BaseAdapter;
import logging.Logger2;

//创建会话后返回的监听
public final class SessionCreateObserver implements Observer {
    
    public final PicChatFragment host;

    public SessionCreateObserver(final PicChatFragment host) {
        this.host = host;
    }

    @Override
    public final void onChanged(final Object p0) {
        final String result = (String) p0;
        // Empty responses and codes other than 1 are only logged, leaving the current conversation
        // untouched.
        if (TextUtils.isEmpty(result)) {
            Logger2.e("wdc 创建会话失败");
            return;
        }
        JSONObject resultObject = JSON.parseObject(result);
        if (resultObject.getInteger("code").intValue() != 1){
            Logger2.e("wdc 创建会话失败");
            return ;
        }
        String contextId=resultObject.getJSONObject("result").getString("contextId");
        // A contextId equal to the current catalogue's shows a toast, but the reset below still
        // runs.
        if (!TextUtils.isEmpty(host.currentCatalogue.contextId)
                && host.currentCatalogue.contextId.equals(contextId)) {
            ToastUtils.showActivityToast(AppInitializer.getCurrentActivity(), "已经在新对话中");
        } else {
            host.currentCatalogue.contextId = contextId;
        }
        StateManager.getInstance().count = 0;
        host.chatList.clear();
        // The adapter rows are cleared through a runnable posted to the chat list, and sending is
        // disabled only when there were messages.
        if (host.chatAdapter.data.size() > 0) {
            host.binding.chatRecycler.post(new ClearListRunnable(host));
            host.binding.sendIcon.setEnabled(false);
        }
        if (host.picAdapter.data.size() > 0) {
            // The picture adapter gets a new empty list rather than a cleared one, then is
            // refreshed on the main thread.
            final BaseAdapter baseAdapter= host.picAdapter;
            final List<ChatPicEntity> emptyList = new ArrayList<>();
            baseAdapter.data = emptyList;
            host.picAdapter.notifyDataSetChangedOnMain();
        }
        host.binding.picRecycler.setVisibility(View.GONE);
        host.binding.fileRecycler.setVisibility(View.GONE);
        host.binding.wordRecycler.setVisibility(View.GONE);
        host.binding.addOptionIcon.setVisibility(View.VISIBLE);
        host.binding.scrollView.setVisibility(View.VISIBLE);
        host.binding.uploadPanel.setVisibility(View.GONE);
        host.binding.pointsGroup.setVisibility(View.GONE);
        final EditText inputView = host.binding.inputView.getInputView();
        inputView.setText("");
        AppUtils.hideKeyboard(inputView);
    }
}
