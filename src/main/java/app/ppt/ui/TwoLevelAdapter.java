/*
 * Renders the second outline level, one AiAnswerPptEntity per row with its title and a tip image.
 * An entry with is_cover set shows one image and no nested list. Any other entry shows a different
 * image and a ThreeLevelAdapter over its childEntities, which in turn nests FourLevelAdapter. The
 * result is a tree of RecyclerViews three levels deep.
 */
package app.ppt.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.utils.ImageLoader;
import com.lorvozo.libaippt.R;
import com.lorvozo.libaippt.entities.AiAnswerPptEntity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

// 二级目录
public final class TwoLevelAdapter extends BaseAdapter<AiAnswerPptEntity> {

    public final Context ctx;

    public TwoLevelAdapter(Context contexts) {
        super(contexts);
        ctx = contexts;
    }

    @Override
    public void convert(BaseViewHolder bvh, AiAnswerPptEntity ppt, int pos) {
        final RecyclerView rv_level_3 = bvh.getView(R.id.rv_three_level);
        TextView th = bvh.getView(R.id.tv_title);
        ImageView img = bvh.getView(R.id.img_left_tips);
        th.setText(ppt.title);

        if (ppt.is_cover) {
            ImageLoader.loadImageSimple(ctx, img, R.mipmap.tips_fm_img);
            // The adapter is cleared because rows are recycled. Without this, a cover row reused
            // from a non-cover row would still show that row's third-level list.
            rv_level_3.setAdapter(null);
        } else {
            ImageLoader.loadImageSimple(ctx, img, R.mipmap.tips_zj_img);
            // 三级列表
            BaseAdapter<AiAnswerPptEntity.ThreeChildEntity> three = new ThreeLevelAdapter(ctx);
            // A new adapter and layout manager per bind keep each row's nested list tied to the
            // entity the row now shows.
            LinearLayoutManager chLayoutManager = new LinearLayoutManager(ctx, RecyclerView.VERTICAL, false);
            rv_level_3.setAdapter(three);
            rv_level_3.setLayoutManager(chLayoutManager);
            three.setData(ppt.childEntities);
            three.notifyDataSetChangedOnMain();
        }
    }

    @Override
    public int getLayoutId(int vt) {
        return R.layout.ppt_level_2_content_item;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }
}
