/*
 * Binds a row's dance style entries to cards that each show a cover, a name and a selection icon,
 * and stops each card's video player when the card leaves the window or is recycled. convert
 * records the bound position on the holder and, for an entry marked chosen, in selectedPosition,
 * which the group adapter reads before it rebinds the row. A tap on the icon goes through
 * DispatchClickListener with kind 0 to choose the style, and a tap on the card area opens a
 * preview through ItemPreviewClickListener. Both handlers reach the making screen through
 * listener, so taps do nothing until listener is set.
 */
package app.dance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.widgets.CustomerPlayerView;
import com.privatro.libpicdance.entities.DanceStyleConfigEntity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import xyz.doikki.videoplayer.player.VideoView;

public final class DanceItemAdapter extends BaseAdapter {

    /**
     * Position of the last bound entry whose choseState was true. It starts at 0 and keeps its old
     * value while no chosen entry is being bound.
     */
    public int selectedPosition = 0;

    /**
     * Set by the group row holder to an ItemSelectionListener, and both click handlers cast it to
     * that type.
     */
    public SelectionListener listener;

    public DanceItemAdapter(Context context) {
        super(context);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_pic_dance_item, parent, false);
        return new DanceItemViewHolder(view);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Pausing and then releasing frees the player of a recycled cell, so a reused holder
        // starts without playback.
        if (holder instanceof DanceItemViewHolder) {
            DanceItemViewHolder viewHolder = (DanceItemViewHolder) holder;
            if (viewHolder.videoView != null) {
                viewHolder.videoView.pause();
                viewHolder.videoView.release();
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Same stop as on recycling, run each time a card scrolls out of the window.
        DanceItemViewHolder viewHolder = (DanceItemViewHolder) holder;
        if (viewHolder.videoView != null) {
            viewHolder.videoView.pause();
            viewHolder.videoView.release();
        }
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, final int position) {
        DanceStyleConfigEntity danceStyleConfig = (DanceStyleConfigEntity) item;
        DanceItemViewHolder itemViewHolder = (DanceItemViewHolder) holder;
        // Stored so that playVisibleVideos in the group adapter can find this cell's entry from
        // the holder alone.
        itemViewHolder.position = position;
        ImageLoader.loadImageOptional(context, itemViewHolder.cover, danceStyleConfig.videoCover, true);
        // A rebind of a chosen entry updates selectedPosition. For example, binding position 3
        // with choseState true sets it to 3.
        if (danceStyleConfig.choseState) {
            selectedPosition = position;
            itemViewHolder.selectIcon.setImageResource(R.mipmap.picture_s_blue);
        } else itemViewHolder.selectIcon.setImageResource(R.mipmap.picture_n);
        itemViewHolder.nameView.setText(danceStyleConfig.danceName);
        // Kind 0 selects the dance style branch of the shared dispatcher.
        itemViewHolder.selectIcon.setOnClickListener(new DispatchClickListener(this, danceStyleConfig, 0));
        itemViewHolder.clickArea.setOnClickListener(new ItemPreviewClickListener(this, danceStyleConfig));
    }

    public interface SelectionListener {

    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_ai_pic_dance_item;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[]{};
    }

    /**
     * Holds one card's views. setTag(this) lets code that has only the cell view get back to this
     * holder.
     */
    public final class DanceItemViewHolder extends BaseViewHolder {

        public int position;
        public CardView card;
        public RelativeLayout clickArea;
        public ImageView cover;
        public CustomerPlayerView playerView;
        public final TextView nameView;
        public ImageView selectIcon;
        public VideoView videoView;

        public DanceItemViewHolder(View itemView) {
            super(itemView);
            card = (CardView) itemView.findViewById(R.id.card_data);
            clickArea = (RelativeLayout) itemView.findViewById(R.id.click_view);
            playerView = (CustomerPlayerView) itemView.findViewById(R.id.dis_frg_cv);
            // The cover is the player view's thumbnail, so the loaded image shows until a video
            // plays over it.
            cover = playerView.thumbView;
            nameView = (TextView) itemView.findViewById(R.id.tv_mode_name);
            videoView = (VideoView) itemView.findViewById(R.id.video_view);
            selectIcon = (ImageView) itemView.findViewById(R.id.img_select_state);
            itemView.setTag(this);
        }
    }
}
