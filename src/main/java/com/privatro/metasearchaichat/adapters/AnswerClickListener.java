package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.entities.ChatDialogueEntity;

/**
 * 问答点击监听器
 * 该类实现了View.OnClickListener接口，用于处理问答项的点击事件
 */
public final class AnswerClickListener implements View.OnClickListener {
    // 适配器对象
    public final ChatDialogueAdapter adapter;

    // 文本视图对象，点击时读取其文本内容
    public final TextView textView;

    // 实体对象，存储问答的数据模型
    public final ChatDialogueEntity entity;

    /**
     * 构造函数
     * 初始化适配器、文本视图和实体对象
     *
     * @param adapter  适配器对象
     * @param textView 文本视图对象
     * @param entity   实体对象
     */
    public AnswerClickListener(ChatDialogueAdapter adapter, TextView textView, ChatDialogueEntity entity) {
        // Nothing is copied. The listener reads the text view's current text at click time, not at
        // construction.
        this.adapter = adapter;
        this.textView = textView;
        this.entity = entity;
    }

    /**
     * 处理点击事件
     *
     * @param v 点击的视图
     */
    @Override
    public void onClick(View v) {
        // 获取文本视图中的文本内容
        String content = textView.getText().toString();

        // 如果适配器的监听器不为空，则将文本内容和实体交给监听器
        if (adapter.listener != null) {
            // The text is passed as shown on screen, not as stored in the entity.
            adapter.listener.onToolClicked(content, entity);
        }
    }
}
