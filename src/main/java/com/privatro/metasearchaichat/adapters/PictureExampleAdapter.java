/*
 * Lists picture example results with only their description text. A tap on a row hands the adapter
 * and the bean to ClickDispatcher with action code 1. A single layout is used for every view type,
 * and no item margins are added.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.entities.PictureExampleResultBean;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.PicItemCallback;
import common.ContextHolder;
import listeners.ClickDispatcher;

public final class PictureExampleAdapter extends BaseAdapter {
    public PictureExampleListener listener;

    public PictureExampleAdapter(Context context, PicItemCallback itemClicker) {
        super(context);

        // The item click callback is stored as the listener that ClickDispatcher can reach through
        // this adapter.
        this.listener = itemClicker;
        // Fails fast on a null context; the base class has already received it.
        ContextHolder.checkNotNull(context);

    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_picture_example;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        PictureExampleResultBean itemBean = (PictureExampleResultBean) item;
        TextView pictureTitle = holder.getView(R.id.pictureTitle);
        pictureTitle.setText(itemBean.getDescription());
        // The listener is recreated on every bind so that a recycled row dispatches its current
        // bean.
        holder.itemView.setOnClickListener(new ClickDispatcher(1, this, itemBean));
    }

    public interface PictureExampleListener {
    }
}
