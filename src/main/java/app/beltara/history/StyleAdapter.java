/*
 * Binds style name strings into chip rows and highlights the one equal to selectedStyle with its
 * own text color and background. A tap on the chip is passed to BaseAdapter's
 * bindChildClickListener along with the style and its position.
 */
package app.beltara.history;

import android.content.Context;
import android.widget.TextView;

import com.privatro.libaimusic.R;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

/**
 * 音乐风格标签适配器
 */
public final class StyleAdapter extends BaseAdapter {

    public final Context styleContext;

    public StyleAdapter(Context context) {
        super(context);
        styleContext = context;
    }

    /**
     * convert compares against this value only when a row binds, so a changed selection shows only
     * after the rows are rebound.
     */
    public String selectedStyle = "";

    @Override
    public final void convert(BaseViewHolder holder, Object bean, int position) {
        // Every item must be a non-null String, because a null would throw at the equals call
        // below.
        String style = (String) bean;

        TextView ttName = (TextView) holder.getView(R.id.tv_style_name);
        ttName.setText(style);
        if (style.equals(selectedStyle)) {
            ttName.setTextColor(styleContext.getColor(R.color.color_F6F6F6));
            ttName.setBackgroundResource(R.drawable.shape_corner_1c294c_solid_17dp);
        } else {
            ttName.setTextColor(styleContext.getColor(R.color.color_BBBBBB));
            ttName.setBackgroundResource(R.drawable.shape_corner_1d1d1d_solid_17dp);
        }
        bindChildClickListener(holder, ttName, style, position);
    }

    @Override
    public final int getLayoutId(int type) {
        return R.layout.music_style_item_layout;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

}
