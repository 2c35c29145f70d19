/*
 * Binds inspiration rows: each row shows a text and an icon loaded through ImageLoader, and gets
 * left and right margins by position. One MarginLayoutParams object, created on the first bind, is
 * reused and set on every row.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.privatro.baselib.entities.InspirationBean;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.R;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.util.ActivityContextHelper;

public final class InspirationAdapter extends BaseAdapter {
    public final Context context;
    /**
     * These two fields only hold the most recently bound row's views.
     */
    public TextView contentView;
    public ImageView iconView;
    /**
     * Shared by all rows, so each bind sets all four margins before assigning it.
     */
    public ViewGroup.MarginLayoutParams itemMargins;
    public InspirationBean bean;

    public InspirationAdapter(FragmentActivity activity) {
        super(activity);
        context = (Context) ActivityContextHelper.requireNonNull(activity);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.inspiration_detail_item;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public void convert(BaseViewHolder holder, Object itemBean, int position) {
        InspirationBean bean = (InspirationBean) itemBean;
        contentView = holder.getView(R.id.content);
        iconView = holder.getView(R.id.icon);
        contentView.setText(bean.getContent());
        ImageLoader.loadImageOptional(context, iconView, bean.getIcon(), true);
        bindClickListener(holder, bean, position);
        // Check if itemMargins is already set
        if (itemMargins == null) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Width and height come from the first bound row's layout params and are kept for
            // every later row.
            itemMargins = new ViewGroup.MarginLayoutParams(lp.width, lp.height);
        }
        int marginHorizontal = dimenToPx(R.dimen.dp_16);
        // If dp_16 is 32 px, the first row gets 32 left and 16 right, the last row 32 right only,
        // and others 16 right; a single row counts as the first.
        if (position == 0) {
            itemMargins.setMargins(marginHorizontal, 0, marginHorizontal / 2, 0);
        } else if (position == getItemCount() - 1) {
            itemMargins.setMargins(0, 0, marginHorizontal, 0);
        } else {
            itemMargins.setMargins(0, 0, marginHorizontal / 2, 0);
        }
        holder.itemView.setLayoutParams(itemMargins);

    }
}
