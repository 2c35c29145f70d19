/*
 * Forwards a tap on a template's edit button to the adapter's editListener, along with the
 * template and the position captured at bind time.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.entities.TemplateContentEntity;

/**
 * 模板编辑按钮点击监听
 */
public final class TemplateEditClickListener implements View.OnClickListener {

    public final TemplateContentAdapter adapter;
    public final TemplateContentEntity template;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public TemplateEditClickListener(TemplateContentAdapter adapter, TemplateContentEntity template, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.template = template;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Without an editListener the tap does nothing. The position passed on is the value fixed
        // when this listener was created, not one re-read from the holder.
        if (adapter.editListener != null) {
            int top = holder.itemView.getTop();
            adapter.editListener.onEdit(template, position);
        }
    }
}
