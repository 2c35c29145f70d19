/*
 * Shows a row of top example images, each loaded from its bean's icon and tied to a
 * TopExampleClickListener. The constructor only accepts an AdapterCallbackBridge.
 * TopExampleClickListener relies on this when it casts listener back to that type to reach the
 * owning CallbackHostAdapter.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.widget.ImageView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.entities.PictureTopExampleBean;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.R;

import common.ContextHolder;

public final class TopExampleAdapter extends BaseAdapter {
    public final Context hostContext;
    public TopExampleListener listener;

    public interface TopExampleListener {
    }
    public TopExampleAdapter(Context context, AdapterCallbackBridge topExampleListener) {
        super(context);
        // The click handler's cast requires listener to remain an AdapterCallbackBridge if it is
        // ever reassigned.
        this.listener = topExampleListener;
        hostContext = ContextHolder.requireNonNull(context);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object object, int position) {
        PictureTopExampleBean topExampleBean = (PictureTopExampleBean) object;
        ImageView mIvExample = (ImageView) holder.getView(R.id.ivExample);
        ImageLoader.loadImageWithCrop(hostContext, mIvExample, topExampleBean.getIcon(), false);
        // A new click listener per bind carries the bean currently shown in this row.
        holder.itemView.setOnClickListener(new TopExampleClickListener(this,topExampleBean));
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_aa_pic_top_example_layout;
    }
}
