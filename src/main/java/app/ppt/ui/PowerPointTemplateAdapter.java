/*
 * Lists presentation templates with single selection. Each row shows a tag driven by the item's v
 * value, up to five preview images, and one of two backgrounds depending on the item's
 * selectState. selectItem rewrites selectState on every item and then redraws the whole list, so
 * convert only reads that flag and never works out selection itself.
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
 * Ppt模板选择适配器
 */
public final class PowerPointTemplateAdapter extends BaseAdapter<PowerPointTemplateEntity.ResultBean> {
    public final Context context;

    public PowerPointTemplateAdapter(FragmentActivity context) {
        super(context);
        this.context = context;
    }

    /**
     * Marks only the item at position as selected and clears all others; with three items and
     * position 1 the states become false, true, false. A position outside the list clears every
     * item.
     */
    public final void selectItem(int position) {
        List<PowerPointTemplateEntity.ResultBean> data = this.data;
        int i = 0;
        while (i < data.size()) {
            data.get(i).setSelectState(i == position);
            i++;
        }
        // A full refresh is needed because the row selected before, wherever it is, must also be
        // redrawn as unselected.
        this.notifyDataSetChanged();
    }

    @Override
    public final void convert(BaseViewHolder holder, PowerPointTemplateEntity.ResultBean o, int position) {
        PowerPointTemplateEntity.ResultBean item = o;
        View viewSelectBg = holder.getView(R.id.view_select_bg);
        ImageView tvDynamicTag = (ImageView) holder.getView(R.id.tv_dynamic_tag);
        ImageView imgTemplateIcon = (ImageView) holder.getView(R.id.img_template_icon);
        ImageView imgTemplateIcon2 = (ImageView) holder.getView(R.id.img_template_icon2);
        ImageView imgTemplateIcon3 = (ImageView) holder.getView(R.id.img_template_icon3);
        ImageView imgTemplateIcon4 = (ImageView) holder.getView(R.id.img_template_icon4);
        ImageView imgTemplateIcon5 = (ImageView) holder.getView(R.id.img_template_icon5);
        ImageView imgSelectIcon = (ImageView) holder.getView(R.id.img_select_icon);
        View viewNoSelectBg = holder.getView(R.id.view_no_select_bg);
        View rlPreviewPpt = (LinearLayout) holder.getView(R.id.rl_preview_ppt);
        // The URL list fills the five image slots in order; entries past the fifth are ignored,
        // and a null or empty list loads nothing.
        List<String> list = item.getTemplateImgUrls();
        // The tag is shown only when getV() returns exactly 1.
        tvDynamicTag.setVisibility(item.getV() == 1 ? View.VISIBLE : View.GONE);
        if (list != null && list.size() != 0) {
            // Each slot is loaded only if its URL exists and is not empty, with a color resource
            // passed alongside; a skipped slot's image view is left as it is.
            if (!TextUtils.isEmpty(list.get(0)))
                ImageLoader.loadImageWithResId(context, imgTemplateIcon, com.privatro.baselib.R.color.color_353434, list.get(0));


            if (list.size() > 1 && !TextUtils.isEmpty(list.get(1)))
                ImageLoader.loadImageWithResId(context, imgTemplateIcon2, com.privatro.baselib.R.color.color_353434, list.get(1));


            if (list.size() > 2 && !TextUtils.isEmpty(list.get(2)))
                ImageLoader.loadImageWithResId(context, imgTemplateIcon3, com.privatro.baselib.R.color.color_353434, list.get(2));


            if (list.size() > 3 && !TextUtils.isEmpty(list.get(3)))
                ImageLoader.loadImageWithResId(context, imgTemplateIcon4, com.privatro.baselib.R.color.color_353434, list.get(3));


            if (list.size() > 4 && !TextUtils.isEmpty(list.get(4)))
                ImageLoader.loadImageWithResId(context, imgTemplateIcon5, com.privatro.baselib.R.color.color_353434, list.get(4));


        }
        if (item.isSelectState()) {
            viewSelectBg.setVisibility(View.VISIBLE);
            imgSelectIcon.setVisibility(View.VISIBLE);
            viewNoSelectBg.setVisibility(View.GONE);

        } else {
            viewSelectBg.setVisibility(View.GONE);
            imgSelectIcon.setVisibility(View.GONE);
            viewNoSelectBg.setVisibility(View.VISIBLE);
        }
        // Listeners are rebound on every bind with the current item and position, so a recycled
        // row never keeps its old item's listener.
        holder.itemView.setOnClickListener(new TemplateSelectClickListener(this, item, position));
        bindChildClickListener(holder, rlPreviewPpt, item, position);
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_power_point_template_layout;
    }
}
