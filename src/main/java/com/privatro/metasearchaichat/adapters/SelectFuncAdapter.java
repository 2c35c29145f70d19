/*
 * Shows selectable functions as cards with a name, a rounded preview image and a check mark.
 * convert reads the entity's selection state to switch the check drawable and the highlight
 * background. It also registers the image and the check mark as child click targets with the
 * entity and position.
 */
package com.privatro.metasearchaichat.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.privatro.baselib.entities.guidetest1158.AiSelectFuncEntity;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.metasearchaichat.R;

public final class SelectFuncAdapter extends BaseAdapter {

    public SelectFuncAdapter(FragmentActivity mContext) {
        super(mContext);
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_select_func;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        AiSelectFuncEntity entity = (AiSelectFuncEntity) item;
        // Turns the row off as a tap target, leaving taps to the two child views bound below.
        holder.itemView.setClickable(false);
        ImageView ivPrompt = (ImageView) holder.getView(R.id.iv_prompt);
        TextView tvPrompt = (TextView) holder.getView(R.id.tv_prompt);
        View bgSelectTag = holder.getView(R.id.bg_select_tag);
        ImageView ivSelectTag = (ImageView) holder.getView(R.id.iv_select_tag);

        tvPrompt.setText(entity.funcName);
        boolean isSelect = entity.isSelect();

        Context context = this.context;
        // frameUrl is an Integer, so Glide loads it as a resource id rather than as a URL.
        Integer imageRes = entity.frameUrl;
        // Corner radius in pixels from the dp_12 dimension, truncated to int.
        int dp = (int) this.context.getResources().getDimension(R.dimen.dp_12);
        // skip loading the image once the hosting activity is finished
        if (!(context instanceof Activity) || !AppUtils.isActivityFinished((Activity) context)) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(imageRes).dontAnimate())
                    .transform(new CenterCrop(), new RoundedCorners(dp))).diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivPrompt);
        }

        // Selected items get the highlight background and the selected check drawable. Both states
        // are set on every bind, so no earlier state carries over.
        if (isSelect) {
            bgSelectTag.setVisibility(View.VISIBLE);
            ivSelectTag.setImageResource(R.drawable.shape_check_bg_selected);
        } else {
            bgSelectTag.setVisibility(View.GONE);
            ivSelectTag.setImageResource(R.drawable.shape_check_bg_normal);
        }

        bindChildClickListener(holder, ivPrompt, entity, position);
        bindChildClickListener(holder, ivSelectTag, entity, position);
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

}
