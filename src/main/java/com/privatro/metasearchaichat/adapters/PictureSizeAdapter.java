/*
 * Adapter for aspect-ratio choices: each row maps the entity's videoSizeId to a ratio label and a
 * matching shape drawable. The row at selectedPosition gets a highlight background and every other
 * row is set transparent.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.entities.PictureSizeEntity;
import com.privatro.metasearchaichat.R;

import common.ContextHolder;

public final class PictureSizeAdapter extends BaseAdapter {
    
    /**
     * Defaults to 0, so the first row shows as selected until this is set to something else.
     */
    public int selectedPosition;
    
    public PictureSizeAdapter(Context context) {
        super(context);
        ContextHolder.obtain(context);
    }
    
    @Override
    public void convert(BaseViewHolder holder, Object o, int position) {
        PictureSizeEntity entity = (PictureSizeEntity) o;

        View      view     = holder.getView(R.id.view_background);
        ImageView      image    = (ImageView) holder.getView(R.id.imageViewRatio);
        TextView  text     = (TextView) holder.getView(R.id.textViewRatio);
                
        // Ids 1 to 5 map to 9:16, 16:9, 1:1, 4:3 and 3:4. Any other id keeps the square drawable
        // with an empty label; for example, id 6 shows a square icon with no text.
        int resId = R.drawable.ic_round_square;
        String ratio = "";
        if (entity.videoSizeId == 5) {
            resId = R.drawable.ic_round_48;
            ratio = "3:4";
        }
        if (entity.videoSizeId == 4) {
            resId = R.drawable.ic_round_43;
            ratio = "4:3";
        }
        if (entity.videoSizeId == 3) {
            resId = R.drawable.ic_round_square;
            ratio = "1:1";
        }
        if (entity.videoSizeId == 2) {
            resId = R.drawable.ic_round_169;
            ratio = "16:9";
        }
        if (entity.videoSizeId == 1) {
            resId = R.drawable.ic_round_916;
            ratio = "9:16";
        }
        
        text.setText(ratio);
        image.setBackgroundResource(resId);
        // Both branches set a background, so a recycled row that was highlighted before gets
        // cleared.
        if (selectedPosition == position) view.setBackgroundResource(R.drawable.bg_select_ratio_size);
        else view.setBackgroundResource(R.drawable.transparent);
        
        bindClickListener(holder, entity, position);
    }
    
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.view_ratio_layout;
    }
    
    @Override
    public int[] getItemMargins() {
        return new int[0];
    }
}
