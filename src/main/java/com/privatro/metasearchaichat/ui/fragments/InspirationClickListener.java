package com.privatro.metasearchaichat.ui.fragments;

import app.adapter.BaseViewHolder;
import com.privatro.baselib.entities.InspirationBean;
import click.ClickUtils;

public final class InspirationClickListener implements BaseViewHolder.OnItemClickListener {

    public InspirationClickListener(AiVideoFragment fragment) {
        fragmentuff = fragment;
    }

    @Override
    public void onItemClick(BaseViewHolder viewHolder, Object t, int position) {
        // The item object is cast without a check, so this listener must only be bound to an
        // adapter holding InspirationBean items.
        InspirationBean bean = (InspirationBean) t;
        // Taps that isFastClick reports as too quick for this view holder are dropped, so
        // one tap starts at most one theme request.
        if (!ClickUtils.isFastClick(viewHolder.itemView)) {
            fragmentuff.postBornTheme(bean);
        }
    }

    public final AiVideoFragment fragmentuff;
}
