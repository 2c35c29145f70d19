/*
 * Binds sequel video cells with a cover image and a selection mask, and keeps the chosen entities
 * in a list that its click listeners also change. A tap on the inner click area goes to
 * SequelVideoClickListener, a tap elsewhere on the cell toggles the choice, and the preview popup
 * can add a choice through collectSequel. After each change the current list goes to the selection
 * listener, which must be an AiBoxPersonSelectWidget because it is cast to one.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.entities.VideoSequelModelEntity;
import com.privatro.baselib.pop.PopSequelVideoPlay;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.widgets.AiBoxPersonSelectWidget;

import java.util.ArrayList;

/**
 * Grid of sequel videos. selectedItems holds the chosen entities, and toggling is handled by
 * VideoSequelSelectClickListener.
 */
public final class VideoSequelAdapter extends BaseAdapter implements PopSequelVideoPlay.SelectionListener {

    public PopSequelVideoPlay popup;
    public Context context;
    public SelectionListener selectionListener;
    /**
     * Holds VideoSequelModelEntity objects in the order they were chosen.
     * VideoSequelSelectClickListener adds and removes entries directly, so each entity's isChoose
     * flag and its membership here must change together.
     */
    public ArrayList selectedItems;

    public interface SelectionListener {
    }

    public VideoSequelAdapter(Context ctx, SelectionListener listener) {
        super(ctx);
        this.context = ctx;
        this.selectionListener = listener;
        this.selectedItems = new ArrayList();
    }

    /**
     * "Use" in the preview popup: the previewed video is chosen as a tap on its unchosen row would
     * choose it, and the host hears of the new selection.
     */
    @Override
    public final void collectSequel(VideoSequelModelEntity item) {
        // An entity that is already chosen is left alone, so it is never added twice; the whole
        // list is refreshed because the entity's position is not known here.
        if (!item.isChoose) {
            item.isChoose = true;
            selectedItems.add(item);
            notifyDataSetChanged();
            if (selectionListener != null) {
                ((AiBoxPersonSelectWidget) selectionListener).collectSequelNames(selectedItems);
            }
        }
    }

    @Override
    public final void convert(BaseViewHolder vh, Object obj, int pos) {
        VideoSequelModelEntity item = (VideoSequelModelEntity) obj;
        
        View selectMask = (ConstraintLayout) vh.getView(R.id.view_select);
        ImageView coverImg = (ImageView) vh.getView(R.id.iv_cover);
        View clickArea = (ConstraintLayout) vh.getView(R.id.ll_item_click);
        
        ImageLoader.loadImageOptional(context, coverImg, item.videoCover, true);
        
        // INVISIBLE rather than GONE keeps the mask's space in the layout.
        if (item.isChoose) {
            selectMask.setVisibility(View.VISIBLE);
        } else {
            selectMask.setVisibility(View.INVISIBLE);
        }
        
        // New listeners are made on every bind, so each one holds this bind's entity and position.
        clickArea.setOnClickListener(new SequelVideoClickListener(this, item));
        vh.itemView.setOnClickListener(new VideoSequelSelectClickListener(this, item, pos));
    }

    @Override
    public final int getLayoutId(int pos) {
        return R.layout.adapter_sequel_video_item;
    }

    /**
     * Returns three values: 0, then the dp_14 and dp_12 dimensions converted to pixels through
     * dimenToPx.
     */
    @Override
    public final int[] getItemMargins() {
        int lr = dimenToPx(R.dimen.dp_14);
        int tb = dimenToPx(R.dimen.dp_12);
        return new int[]{0, lr, tb};
    }
}
