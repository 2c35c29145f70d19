/*
 * Binds dance style entries into rows showing a name and a cover image, and gives each row a click
 * listener built for that entry. The cover is drawn into the player view's thumbnail, so cover and
 * player share one view. Each row's video is paused and released both when the row leaves the
 * window and when its holder is recycled, so no row keeps playing once it is off screen.
 */
package app.dance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.widgets.CustomerPlayerView;
import com.privatro.libpicdance.R;
import com.privatro.libpicdance.entities.DanceStyleConfigEntity;

import xyz.doikki.videoplayer.player.VideoView;

public final class DanceStyleAdapter extends BaseAdapter {
    public final Context adapterContext;
    public StyleListener listener;
    public interface StyleListener {}

    public DanceStyleAdapter(Context context) {
        super(context);
        this.adapterContext = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated from the application context of the parent, and attachToRoot is
        // false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext().getApplicationContext())
                .inflate(getLayoutId(viewType), parent, false);
        return new StyleViewHolder(inflate);
    }

    /**
     * Pauses and releases the row's video before the holder is reused, so a recycled row does
     * not keep playing under another item.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof StyleViewHolder) {
            StyleViewHolder styleViewHolder = (StyleViewHolder) holder;

            // videoView is null when the row layout has no video_view id, so the null check keeps
            // recycling from throwing.
            if (styleViewHolder.videoView != null) {
                styleViewHolder.videoView.pause();
                styleViewHolder.videoView.release();
            }
        }

    }

    /**
     * Same pause and release as recycling, done as soon as the row scrolls off screen, so release
     * can run twice for one holder.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof StyleViewHolder) {
            StyleViewHolder styleViewHolder = (StyleViewHolder) holder;
            if (styleViewHolder.videoView != null) {
                styleViewHolder.videoView.pause();
                styleViewHolder.videoView.release();
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object item, int position) {
        StyleViewHolder viewHolder = (StyleViewHolder) holder;
        // Records the bound position on the holder so code that only holds the holder can tell
        // which item it shows.
        viewHolder.position = position;

        DanceStyleConfigEntity entity = (DanceStyleConfigEntity) item;
        viewHolder.nameView.setText(entity.danceName);
        ImageLoader.loadImageOptional(adapterContext, viewHolder.coverView, entity.videoCover, true);

        // A new listener is made on every bind and holds the current entity, so a recycled row
        // never reacts with the item it showed before.
        viewHolder.clickView.setOnClickListener(new MorePreviewClickListener(this, entity));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_ai_pic_dance_style;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    /**
     * Looks up every child view once when the holder is made; the cover view is the player view's
     * thumbView, so a layout without dis_frg_cv throws here.
     */
    public static final class StyleViewHolder extends BaseViewHolder {
        public int position;

        public CardView cardView;
        public RelativeLayout clickView;
        public CustomerPlayerView playerView;
        public ImageView coverView;
        public VideoView videoView;
        public final TextView nameView;

        public StyleViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.rl_layout);
            clickView = itemView.findViewById(R.id.click_view);
            playerView = itemView.findViewById(R.id.dis_frg_cv);
            coverView = playerView.thumbView;
            nameView = itemView.findViewById(R.id.tv_video_name);
            videoView = itemView.findViewById(R.id.video_view);
            // The tag lets code that only has the item view get back to its holder.
            itemView.setTag(this);
        }
    }
}
