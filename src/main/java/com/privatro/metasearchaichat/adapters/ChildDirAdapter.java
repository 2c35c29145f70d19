/*
 * Binds a list of child directory entries, each shown as its tag in a clickable name view. A
 * separator line shows only under the last item. A tap on the name goes to a
 * ChatToolsClickListener built with this adapter, the entry and the value 1.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.entities.AiToolsDirEntity;
import com.privatro.metasearchaichat.R;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import common.ContextHolder;

public final class ChildDirAdapter extends BaseAdapter {
    /**
     * ChildDirListener declares no methods.
     */
    public ChildDirAdapter.ChildDirListener listener;

    public ChildDirAdapter(Context context) {
        super(context);
        Context checkedContext = ContextHolder.get(context);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object itemData, int position) {
        AiToolsDirEntity.ChildDirBean data = (AiToolsDirEntity.ChildDirBean) itemData;

        TextView nameView = (TextView) viewHolder.getView(R.id.text_view_child_dir_item_name);

        String tag = data.getTag();
        nameView.setText(tag);
        View lineView = viewHolder.getView(R.id.view_child_dir_item_line);

        // With 3 items, only position 2 shows the line.
        lineView.setVisibility(position == this.data.size() - 1 ? View.VISIBLE : View.GONE);
        nameView.setOnClickListener(new ChatToolsClickListener(this, data, 1));
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_child_dir;
    }

    public interface ChildDirListener {

    }
}
