package adapter;

import android.view.View;

import app.adapter.BaseViewHolder;

import com.privatro.baselib.entities.VideoStyleEnum;
import com.privatro.metasearchaichat.adapters.VideoStyleAdapter;

/**
 * A tap on a video style tag: the tapped style becomes the adapter's selection, the list redraws
 * its highlight, and the adapter's item child click listener, if set, hears of the chosen style.
 */
public final class VideoStyleClickListener implements View.OnClickListener {
    public final int position;
    public final View tagView;
    public final VideoStyleAdapter adapter;
    public final BaseViewHolder holder;
    public final VideoStyleEnum style;

    public VideoStyleClickListener(int position, View tagView, VideoStyleAdapter adapter, BaseViewHolder holder, VideoStyleEnum style) {
        this.position = position;
        this.tagView = tagView;
        this.adapter = adapter;
        this.holder = holder;
        this.style = style;
    }

    @Override
    public final void onClick(View view) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        if (adapter.itemChildClickListener != null) {
            adapter.itemChildClickListener.onItemChildClick(holder, view, style, position);
        }
    }
}
