/*
 * Binds each tools directory entry to a row that holds a title, a "kind of" link and a horizontal
 * nested list of the entry's children. On every bind the row gets a new AiToolsChildDirAdapter,
 * which is filled with the entry's children. Clicking the link hands the row position to
 * ToolsKindsClickListener, and that listener opens the kinds screen.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.entities.AiToolsDirEntity;
import com.privatro.metasearchaichat.R;

import app.util.ActivityContextHelper;
import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

public final class AiToolsDirAdapter extends BaseAdapter<AiToolsDirEntity> {

    public final Context context;

    @Override
    public int[] getItemMargins() {
        return new int[] {};
    }

    public AiToolsDirAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        // The context is kept because ToolsKindsClickListener reads it to start the kinds
        // activity.
        this.context = (Context) ActivityContextHelper.toContext(fragmentActivity);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_aitools_dir;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AiToolsDirEntity aiToolsDirEntity, final int position) {
        TextView tvTitle = (TextView) baseViewHolder.getView(R.id.tv_title);
        RecyclerView rvChild = (RecyclerView) baseViewHolder.getView(R.id.rv_child);
        ((TextView) baseViewHolder.getView(R.id.tv_kindof)).setOnClickListener(new ToolsKindsClickListener(this, position));

        tvTitle.setText(aiToolsDirEntity.getParentTag());
        // Orientation 0 is RecyclerView's horizontal value, and false means the layout is not
        // reversed.
        rvChild.setLayoutManager(new LinearLayoutManager(rvChild.getContext(), 0, false));
        BaseAdapter<AiToolsDirEntity.ChildDirBean> adapter = new AiToolsChildDirAdapter(context);
        rvChild.setAdapter(adapter);
        adapter.setItems(aiToolsDirEntity.getChildDir());
    }
}
