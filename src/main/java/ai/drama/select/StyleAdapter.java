/*
 * Shows a list of styles with an icon and a name, and marks the one at selectedIndex with a
 * different background. Selection is tracked by position rather than by flags on the items.
 * StyleClickListener moves the selection on a tap, and setSelectedId moves it to the style with a
 * given id. getSelectedId reads the id back and falls back to the first style when the index is
 * past the end of the list.
 */
package ai.drama.select;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.aitool.model.StyleType;

import com.privatro.libaishortdrama.R;

import java.util.List;

/**
 * 风格列表数据适配器
 */
public final class StyleAdapter extends BaseAdapter {
    public StyleSelectListener listener;
    /**
     * Defaults to 0, so the first style is highlighted until something else is chosen.
     */
    public int selectedIndex;

    public StyleAdapter(Context context, StyleSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public final int getSelectedId() {
        // If the index is past the end of the data, the first style's id is returned. An empty
        // list makes get(0) throw an IndexOutOfBoundsException.
        if (this.data.size() > this.selectedIndex) {
            return ((StyleType) this.data.get(this.selectedIndex)).id;
        }
        return ((StyleType) this.data.get(0)).id;
    }

    public final void setSelectedId(int id) {
        // When no style has the id, selectedIndex stays unchanged. Because the loop does not stop
        // early, the last match wins when several styles share an id.
        for (StyleType bean : (List<StyleType>) this.data) {
            if (bean.id == id) {
                this.selectedIndex = this.data.indexOf(bean);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj, int position) {
        StyleType bean = (StyleType) obj;

        View bgView = baseViewHolder.getView(R.id.v_bg);
        TextView titleText = baseViewHolder.getView(R.id.tv_name);
        ImageView imageView = baseViewHolder.getView(R.id.img_style);

        titleText.setText(bean.name);
        imageView.setImageResource(bean.icon);

        if (position == this.selectedIndex) {
            bgView.setBackgroundResource(com.privatro.baselib.R.drawable.shape_d6daf4_round8);
        } else {
            bgView.setBackgroundResource(com.privatro.baselib.R.drawable.shape_ffffff_round8);
        }

        // The listener captures the position bound here and later compares it with selectedIndex.
        baseViewHolder.itemView.setOnClickListener(new StyleClickListener(this, position));
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_drama_style_view;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[]{0, dimenToPx(com.privatro.baselib.R.dimen.dp_16), dimenToPx(com.privatro.baselib.R.dimen.dp_22)};
    }

    public interface StyleSelectListener {
    }
}
