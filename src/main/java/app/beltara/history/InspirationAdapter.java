/*
 * Binds inspiration entities into list rows that each show one label name. BaseAdapter inflates
 * the layout from getLayoutId and calls convert once for each bound item.
 */
package app.beltara.history;

import android.content.Context;
import android.widget.TextView;

import com.privatro.baselib.entities.beltara.BeltaRaInspirationEntity;
import com.privatro.libaimusic.R;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

/**
 * 灵感标签适配器
 */
public final class InspirationAdapter extends BaseAdapter {

    public InspirationAdapter(Context context) {
        super(context);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object bean, int position) {
        // Every item must be a BeltaRaInspirationEntity, because any other type makes this cast
        // throw a ClassCastException.
        BeltaRaInspirationEntity inspiration = (BeltaRaInspirationEntity) bean;

        TextView tvIdeaName = (TextView) holder.getView(R.id.tv_idea_name);
        tvIdeaName.setText(inspiration.labelName);
    }

    @Override
    public final int getLayoutId(int type) {
        return R.layout.item_music_idea_layout;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

}
