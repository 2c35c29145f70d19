/*
 * Lists video style options with an icon and a name, and highlights the item at selectedPosition
 * with a gradient background. selectedPosition is an int field that starts at 0, so the first
 * style begins highlighted. Each tap goes to a VideoStyleClickListener built with the position,
 * the tag view, this adapter, the holder and the style.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import adapter.VideoStyleClickListener;

import com.privatro.baselib.entities.VideoStyleEnum;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.R;

import common.ContextHolder;

public final class VideoStyleAdapter extends BaseAdapter {

    public int selectedPosition;
    public final Context hostContext;

    public VideoStyleAdapter(Context context) {
        super(context);
        hostContext = ContextHolder.requireNonNull(context);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        VideoStyleEnum videoStyleEnum = (VideoStyleEnum) item;
        View mRlTag = holder.getView(R.id.rl_tag);
        ImageView mImgIcon = (ImageView) holder.getView(R.id.img_icon);
        TextView mTvTagName = (TextView) holder.getView(R.id.tv_tag_name);
        ImageLoader.loadImageOptional(hostContext, mImgIcon, videoStyleEnum.icon,true);
        mTvTagName.setText(videoStyleEnum.videoStyleStr);
        // Unselected rows get a null background, which clears an old highlight left on a recycled
        // view.
        if (position==selectedPosition)
            mRlTag.setBackground(hostContext.getDrawable(R.drawable.gradient_blue_solid_white_13));
        else
            mRlTag.setBackground(null);
        // Only the last item has its params replaced with zero-margin ones that keep the old width
        // and height; other positions keep their existing params.
        if (position== getItemCount()-1){
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
                    params.width, params.height);

            marginLayoutParams.setMargins(0, 0, 0, 0);

            holder.itemView.setLayoutParams(marginLayoutParams);
        }
        // A new listener per bind captures this row's position and style along with its views.
        mRlTag.setOnClickListener(new VideoStyleClickListener(position,mRlTag,this,holder,videoStyleEnum));
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_video_style_layout;
    }

}
