package com.privatro.metasearchaichat.ui.fragments;

import android.app.Activity;

import app.download.StatusReporter;
import app.app.AppInitializer;

import com.privatro.baselib.entities.ChatDialogueEntity;

/**
 * Callback class for handling AI-based text content checking results
 * 处理基于AI的文本内容检查结果的回调类
 * <p>
 * This class processes the results of AI content moderation and
 * posts the further processing to the parent fragment's handler.
 * 此类处理AI内容审核的结果，并将后续处理投递到父fragment的handler中。
 */
public final class AiCheckTxtCallback extends StatusReporter {

    /**
     * Reference to the parent fragment that initiated the content check
     * 对启动内容检查的父级fragment的引用
     */
    public final PicChatFragment2 presenter;

    /**
     * The chat dialogue entity being checked
     * 正在检查的聊天对话实体
     */
    public final ChatDialogueEntity entity;

    /**
     * Constructor to initialize the callback with required parameters
     * 用于初始化回调的构造函数
     *
     * @param presenter  The parent fragment that initiated the check
     * @param entity     The chat dialogue entity being checked
     */
    public AiCheckTxtCallback(PicChatFragment2 presenter, ChatDialogueEntity entity) {
        this.presenter = presenter;
        this.entity = entity;
    }

    /**
     * Callback method for handling processing status updates from AI content check
     * 处理来自AI内容检查的处理状态更新的回调方法
     * <p>
     * This method hides the loading and shows a toast when no result is available,
     * otherwise it posts an AiAnswerRunnable to the parent fragment's handler.
     * 没有结果时隐藏加载并显示提示，否则将AiAnswerRunnable投递到父fragment的handler中。
     *
     * @param result  Review result
     * @param content Full review response information
     * @param status  Is the message flagged as non compliant
     * @param id      Review record Id
     */
    @Override
    public final void reportProgress(String result, String content, boolean status, int id) {
        // The request flag is cleared first, so a new request is allowed whatever the result.
        presenter.isRequesting = false;
        // A null result means the check gave no answer; loading is hidden and a notice is shown on
        // the current activity, if there is one.
        if (null == result) {
            presenter.hideLoading();
            final Activity act = AppInitializer.getCurrentActivity();
            if (act != null) {
                act.runOnUiThread(new com.google.android.material.search.g_2(act, 6));
            }
            return;
        }

        /**
         * Is the message flagged as non compliant
         * boolean status = true 标记为违规内容
         *              status = false 标记为正常内容
         */

        presenter.mainHandler.post(new AiAnswerRunnable(this, status,
                entity, result));
    }
}
