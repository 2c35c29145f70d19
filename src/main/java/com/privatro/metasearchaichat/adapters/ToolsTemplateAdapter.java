/*
 * Lists scene templates with a single highlighted selection, tracked by index in selectedPosition.
 * That index starts at 0, so the first item shows as selected. Each bind styles the row from that
 * index. It attaches TemplateSelectListener to the use button and TemplateOpenListener to the
 * whole row, and both get this adapter, the position and the bean.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.privatro.baselib.entities.ChatToolsSceneModeEntity;
import com.privatro.metasearchaichat.R;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.util.ActivityContextHelper;

/**
 * 模板适配器
 */
public final class ToolsTemplateAdapter extends BaseAdapter<ChatToolsSceneModeEntity.TemplateListBean> {
    public final Context context;

    // 用于存储当前选中的位置
    public int selectedPosition = 0;

    public ToolsTemplateAdapter(FragmentActivity activity) {
        super(activity);
        // All color lookups in convert go through this context.
        context = ActivityContextHelper.fromActivity(activity);
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public int getLayoutId(int position) {
        // Every row uses the same layout, whatever its position.
        return R.layout.item_scene_template_layout;
    }


    @Override
    public void convert(BaseViewHolder holder, ChatToolsSceneModeEntity.TemplateListBean dataBean, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvTemplate = holder.getView(R.id.tv_template);
        RelativeLayout layout = holder.getView(R.id.layout);
        TextView tvTag = holder.getView(R.id.tv_tag);
        TextView tvUserTemplate = holder.getView(R.id.tv_user_template);
        TextView tvCustom = holder.getView(R.id.tv_custom);

        // 判断当前项是否被选中
        boolean isSelected = position == selectedPosition;

        // Selected rows get a blue tint and others a transparent one; the tag is shown, and the
        // button reads 使用中, only for the selected row.
        int color = isSelected ? context.getColor(R.color.blue_color) : context.getColor(R.color.transparent);
        layout.setBackgroundTintList(ColorStateList.valueOf(color));
        tvTag.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        tvUserTemplate.setText(isSelected ? "使用中" : "使用");

        // Every style is set in both branches, so a recycled row never keeps the previous item's
        // colors.
        if (isSelected) {
            tvTitle.setTextColor(context.getColor(R.color.white));
            tvTemplate.setTextColor(context.getColor(R.color.orienteer_scene_sub_title));
            tvUserTemplate.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.blue_season)));
        } else {
            tvTitle.setTextColor(context.getColor(R.color.black));
            tvTemplate.setTextColor(context.getColor(R.color.gray_6));
            tvUserTemplate.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.blue_30)));
        }

        tvTitle.setText(dataBean.getTitle());
        tvTemplate.setText(dataBean.getTemplate());

        // 设置点击事件
        tvUserTemplate.setOnClickListener(new TemplateSelectListener(this, position, dataBean));
        // 设置点击整个item的事件
        holder.itemView.setOnClickListener(new TemplateOpenListener(this, position, dataBean));
    }

    /**
     * OnSelectListener declares no methods, so this field can only be stored and null-checked.
     */
    public OnSelectListener listener;

    // 定义接口
    public interface OnSelectListener {
    }

}
