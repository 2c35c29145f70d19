/*
 * Each directory entity becomes one button showing its parent tag. convert() gives the button at
 * selectedPosition the gradient background and every other button a flat colour, and attaches a
 * CategoryClickListener holding the bound position.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import common.ContextHolder;

import com.privatro.baselib.entities.AiToolsDirEntity;
import com.privatro.metasearchaichat.R;

/**
 * Category list that highlights the entry at selectedPosition.
 */
public final class AiToolsTypeAdapter extends BaseAdapter {

    public OnDirClickListener listener;
    public final Context context;
    /**
     * Starts at 0, so the first category is highlighted until this value changes. A new value
     * shows only on rows bound after the change.
     */
    public int selectedPosition = 0;

    public AiToolsTypeAdapter(Context context) {
        super(context);
        this.context = ContextHolder.get(context);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        AiToolsDirEntity dirEntity = (AiToolsDirEntity) item;
        TextView txtName = holder.getView(R.id.tv_radio_text);
        // 根据当前项是否为选中项决定使用哪个背景
        int backgroundResId = selectedPosition == position ? R.drawable.gradient_5b88fe_to_735dff_round18 : R.color.color_121212;
        // Resources.getDrawable also accepts a colour resource and returns a drawable filled with
        // that colour.
        txtName.setBackground(context.getResources().getDrawable(backgroundResId));
        txtName.setText(dirEntity.getParentTag());

        // 点击事件
        txtName.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.tools_type_button_item;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    public interface OnDirClickListener {
    }
}
