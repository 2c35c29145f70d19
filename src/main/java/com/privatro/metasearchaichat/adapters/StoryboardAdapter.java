/*
 * Grid adapter for storyboard pictures: each row loads the picture's thumbnail and shows a
 * spinner, progress text or error text depending on the item's status. While selectionMode is on,
 * every row shows a select overlay. The row at selectedPosition is highlighted only if some item
 * in the list has status 4. StoryboardSelectListener moves selectedPosition on thumbnail taps. The
 * constructor's type decides which layout each item uses.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.entities.StoryboardPictureEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.metasearchaichat.R;

import common.ContextHolder;
import json.JsonParser;

public final class StoryboardAdapter extends BaseAdapter {
    
    /**
     * Boxed flag that starts false. It is unboxed in convert and in the select listener, so it
     * must never be null.
     */
    public  Boolean  selectionMode;
    /**
     * These view fields are overwritten on every convert call, so they always point to the views
     * of the row bound most recently, not to any fixed row.
     */
    public  ImageView  thumbnail;
    public  ImageView  loadingIcon;
    public  TextView errorText;
    public  TextView progressText;
    public  int        viewType;
    public  RelativeLayout selectLayout;
    public  ImageView  selectIcon;
    public final Context context;
    public        int     selectedPosition = 0;
    
    public StoryboardAdapter(Context context, int type) {
        super(context);
        selectionMode = Boolean.valueOf(false);
        this.context = ContextHolder.obtain(context);
        viewType = type;
    }
    
    @Override
    public void convert(BaseViewHolder holder, Object o, int position) {
        StoryboardPictureEntity item         = (StoryboardPictureEntity) o;
        boolean                hasCompleted = false;
        thumbnail = (ImageView) (holder.getView(R.id.imageViewSbImg));
        loadingIcon = (ImageView) (holder.getView(R.id.imageViewSbLoading));
        errorText = (TextView) (holder.getView(R.id.textViewErrorTips));
        progressText = (TextView) (holder.getView(R.id.textViewProgress));
        selectLayout = (RelativeLayout) (holder.getView(R.id.layoutSelect));
        selectIcon = (ImageView) (holder.getView(R.id.imageViewSelect));
        
        ImageLoader.loadImageOptional(context, thumbnail, item.imgUrl, true);
        // Status 1 shows the spinning loading icon, 2 the progress text and 3 the error text; any
        // other status hides all three. Every branch sets all three views, so a recycled row keeps
        // nothing from its earlier item.
        if (item.getStatus() == 1) {
            loadingIcon.setVisibility(View.VISIBLE);
            JsonParser jsonParser = UserManage.jsonHelper;
            // This is skipped on the myautotest channel. The builder stored in the view's tag is
            // how a later bind of the same icon view knows the animation is already running.
            if (!AppUtils.getUmengChannel().equals("myautotest") && !(loadingIcon.getTag() instanceof ViewAnimationBuilder)) {
                // endless rotation of the loading icon, started once per icon view
                ViewAnimationBuilder animationBuilder = new ViewAnimationBuilder();
                loadingIcon.setTag(animationBuilder);
                animationBuilder.init(context);
                animationBuilder.target = loadingIcon;
                animationBuilder.repeatCount = -1;
                animationBuilder.interpolator = com.privatro.baselib.utils.SharedHelpers.addRotation(animationBuilder, 1000, new float[]{0.0F, 360.0F});
                animationBuilder.startAnimator(0);
            }
            progressText.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);
        } else if (item.getStatus() == 2) {
            loadingIcon.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);
            progressText.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 3) {
            loadingIcon.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
        } else {
            loadingIcon.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);
        }
        
        // The whole list is scanned on every bind, so the highlight needs a status-4 item anywhere
        // in the list. For example, with statuses 1, 4, 2 and selectedPosition 0, row 0 is
        // highlighted even though its own status is 1.
        for (int index = 0; index < data.size(); index++) {
            if (((StoryboardPictureEntity)data.get(index)).getStatus() == 4) {
                hasCompleted = true;
                break;

            }
        }
        
        selectIcon.setVisibility(hasCompleted&&selectionMode&&selectedPosition==position? View.VISIBLE : View.GONE);
        selectLayout.setVisibility(selectionMode? View.VISIBLE : View.GONE);
        selectLayout.setBackgroundColor(context.getColor(hasCompleted&&selectionMode&&selectedPosition==position? R.color.sb_select_bg_color: R.color.black_50));
        thumbnail.setOnClickListener(new StoryboardSelectListener(this, position));
    }
    
    @Override
    public int getLayoutId(int viewType) {
        // viewType 1 and 2 each have their own layout; any other value uses the square layout.
        return this.viewType == 1 ? R.layout.item_storyboard_res : (this.viewType == 2 ? R.layout.item_storyboard : R.layout.item_storyboard_square);
    }
    
    @Override
    public int[] getItemMargins() {
        return new int[0];
    }
}
