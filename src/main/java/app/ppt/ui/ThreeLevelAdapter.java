/*
 * Renders the third outline level. Each ThreeChildEntity shows its title and holds a nested
 * vertical list of its fourth-level children in rv_four_level. TwoLevelAdapter creates one of
 * these per non-cover second-level row.
 */
package app.ppt.ui;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvozo.libaippt.R;
import com.lorvozo.libaippt.entities.AiAnswerPptEntity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

/**
 * 三级内容
 */
public final class ThreeLevelAdapter extends BaseAdapter<AiAnswerPptEntity.ThreeChildEntity> {

    public final Context ctx;

    public ThreeLevelAdapter(Context contexts) {
        super(contexts);
        ctx = contexts;
    }

    @Override
    public void convert(BaseViewHolder bvh, AiAnswerPptEntity.ThreeChildEntity three, int pos) {
        final RecyclerView rv_level_4 = bvh.getView(R.id.rv_four_level);
        TextView th = bvh.getView(R.id.tv_title);
        th.setText(three.title);

        // 四级列表
        BaseAdapter<AiAnswerPptEntity.ThreeChildEntity.FourChildEntity> four = new FourLevelAdapter(ctx);
        // A fresh FourLevelAdapter and layout manager are built on every bind. This way a recycled
        // row never keeps the previous entity's children.
        LinearLayoutManager chLayoutManager = new LinearLayoutManager(ctx, RecyclerView.VERTICAL, false);
        rv_level_4.setAdapter(four);
        rv_level_4.setLayoutManager(chLayoutManager);
        // The data is set after the adapter is attached, and then a redraw is requested so the
        // nested list shows it.
        four.setData(three.childEntities);
        four.notifyDataSetChangedOnMain();
    }

    @Override
    public int getLayoutId(int vt) {
        return R.layout.ppt_level_3_content_item;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }
}
