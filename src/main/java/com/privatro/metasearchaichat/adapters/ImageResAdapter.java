/*
 * Shows a fixed list of twenty bundled image resources as rounded-corner items. The constructor
 * fills imageResIds and hands it to setItems. convert loads each resource id with rounded corners
 * and rebuilds the item's margins, so the first and last items get wider outer spacing.
 */
package com.privatro.metasearchaichat.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.R;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.app.AppInitializer;

import java.util.ArrayList;

public final class ImageResAdapter extends BaseAdapter {
    public ArrayList imageResIds;
    /**
     * Captured once at construction from AppInitializer's current activity. convert uses it for
     * both resources and image loading rather than the constructor's context.
     */
    public final Activity activity = AppInitializer.getCurrentActivity();

    public ImageResAdapter(Context context) {
        super(context);
        this.imageResIds = new ArrayList();
        this.imageResIds.add(R.mipmap.ic_image_1);
        this.imageResIds.add(R.mipmap.ic_image_2);
        this.imageResIds.add(R.mipmap.ic_image_3);
        this.imageResIds.add(R.mipmap.ic_image_4);
        this.imageResIds.add(R.mipmap.ic_image_5);
        this.imageResIds.add(R.mipmap.ic_image_6);
        this.imageResIds.add(R.mipmap.ic_image_7);
        this.imageResIds.add(R.mipmap.ic_image_8);
        this.imageResIds.add(R.mipmap.ic_image_9);
        this.imageResIds.add(R.mipmap.ic_image_10);
        this.imageResIds.add(R.mipmap.ic_image_11);
        this.imageResIds.add(R.mipmap.ic_image_12);
        this.imageResIds.add(R.mipmap.ic_image_13);
        this.imageResIds.add(R.mipmap.ic_image_14);
        this.imageResIds.add(R.mipmap.ic_image_15);
        this.imageResIds.add(R.mipmap.ic_image_16);
        this.imageResIds.add(R.mipmap.ic_image_17);
        this.imageResIds.add(R.mipmap.ic_image_18);
        this.imageResIds.add(R.mipmap.ic_image_19);
        this.imageResIds.add(R.mipmap.ic_image_20);
        // The items are the boxed Integer ids, which convert casts back.
        this.setItems(this.imageResIds);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        Integer drawRes = (Integer) item;
        ImageView imageView = (ImageView) holder.getView(R.id.iv_img);
        // The dp_8 dimension serves both as the corner radius and as the gap after an item.
        int radiusPx = (int) this.activity.getResources().getDimension(R.dimen.dp_8);
        ImageLoader.loadImageWithRoundedCorners(this.activity, imageView, drawRes, radiusPx);

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // The new MarginLayoutParams keeps only the width and height, so margins left by a
        // previous binding of this recycled view are dropped before the new ones are set.
        ViewGroup.MarginLayoutParams newParams = new ViewGroup.MarginLayoutParams(lp.width, lp.height);

        // First item: dp_28 on the left and dp_8 on the right. Last item: dp_28 on the right and
        // nothing on the left. Every other item: dp_8 on the right only. With a single item, the
        // first-item case wins.
        if (position == 0) {
            newParams.setMargins((int) this.activity.getResources().getDimension(R.dimen.dp_28), 0, radiusPx, 0);
        } else if (position == this.getItemCount() - 1) {
            newParams.setMargins(0, 0, (int) this.activity.getResources().getDimension(R.dimen.dp_28), 0);
        } else {
            newParams.setMargins(0, 0, radiusPx, 0);
        }

        holder.itemView.setLayoutParams(newParams);
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_ai_create_img;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }
}
