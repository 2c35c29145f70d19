/*
 * Binds app message entries to rows that show a date string and a tip text. The base adapter uses
 * getLayoutId to inflate each row and convert to fill it.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.entities.AiBoxAppMessageEntity;
import com.privatro.metasearchaichat.R;

/**
 * 消息适配器
 */
public final class MessageAdapter extends BaseAdapter {
    public MessageAdapter(final Context context) {
        super(context);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object dataObj, int pos) {
        // Both texts come from public fields on the entity and are set without any change.
        AiBoxAppMessageEntity data = (AiBoxAppMessageEntity) dataObj;
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        TextView tbTips = (TextView) holder.getView(R.id.tv_content);
        tvDate.setText(data.dateStr);
        tbTips.setText(data.tip);
    }

    @Override
    public final int[] getItemMargins() {
        // An empty margin array is returned, so rows have no margin values from this adapter.
        return new int[0];
    }

    @Override
    public final int getLayoutId(int layoutType) {
        return R.layout.adapter_message_list;
    }
}
