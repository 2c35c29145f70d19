/*
 * Binds second-level collect items into rows that show only the item name. Each row's holder,
 * view, item and position are passed to the base adapter's bindChildClickListener. Every view type
 * uses the same layout, and no item margins are supplied.
 */
package personinfo;

import android.content.Context;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.personinfolibrary.R;
import com.privatro.personinfolibrary.bean.CollectBean;

/**
 * 二级目录适配器
 */

public final class TwoLevelCollectAdapter extends BaseAdapter {
    public TwoLevelCollectAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.person_message_item_layout;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        // Items must be TowChildListBean instances, or the cast throws.
        CollectBean.ResultBean.TowChildListBean towChildListBean = (CollectBean.ResultBean.TowChildListBean) item;
        ((TextView) holder.getView(R.id.tv_personal_title)).setText(towChildListBean.getName());
        bindChildClickListener(holder, holder.itemView, towChildListBean, position);
    }

    @Override
    public final int[] getItemMargins() {
        // Returns an empty array rather than null, so the base adapter receives no margin values.
        return new int[0];
    }
}
