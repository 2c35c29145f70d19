/*
 * Draws a row of style category tabs by name and highlights the one at selectedIndex with its own
 * text and background colors. Each tab gets a TabClickListener for its position, which changes the
 * selection and redraws the list.
 */
package app.dance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.libpicdance.R;
import com.privatro.libpicdance.entities.DanceStyleNewConfigEntity;

public final class TabAdapter extends BaseAdapter {
    /**
     * Starts at 0, so the first tab is highlighted before any tap; TabClickListener is the only
     * code shown that changes it.
     */
    public int selectedIndex = 0;
    public TabListener listener;
    public final Context adapterContext;

    public interface TabListener {}

    public TabAdapter(Context context) {
        super(context);
        this.adapterContext = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_ai_pic_dance_top_tab;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object item, int position) {
        DanceStyleNewConfigEntity.ResultBean entity = (DanceStyleNewConfigEntity.ResultBean) item;
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(entity.getName());
        // Only the selected position gets the highlight colors; every other tab is set back to the
        // gray colors, so a recycled row never keeps an old highlight.
        if (selectedIndex == position) {
            tvName.setTextColor(adapterContext.getColor(com.privatro.baselib.R.color.color_4060FF));
            tvName.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.color_DCE2FF)));
        } else {
            tvName.setTextColor(adapterContext.getColor(R.color.color_969696));
            tvName.setBackgroundTintList(ColorStateList.valueOf(context.getColor(com.privatro.baselib.R.color.color_gray_EAEAEA)));
        }

        // A new listener per bind holds the current position.
        tvName.setOnClickListener(new TabClickListener(this,position));
    }
}
