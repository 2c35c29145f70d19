/*
 * Handles the reply to a new-conversation request for the second chat fragment. On a JSON reply
 * with code 1 it takes result.contextId and stores it on the fragment's catalogue, unless it
 * equals the current id, in which case a toast is shown instead. In both cases it then resets the
 * chat screen: the shared counter, the dialogue list, the chat and picture lists, the attachment
 * rows, the more panel and the input text. An empty reply or any other code only logs.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ToastUtils;
import com.privatro.metasearchaichat.manage.StateManager;

import app.app.AppInitializer;
import logging.Logger2;

import java.util.ArrayList;

public final class NewChatContextObserver implements androidx.lifecycle.Observer {
    public final PicChatFragment2 mainChatFragment;

    public NewChatContextObserver(PicChatFragment2 picChatFragment2) {
        this.mainChatFragment = picChatFragment2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String json = (String) obj;
        PicChatFragment2 picChatFragment2 = this.mainChatFragment;
        picChatFragment2.getClass();
        if (TextUtils.isEmpty(json)) {
            Logger2.e("wdc 创建会话失败");
            return;
        }
        JSONObject parseObject = JSON.parseObject(json);
        // A missing "code" field throws on unboxing.
        if (parseObject.getInteger("code").intValue() != 1) {
            Logger2.e("wdc 创建会话失败");
            return;
        }
        String string = parseObject.getJSONObject("result").getString("contextId");
        // A non-empty current id equal to the returned one leaves the catalogue untouched and
        // shows the toast; the reset below runs in both branches.
        if (!TextUtils.isEmpty(picChatFragment2.chatCatalogue.contextId) && picChatFragment2.chatCatalogue.contextId.equals(string)) {
            ToastUtils.showActivityToast(AppInitializer.getCurrentActivity(), "已经在新对话中");
        } else {
            picChatFragment2.chatCatalogue.contextId = string;
        }
        // StateManager is reached through getInstance, so this reset is seen by every other user
        // of the same instance.
        StateManager.getInstance().count = 0;
        picChatFragment2.chatDialogues.clear();
        // The chat list reset is posted to the RecyclerView through ResetListRunnable, and the
        // send button is disabled only when the list had items.
        if (picChatFragment2.chatAdapter.data.size() > 0) {
            picChatFragment2.viewBinding.rvChat.post(new ResetListRunnable(picChatFragment2));
            picChatFragment2.viewBinding.ivSend.setEnabled(false);
        }
        if (picChatFragment2.picAdapter.data.size() > 0) {
            // The picture adapter gets a new empty list rather than a cleared one, then is told
            // that its data changed.
            picChatFragment2.picAdapter.data = new ArrayList();
            picChatFragment2.picAdapter.notifyDataSetChangedOnMain();
        }
        // All three attachment rows, the more panel and the points group are hidden, and the
        // expand icon is shown.
        picChatFragment2.viewBinding.rvPics.setVisibility(View.GONE);
        picChatFragment2.viewBinding.rvFiles.setVisibility(View.GONE);
        picChatFragment2.viewBinding.rvWords.setVisibility(View.GONE);
        picChatFragment2.viewBinding.ivExpand.setVisibility(View.VISIBLE);
        picChatFragment2.viewBinding.clMorePanel.setVisibility(View.GONE);
        picChatFragment2.viewBinding.groupPoints.setVisibility(View.GONE);
        EditText inputView = picChatFragment2.viewBinding.picInputView.getInputView();
        // Clearing the text and hiding the keyboard from the same EditText leaves the input empty
        // for the new context.
        inputView.setText("");
        AppUtils.hideKeyboard(inputView);
    }
}
