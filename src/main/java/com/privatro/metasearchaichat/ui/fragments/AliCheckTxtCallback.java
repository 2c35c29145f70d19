package com.privatro.metasearchaichat.ui.fragments;

import android.app.Activity;
import android.util.Log;

import app.download.StatusReporter;
import app.app.AppInitializer;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.presenters.ResultToast;
import com.privatro.metasearchaichat.ui.ChatToolsActivity;

/**
 * Callback class for handling results from Aliyun's text content moderation service
 * 处理阿里云文本内容审核服务结果的回调类
 *
 * This class processes moderation results from Aliyun's text checking service and
 * hands them to the parent fragment's handler for further processing.
 * 此类处理来自阿里云文本检查服务的内容审核结果，并交给父fragment的handler进一步处理。
 */
public final class AliCheckTxtCallback extends StatusReporter {

    /**
     * Reference to the parent fragment that initiated the content check
     * 对启动内容检查的父fragment的引用
     */
    public final ChatListFragment fragment;

    /**
     * The chat dialogue entity being checked
     * 正在检查的聊天对话实体
     */
    public final ChatDialogueEntity entity;

    /**
     * Callback interface for retrying chat operations
     * 用于重试聊天操作的回调接口
     */
    public final ChatListFragment.ChatMarker callback;

    /**
     * Constructs an AliCheckTxtCallback instance
     * 构造AliCheckTxtCallback实例
     *
     * @param fragment   The parent fragment that initiated the check
     * @param chatEntity The chat dialogue entity being checked
     * @param callback   Callback interface for handling retry operations
     */
    public AliCheckTxtCallback(ChatListFragment fragment, ChatDialogueEntity chatEntity, ChatListFragment.ChatMarker callback) {
        this.fragment = fragment;
        this.entity = chatEntity;
        this.callback = callback;
    }

    /**
     * Callback method for handling processing status updates from Aliyun's content check
     * 处理来自阿里云内容检查的处理状态更新的回调方法
     *
     * This method shows a result toast when no result is available, otherwise it
     * posts the result to the parent fragment's handler.
     * 没有结果时显示提示，否则将结果投递到父fragment的handler中处理。
     *
     * @param result  Review result
     * @param content Full review response information
     * @param status  Is the message flagged as non compliant
     * @param id      Review record Id
     */
    @Override
    public final void reportProgress(String result, String content, boolean status, int id) {
        /**
         * Is the message flagged as non compliant
         * boolean status = true 标记为违规内容
         *              status = false 标记为正常内容
         */
        if (null == result) {
            // A null result means no review came back; the toast runs on the current activity,
            // if there is one.
            final Activity act = AppInitializer.getCurrentActivity();
            if (act != null) {
                act.runOnUiThread(new ResultToast(act, 1));
            }
            return;
        }
        Log.e("alicheck", "onAliCheckTxtCallback: " + result + "    " + status);
        // Further handling happens on the fragment's handler, passing the raw response, the result
        // text and the violation flag.
        fragment.handler.post(new ContentCheckRunnable(this, entity, content, result, status, callback));
    }
}
