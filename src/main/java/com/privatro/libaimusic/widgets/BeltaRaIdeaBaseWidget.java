/*
 * Shows inspiration lyric entries in a horizontally scrolling grid. The constructor inflates the
 * layout and keeps only its RecyclerView. setIdeas then builds an InspirationAdapter for the given
 * list and long-click listener and attaches it with a three-row staggered layout.
 */
package com.privatro.libaimusic.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.BaseViewHolder;
import app.beltara.history.InspirationAdapter;

import com.privatro.baselib.entities.beltara.BeltaRaInspirationEntity;
import com.privatro.libaimusic.databinding.LayoutBeltaRaIdeaBaseBinding;

import common.ContextHolder;

import java.util.List;

public class BeltaRaIdeaBaseWidget extends FrameLayout {

    public final Context context;
    public RecyclerView recyclerView;
    public InspirationAdapter adapter;

    public BeltaRaIdeaBaseWidget(Context context) {
        this(context, null);
    }

    public BeltaRaIdeaBaseWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeltaRaIdeaBaseWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.get(context);

        LayoutBeltaRaIdeaBaseBinding binding = LayoutBeltaRaIdeaBaseBinding.inflate(LayoutInflater.from(this.context), this, false);

        recyclerView = binding.recyclerViewIdea;
        // The binding is inflated without attaching and is not kept, so its root joins this view
        // here.
        addView(binding.getRoot());
    }


    //创作灵感 推荐歌词列表
    public final void setIdeas(List<BeltaRaInspirationEntity> list, BaseViewHolder.OnItemLongClickListener<BeltaRaInspirationEntity> clickListener) {
        //创作灵感适配器
        adapter = new InspirationAdapter(context);
        // Each call builds a new adapter and layout manager, so the previous items and listener
        // are replaced.
        adapter.setItems(list);
        adapter.itemLongClickListener = clickListener;
        // With HORIZONTAL orientation the span count of 3 gives three rows that scroll sideways.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.HORIZONTAL));
        recyclerView.setAdapter(adapter);
    }
}
