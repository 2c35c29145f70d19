/*
 * Runnable that applies a fetched example list to an AiDrawingFragment after hiding its loading
 * indicator. Nothing more happens unless status is 1 and the list has items. Type 3 then draws
 * with the first example. Any other type stores the list and scrolls the history list to its end.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.entities.PictureExampleResultBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.adapters.CallbackHostAdapter;

import json.JsonParser;

import java.util.List;

/**
 * 示例结果更新 Runnable
 * type 为 3 时直接使用第一个示例，否则缓存结果并更新最后一项
 */
public final class ExampleResultRunnable implements Runnable {

    public final AiDrawingFragment fragment;
    public final int status;
    public final List examples;
    public final int type;

    public ExampleResultRunnable(int status, int type, AiDrawingFragment fragment, List examples) {
        this.fragment = fragment;
        this.status = status;
        this.examples = examples;
        this.type = type;
    }

    @Override
    public void run() {
        // Fields are copied to locals before use.
        AiDrawingFragment fragment = this.fragment;
        int status = this.status;
        List examples = this.examples;
        int type = this.type;
        fragment.hideLoading();
        // With status 1, three examples and type 3, only examples.get(0) is used and the other two
        // are ignored.
        if (status == 1 && !examples.isEmpty()) {
            if (type == 3) {
                fragment.useExampleForDraw((PictureExampleResultBean) examples.get(0));
            } else {
                String json = new JsonParser().toJson(examples);
                // Any other type saves the whole list as JSON on the user bean and persists it,
                // then shows the adapter's last item.
                UserManage.getUserBean().drawLastExampleJsonStr = json;
                UserManage.saveUserBean();
                CallbackHostAdapter pictureListAdapter = fragment.historyAdapter;
                // The count check keeps scrollToPosition from receiving -1 when the history
                // adapter is empty.
                if (pictureListAdapter.getItemCount() > 0) {
                    fragment.binding.historyList.scrollToPosition(pictureListAdapter.getItemCount() - 1);
                }
                // The follow-up runs 300 ms later on the history list's message queue, after the
                // scroll has been requested.
                fragment.binding.historyList.postDelayed(new androidx.activity.m_2(fragment, 14), 300L);
            }
        }
    }
}
