/*
 * One adapter renders two kinds of selectable tags, chosen by the constructor's type. Type 0 binds
 * PictureSizeEntity aspect-ratio chips with an icon and a label. Any other type binds plain String
 * tags using a layout from the libaippt module. selectedIndex marks the highlighted item in both
 * modes and starts at 0, so the first tag begins highlighted. type is final, so convert,
 * getLayoutId and getItemMargins always agree on one mode per instance.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.entities.PictureSizeEntity;
import com.privatro.metasearchaichat.R;

import common.ContextHolder;

public final class SizeTagAdapter extends BaseAdapter {
    public final int type;
    public int selectedIndex = 0;
    public final Context hostContext;

    public SizeTagAdapter(Context context, int type) {
        super(context);
        this.type = type;
        // The null check covers every type except 1, which keeps the context exactly as passed.
        if (type != 1) {
            this.hostContext = ContextHolder.requireNonNull(context);
        } else {
            this.hostContext = context;
        }
    }

    @Override // app.adapter.BaseAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object item, int position) {
        switch (type) {
            case 0:
                PictureSizeEntity bean = (PictureSizeEntity) item;
                View rlBg = baseViewHolder.getView(R.id.rl_bg);
                ImageView imgType = (ImageView) baseViewHolder.getView(R.id.ivType);
                TextView tvRatio = (TextView) baseViewHolder.getView(R.id.tvRatio);
                bean.getRatio();
                String ratioLabel = "";
                // videoSizeId maps 1 to 9:16, 2 to 16:9, 3 to 1:1, 4 to 4:3 and 5 to 3:4. Any
                // other id leaves an empty label with the 1:1 icon, and since the ids differ, at
                // most one of these checks matches.
                int icon = R.mipmap.images_size1_1;
                if (bean.videoSizeId == 5) {
                    ratioLabel = "3:4";
                    icon = R.mipmap.images_size3_4;
                }
                if (bean.videoSizeId == 4) {
                    ratioLabel = "4:3";
                    icon = R.mipmap.images_size4_3;
                }
                if (bean.videoSizeId == 3) {
                    ratioLabel = "1:1";
                    icon = R.mipmap.images_size1_1;
                }
                if (bean.videoSizeId == 2) {
                    ratioLabel = "16:9";
                    icon = R.mipmap.images_size16_9;
                }
                if (bean.videoSizeId == 1) {
                    ratioLabel = "9:16";
                    icon = R.mipmap.images_size9_16;
                }
                tvRatio.setText(ratioLabel);
                imgType.setBackgroundResource(icon);
                // Both branches set a tint, so a recycled chip never keeps the previous item's
                // highlight colour.
                if (this.selectedIndex == position) {
                    rlBg.setBackgroundTintList(ColorStateList.valueOf(hostContext.getColor(R.color.color_2093FF)));
                } else {
                    rlBg.setBackgroundTintList(ColorStateList.valueOf(hostContext.getColor(R.color.color_BFBFBF)));
                }
                // The base adapter's bindClickListener receives the size bean and position for the
                // row tap.
                bindClickListener(baseViewHolder, bean, position);
                return;
            default:
                String tagName = (String) item;
                TextView tvPptTagName = (TextView) baseViewHolder.getView(com.lorvozo.libaippt.R.id.tv_tag_name);
                tvPptTagName.setText(tagName);
                // The selected tag gets white text on a gradient background; the others get grey
                // text on a solid rounded background.
                tvPptTagName.setTextColor(hostContext.getResources().getColor(this.selectedIndex == position ? com.privatro.baselib.R.color.color_white_FFF : com.privatro.baselib.R.color.color_888888));
                tvPptTagName.setBackground(hostContext.getResources().getDrawable(this.selectedIndex == position ? com.privatro.baselib.R.drawable.gradient_42cbff_to_7868ff_round15 : com.privatro.baselib.R.drawable.shape_corner_solid_eaeaea_15dp));
                // Only the tag text view is made clickable, with the tag string and its position.
                bindChildClickListener(baseViewHolder, tvPptTagName, tagName, position);
                return;
        }
    }

    @Override // app.adapter.BaseAdapter
    public final int getLayoutId(int viewType) {
        // The layout follows the adapter's type, not the viewType argument.
        switch (this.type) {
            case 0:
                return R.layout.item_aa_pic_detail_size_view_layout;
            default:
                return com.lorvozo.libaippt.R.layout.item_power_point_tag_layout;
        }
    }

    @Override // app.adapter.BaseAdapter
    public final int[] getItemMargins() {
        // Both modes return an empty margins array.
        switch (this.type) {
            case 0:
                return new int[0];
            default:
                return new int[0];
        }
    }
}
