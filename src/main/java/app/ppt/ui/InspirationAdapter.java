/*
 * Shows the idea list, one ResultBean content string per item_power_point_idea_layout row. Clicks
 * are wired through the base adapter's bindClickListener with the row's model and position.
 */
package app.ppt.ui;

import android.content.Context;
import android.widget.TextView;

import com.lorvozo.libaippt.R;
import com.lorvozo.libaippt.entities.PowerPointInspirationEntity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

/**
 * 立意列表适配器
 */
public final class InspirationAdapter extends BaseAdapter<PowerPointInspirationEntity.ResultBean> {

    public InspirationAdapter(Context contexts) {
        super(contexts);
    }

    @Override
    public void convert(BaseViewHolder bvh, PowerPointInspirationEntity.ResultBean model, int pos) {
        TextView tvIdeaTitle = bvh.getView(R.id.tv_idea_name);
        tvIdeaTitle.setText(model.getContent());
        // Runs on every bind, so a recycled row reports the model and position it now shows.
        bindClickListener(bvh,model,pos);
    }

    @Override
    public int getLayoutId(int vt) {
        return R.layout.item_power_point_idea_layout;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }
}
