/*
 * Shows PPT templates, each as a row of up to five preview images plus a tag for templates with v
 * of 1. Selection lives in each bean's selectState. selectTemplate marks exactly one bean and
 * redraws everything. TemplateClickListener calls selectTemplate on a tap and then, through
 * listener, opens a preview page.
 */
package app.ppt.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.privatro.baselib.utils.ImageLoader;
import com.lorvozo.libaippt.R;
import com.lorvozo.libaippt.entities.PowerPointTemplateEntity;

import java.util.List;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

/**
 * 模板列表适配器
 */
public final class TemplateAdapter extends BaseAdapter<PowerPointTemplateEntity.ResultBean> {
    /**
     * The FragmentActivity given to the constructor, used for every image load.
     */
    public final Context ctx;
    /**
     * Set by the owner. TemplateClickListener opens previews only when this is non-null, and casts
     * it to NodeRendererAdapter.
     */
    public TemplateListener listener;

    public TemplateAdapter(FragmentActivity contexts) {
        super(contexts);
        ctx = contexts;
    }

    /**
     * Marks the bean at position as selected and clears all others; for example, position 2 of
     * four gives false, false, true, false. A position outside the list clears every bean. This
     * uses plain notifyDataSetChanged, so callers must be on the main thread.
     */
    public void selectTemplate(int position) {
        List<PowerPointTemplateEntity.ResultBean> data = this.data;
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelectState(i == position);
        }
        notifyDataSetChanged();
    }



    @Override
    public void convert(BaseViewHolder bvh, PowerPointTemplateEntity.ResultBean model, int pos) {
        final ImageView tv_dynamic_tag = bvh.getView(R.id.tv_dynamic_tag);
        // 获取视图
        ImageView img_template_icon1 = bvh.getView(R.id.img_template_icon);
        ImageView img_template_icon2 = bvh.getView(R.id.img_template_icon2);
        ImageView img_template_icon3 = bvh.getView(R.id.img_template_icon3);
        ImageView img_template_icon4 = bvh.getView(R.id.img_template_icon4);
        ImageView img_template_icon5 = bvh.getView(R.id.img_template_icon5);

        ImageView ivSelect = bvh.getView(R.id.img_select_icon);
        View viewNoSelectBg = bvh.getView(R.id.view_no_select_bg);

        LinearLayout rlPreviewPPT = bvh.getView(R.id.rl_preview_ppt);
        // 获取icon列表的URL
        List<String> templateIconList = model.getTemplateImgUrls();
        // 判断模板是否为动态标签
        tv_dynamic_tag.setVisibility(model.getV() == 1 ? View.VISIBLE : View.GONE);
        // 判断icon列表是否为空
        if (templateIconList != null && templateIconList.size() != 0) {
            // 加载第一个icon
            if (!TextUtils.isEmpty(templateIconList.get(0))) {
                // Each of the five slots loads only when the list reaches its index and the URL
                // there is non-empty. For example, a list of two URLs fills only the first two
                // slots. Every load passes the same color resource.
                ImageLoader.loadImageWithResId(ctx, img_template_icon1, com.privatro.baselib.R.color.color_353434, templateIconList.get(0));
            }
            // 加载第二个icon
            if (templateIconList.size() > 1 && !TextUtils.isEmpty(templateIconList.get(1))) {
                ImageLoader.loadImageWithResId(ctx, img_template_icon2, com.privatro.baselib.R.color.color_353434, templateIconList.get(1));
            }
            // 加载第三个icon
            if (templateIconList.size() > 2 && !TextUtils.isEmpty(templateIconList.get(2))) {
                ImageLoader.loadImageWithResId(ctx, img_template_icon3, com.privatro.baselib.R.color.color_353434, templateIconList.get(2));
            }
            // 加载第四个icon
            if (templateIconList.size() > 3 && !TextUtils.isEmpty(templateIconList.get(3))) {
                ImageLoader.loadImageWithResId(ctx, img_template_icon4, com.privatro.baselib.R.color.color_353434, templateIconList.get(3));
            }
            // 加载第五个icon
            if (templateIconList.size() > 4 && !TextUtils.isEmpty(templateIconList.get(4))) {
                ImageLoader.loadImageWithResId(ctx, img_template_icon5, com.privatro.baselib.R.color.color_353434, templateIconList.get(4));
            }
        }

        ivSelect.setVisibility(View.GONE);
        viewNoSelectBg.setVisibility(View.VISIBLE);

        // A new listener per bind captures this row's bean and position, so a recycled row reports
        // the right template.
        bvh.itemView.setOnClickListener(new TemplateClickListener(this, model, pos));
    }

    @Override
    public int getLayoutId(int vt) {
        return R.layout.item_power_point_all_template_layout;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    /**
     * This interface declares no methods; TemplateClickListener reaches the fragment by casting
     * the listener to NodeRendererAdapter.
     */
    public interface TemplateListener {
    }
}
