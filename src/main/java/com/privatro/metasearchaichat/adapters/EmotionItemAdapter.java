/*
 * Binds AiBoxEmotionEntity items into rows holding a checkbox, an icon and a title. The checkbox
 * is checked only for the row at selectedPosition. The first row gets a left margin and the last a
 * right margin, and checkbox clicks are passed to the base adapter's child-click binding with the
 * item and position.
 */
package com.privatro.metasearchaichat.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import com.privatro.baselib.entities.AiBoxEmotionEntity;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.R;

public final class EmotionItemAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Starts at 0, so the first row is checked until this is changed.
     */
    public int selectedPosition = 0;
    /**
     * These view fields are overwritten on each bind, so they always refer to the most recently
     * bound row.
     */
    public CheckBox checkBox;
    public ImageView icon;
    public TextView title;

    public EmotionItemAdapter(Activity activity) {
        super(activity);
        context = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(activity);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        AiBoxEmotionEntity data = (AiBoxEmotionEntity) item;

        checkBox = holder.getView(R.id.checkbox);
        icon = holder.getView(R.id.iv_icon);
        title = holder.getView(R.id.tv_title);

        checkBox.setChecked(selectedPosition == position);
        ImageLoader.loadImageOptional(context, icon, data.icon, true);
        title.setText(data.title);

        ViewGroup.LayoutParams itemLayoutParams = holder.itemView.getLayoutParams();
        // Fresh margin params are built from the current width and height, so any other layout
        // params set on the row are dropped on each bind.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(itemLayoutParams.width, itemLayoutParams.height);
        // dp_20 converted to pixels is the edge margin.
        int itemMargin = dimenToPx(R.dimen.dp_20);
        // The first-position check runs first, so in a one-item list that item gets only the left
        // margin.
        if (position == 0) {
            marginLayoutParams.setMargins(itemMargin, 0, 0, 0);
        } else if (position == getItemCount() - 1) {
            marginLayoutParams.setMargins(0, 0, itemMargin, 0);
        } else {
            marginLayoutParams.setMargins(0, 0, 0, 0);
        }
        holder.itemView.setLayoutParams(marginLayoutParams);

        bindChildClickListener(holder, checkBox, data, position);
    }

    @Override
    public final int getLayoutId(int position) {
        return R.layout.item_ai_emotion;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }
}
