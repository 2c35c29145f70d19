/*
 * Binds chat catalogue entries to list rows, where each row has an icon loaded from a URL, a title
 * and a remark. The base adapter calls getLayoutId to inflate each row and convert to fill it.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.util.ActivityContextHelper;

import com.privatro.baselib.entities.ChatCatalogueEntity;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.R;

/**
 * 聊天目录适配器
 */
public final class CatalogueAdapter extends BaseAdapter {
    public final Context hostContext;

    public CatalogueAdapter(FragmentActivity activity) {
        super(activity);
        // The context from ActivityContextHelper is kept so that image loading in convert does not
        // need the activity passed again.
        this.hostContext = (Context) ActivityContextHelper.getContext(activity);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object dataObj, int pos) {
        ChatCatalogueEntity data = (ChatCatalogueEntity) dataObj;
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvRemark = (TextView) holder.getView(R.id.tv_remark);
        // Loads the icon URL into the view and shows a placeholder while it loads.
        ImageLoader.loadUrlWithPlaceholder(this.hostContext, ivIcon, data.getIconUrl());
        // The title text comes from the entry's tag, and the remark is read directly from its
        // public field.
        tvTitle.setText(data.getTag());
        tvRemark.setText(data.remark);
    }

    @Override
    public final int[] getItemMargins() {
        // An empty margin array is returned, so the base adapter has no margin values for these
        // rows.
        return new int[0];
    }

    @Override
    public final int getLayoutId(int type) {
        // The same row layout is returned for every view type.
        return R.layout.adapter_catalog;
    }
}
