/*
 * Binds AiBoxProgressEntity items into progress rows. Each row shows the targetSpace as its title.
 * While imgUrl is empty, the row shows the loading group and a spinning icon. Once a URL is
 * present, it hides the loading group and logs the path. The cover view is always made visible,
 * and the image load is attempted in both cases.
 */
package com.privatro.metasearchaichat.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import debug.DebugLog;
import com.privatro.baselib.entities.AiBoxProgressEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.metasearchaichat.R;
import json.JsonParser;

public final class ProgressItemAdapter extends BaseAdapter {

    public final Context context;

    public ProgressItemAdapter(Activity activity) {
        super(activity);
        context = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(activity);
        new SparseArray();
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        AiBoxProgressEntity data = (AiBoxProgressEntity) item;

        FrameLayout container = holder.getView(R.id.gsyTextureContainer);
        ImageView coverView = holder.getView(R.id.iv_cover);
        ImageView loadingIcon = holder.getView(R.id.iv_loading);
        TextView statusTitle = holder.getView(R.id.tv_status_title);
        TextView statusDetail = holder.getView(R.id.tv_status_detail);
        Group loadingGroup = holder.getView(R.id.group_loading);

        statusTitle.setText(data.targetSpace);

        // Made visible on every bind, so a recycled row that had finished loading shows the loader
        // again until the URL check below hides it.
        loadingGroup.setVisibility(View.VISIBLE);
        String imgUrl = data.imgUrl;
        if (TextUtils.isEmpty(imgUrl)) {
            JsonParser jsonParser = UserManage.jsonHelper;
            // A tag stored on the icon under R.id.iv_loading records that its animation has
            // started. A recycled icon keeps its tag and is not started a second time, and on the
            // "myautotest" channel no animation is started at all.
            if (!AppUtils.getChannel().equals("myautotest") && loadingIcon.getTag(R.id.iv_loading) == null) {
                loadingIcon.setTag(R.id.iv_loading, Boolean.TRUE);
                ViewAnimationBuilder builder = new ViewAnimationBuilder();
                builder.init(context);
                builder.target = loadingIcon;
                builder.repeatCount = -1;
                builder.interpolator = com.privatro.baselib.utils.SharedHelpers.addRotation(builder, 1000, new float[]{0.0F, 360.0F});
                builder.startAnimator(0);
            }
        } else {
            loadingGroup.setVisibility(View.GONE);
            // The log text is the path prefix followed by targetSpace.
            DebugLog.logWithText(new StringBuilder().append("tracer 图片预览 - 图片路径 = ").append(imgUrl).append(" | "), data.targetSpace);
        }

        coverView.setVisibility(View.VISIBLE);
        // Called even when imgUrl is empty.
        ImageLoader.loadImageOptional(context, coverView, imgUrl, true);
    }

    @Override
    public final int getLayoutId(int position) {
        return R.layout.item_ai_pic_progress;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }
}
