/*
 * Renders the innermost, fourth level of the PPT outline, showing only each FourChildEntity's
 * title in ppt_level_4_content_item. ThreeLevelAdapter builds one of these per third-level row and
 * feeds it that row's childEntities.
 */
package app.ppt.ui;

import android.content.Context;
import android.widget.TextView;

import com.lorvozo.libaippt.R;
import com.lorvozo.libaippt.entities.AiAnswerPptEntity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

/**
 * 四级内容
 */
public final class FourLevelAdapter extends BaseAdapter<AiAnswerPptEntity.ThreeChildEntity.FourChildEntity> {

    @Override
    public void convert(BaseViewHolder bvh, AiAnswerPptEntity.ThreeChildEntity.FourChildEntity four, int pos) {
        // Only the title is bound, and no click handling is attached to these rows.
        TextView th = bvh.getView(R.id.tv_title);
        th.setText(four.title);
    }

    @Override
    public int getLayoutId(int vt) {
        return R.layout.ppt_level_4_content_item;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    public FourLevelAdapter(Context contexts) {
        super(contexts);
    }
}
