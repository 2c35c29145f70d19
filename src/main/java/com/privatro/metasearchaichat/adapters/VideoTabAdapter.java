/*
 * Adapter for a tab strip built from a fixed list of ten VipPayVideoTabEntity items, with one tab
 * highlighted through selectedIndex. convert binds each row's name, tag icon, checkbox state and
 * colours. When a tab has a selected variant of its icon, convert swaps to that variant while the
 * tab is selected. It also gives the first and last rows wider outer margins, and routes checkbox
 * clicks through bindChildClickListener. getTabAt looks up a tab by its position.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import common.ContextHolder;
import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.entities.VipPayVideoTabEntity;
import com.privatro.metasearchaichat.R;

import java.util.ArrayList;
import java.util.List;

public final class VideoTabAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Defaults to 0, so the first tab starts highlighted; nothing in this class changes it, and
     * convert only reads it.
     */
    public int selectedIndex;

    public VideoTabAdapter(Context context) {
        super(context);
        this.context = (Context) ContextHolder.requireContext(context);
        // The order of this list is the display order; entries take one or two icon resources and
        // an optional trailing boolean.
        ArrayList<VipPayVideoTabEntity> tabs = new ArrayList<>();
        tabs.add(new VipPayVideoTabEntity(7, "DeepSeek", 2131755096, 2131755095));
        tabs.add(new VipPayVideoTabEntity(18, "AI短剧", 2131757726, 2131757725, true));
        tabs.add(new VipPayVideoTabEntity(3, "图生视频", 2131757687, true));
        tabs.add(new VipPayVideoTabEntity(2, "AI绘图", 2131755025, true));
        tabs.add(new VipPayVideoTabEntity(1, "一键成片", 2131757749, true));
        tabs.add(new VipPayVideoTabEntity(14, "照片跳舞", 2131757765, true));
        tabs.add(new VipPayVideoTabEntity(5, "一键成曲", 2131757750, true));
        tabs.add(new VipPayVideoTabEntity(6, "一键PPT", 2131757752));
        tabs.add(new VipPayVideoTabEntity(10, "口播视频", 2131755382, true));
        tabs.add(new VipPayVideoTabEntity(12, "照片唱歌", 2131757763, true));
        setItems(tabs);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        VipPayVideoTabEntity tab = (VipPayVideoTabEntity) item;
        CheckBox radioButton = (CheckBox) holder.getView(2131362161);
        ImageView newImageTipV = (ImageView) holder.getView(2131362638);
        ImageView ivNewImageTip = (ImageView) holder.getView(2131362887);
        TextView tvTabName = (TextView) holder.getView(2131364378);
        ivNewImageTip.setImageResource(tab.tabTagRes);
        tvTabName.setText(tab.tabName);
        boolean isSelected = selectedIndex == position;
        radioButton.setChecked(isSelected);
        // A zero selected-icon resource means the tab has no alternate icon, so both icons and the
        // name are tinted with the selected or normal colour.
        if (tab.tabTabSelectedRes == 0) {
            int color = isSelected ? context.getColor(2131099937) : context.getColor(2131099971);
            tvTabName.setTextColor(color);
            newImageTipV.setImageTintList(ColorStateList.valueOf(color));
            ivNewImageTip.setImageTintList(ColorStateList.valueOf(color));
        } else {
            int color;
            // The tint is cleared so the selected or normal icon keeps its own colours; only the
            // other image and the name get the state colour.
            ivNewImageTip.setImageTintList(null);
            if (isSelected) {
                color = context.getColor(2131099937);
                ivNewImageTip.setImageResource(tab.tabTabSelectedRes);
            } else {
                color = context.getColor(2131099971);
                ivNewImageTip.setImageResource(tab.tabTagRes);
            }
            tvTabName.setTextColor(color);
            newImageTipV.setImageTintList(ColorStateList.valueOf(color));
        }
        ViewGroup.LayoutParams oldParams = holder.itemView.getLayoutParams();
        // The new params copy only width and height, so any earlier margins are dropped and each
        // case below sets its own.
        ViewGroup.MarginLayoutParams newParams = new ViewGroup.MarginLayoutParams(oldParams.width, oldParams.height);
        // Example with ten tabs: row 0 gets a dp_24 start and a dp_12 end margin, row 9 gets only
        // a dp_24 end margin, and rows 1 to 8 get a dp_12 end margin. With a single item, the
        // position 0 case applies.
        if (position == 0) {
            newParams.setMarginStart(dimenToPx(R.dimen.dp_24));
            newParams.setMarginEnd(dimenToPx(R.dimen.dp_12));
        } else if (position == getItemCount() - 1) {
            newParams.setMarginEnd(dimenToPx(R.dimen.dp_24));
        } else {
            newParams.setMarginEnd(dimenToPx(R.dimen.dp_12));
        }
        holder.itemView.setLayoutParams(newParams);
        bindChildClickListener(holder, radioButton, tab, position);
    }

    @Override
    public final int getLayoutId(int viewType) {
        return 2131558805;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    /**
     * Walks the data list and returns the tab at the matching position; a negative or too-large
     * index returns null instead of throwing.
     */
    public final VipPayVideoTabEntity getTabAt(int index) {
        List<VipPayVideoTabEntity> items = this.data;
        for (int i = 0; i < items.size(); i++) {
            VipPayVideoTabEntity tab = items.get(i);
            if (index == i) {
                return tab;
            }
        }
        return null;
    }
}
