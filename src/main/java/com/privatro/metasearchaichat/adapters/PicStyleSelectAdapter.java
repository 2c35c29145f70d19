/*
 * List adapter for picking a visual style: each row shows the style's icon with rounded corners
 * and its label. The row whose position equals selectedIndex also shows a cover view and a check
 * icon. Selection is held only in selectedIndex, so after changing it the rows must be bound again
 * before the highlight moves.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.entities.VideoStyleEnum;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.R;

import common.ContextHolder;

public final class PicStyleSelectAdapter extends BaseAdapter {
    
    /**
     * Starts at 1, so the second row shows as selected before any choice is made. It is compared
     * with the adapter position in convert.
     */
    public  int     selectedIndex = 1;
    public final Context context;
    
    public PicStyleSelectAdapter(Context context) {
        super(context);
        
        this.context = ContextHolder.obtain(context);
    }
    
    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        VideoStyleEnum           videoStyle   = (VideoStyleEnum) item;
        ImageView      styleImage   = (ImageView) helper.getView(R.id.imageViewStyle);
        TextView  bottomText   = (TextView) helper.getView(R.id.textViewBottomText);
        View      coverView    = helper.getView(R.id.viewCover);
        ImageView      selectIcon   = (ImageView) helper.getView(R.id.imageViewSelect);

        
        ImageLoader.loadImageOptional(context, styleImage, videoStyle.icon, true);
        
        ImageLoader.loadImageWithRoundedCorners(context, styleImage, videoStyle.icon, context.getResources().getDimensionPixelOffset(R.dimen.dp_10));
        
        bottomText.setText(videoStyle.videoStyleStr);

        coverView.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
        selectIcon.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
        
        // Taps on the style image go through the base adapter's child click path, carrying the
        // style and its position.
        bindChildClickListener(helper, styleImage, videoStyle, position);
    }
    
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_video_style2;
    }
    
    @Override
    public int[] getItemMargins() {
        return new int[0];
    }
}
