/*
 * Lists inspiration videos, each row showing the words, a cover drawn by Glide into the player's
 * thumbnail and a muted looping video. Binding only records the coverVideo URL on the holder and
 * attaches an InspirationDetailClickListener. Playback begins when the host calls
 * playVisibleVideos, which resumes paused players or builds a controller and starts from that URL
 * for rows inside the list's visible area, and pauses the rest. Detaching or recycling a row
 * pauses and releases its player, and releaseAllVideos does the same for every attached row.
 */
package app.imgvideo.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.privatro.baselib.utils.MiscUtils;
import com.privatro.baselib.widgets.CustomerPlayerView;
import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.entities.InspirationListDTO;

import app.app.AppInitializer;
import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import logging.Logger2;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public final class InspirationVideoAdapter extends BaseAdapter {

    /**
     * Handed to each InspirationDetailClickListener, which treats it as the host fragment; when
     * null, taps on rows do nothing.
     */
    public final Listener listener;
    public final Context context;

    // Implemented by the host fragment; clicks are handled in InspirationDetailClickListener
    public interface Listener {
    }

    /**
     * Every cast to this type in the adapter relies on onCreateViewHolder creating only this
     * holder.
     */
    public static final class InspirationVideoViewHolder extends BaseViewHolder {
        public TextView nameView;
        public CustomerPlayerView playerView;
        public ImageView coverView;
        public RelativeLayout clickView;
        public VideoView videoView;
        /**
         * Set in convert and read by playVisibleVideos; an empty value means the row is never
         * started.
         */
        public String videoUrl;

        public InspirationVideoViewHolder(View itemView) {
            super(itemView);
            final CardView materialView = (CardView) itemView.findViewById(R.id.material_view);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_material_name);
            this.playerView = (CustomerPlayerView) itemView.findViewById(R.id.dis_frg_cv);
            this.clickView = (RelativeLayout) itemView.findViewById(R.id.click_view);
            // The cover is the player view's own thumbnail, so the Glide image is loaded into the
            // player view itself.
            this.coverView = playerView.thumbView;
            this.videoView = (VideoView) itemView.findViewById(R.id.video_view);
            // Lets code that only holds the row view get this holder back through getTag.
            itemView.setTag(this);
        }

        /**
         * Does nothing when there is no video view or it is not playing, so calling it on idle
         * rows is harmless.
         */
        public final void pauseVideo() {//暂停
            if (videoView != null && videoView.isPlaying()) {
                Logger2.e("wdc word_pauseVideo_name=" + nameView.getText());
                videoView.pause();
            }
        }
    }

    public InspirationVideoAdapter(FragmentActivity fragmentActivity, Listener listener) {
        super(fragmentActivity);
        this.context = fragmentActivity;
        this.listener = listener;
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.word_video_shu_same_inspiration_item;
    }

    @Override
    public final int[] getItemMargins() {
        // Three values in pixels, the first zero and the others the dp_16 and dp_12 dimensions;
        // KeywordAdapter supplies an empty array instead.
        return new int[]{
                0,
                dimenToPx(com.privatro.baselib.R.dimen.dp_16),
                dimenToPx(com.privatro.baselib.R.dimen.dp_12)
        };
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same layout getLayoutId names, using the application context, and wraps it
        // in the holder the rest of this class casts to.
        final View view = LayoutInflater.from(parent.getContext().getApplicationContext()).inflate(R.layout.word_video_shu_same_inspiration_item, parent, false);
        return new InspirationVideoViewHolder(view);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int itemViewType) {
        final InspirationListDTO list = (InspirationListDTO) item;
        final InspirationVideoViewHolder viewHolder = (InspirationVideoViewHolder) holder;

        viewHolder.nameView.setText(list.inspirationWords);
        RequestBuilder<Drawable> request = Glide.with(context).load(list.coverImg);
        final int placeholder = com.privatro.baselib.R.drawable.drawable_313131_placeholder;
        // Center-cropped, with one placeholder used for both loading and error, memory caching
        // left on and all data kept on disk.
        request.apply(new RequestOptions()
                        .transform(new CenterCrop())
                        .placeholder(placeholder)
                        .error(placeholder)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(viewHolder.coverView);

        final String videoUrl = list.coverVideo;
        // No playback is started here; playVisibleVideos reads this URL later.
        viewHolder.videoUrl = videoUrl;

        MiscUtils.logConcat("wdc videoUrl=", viewHolder.videoUrl);
        // A fresh listener per bind ties the row to the item now shown in it.
        viewHolder.clickView.setOnClickListener(new InspirationDetailClickListener(this, list));
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        final BaseViewHolder viewHolder = (BaseViewHolder) holder;
        Logger2.e("wdc onViewDetachedFromWindow: ");
        final InspirationVideoViewHolder itemHolder = (InspirationVideoViewHolder) viewHolder;
        // Stops and releases a row's player as soon as the row leaves the window.
        if (itemHolder.videoView != null) {
            Logger2.e("wdc onViewDetachedFromWindow: " + itemHolder.nameView.getText());
            itemHolder.videoView.pause();
            itemHolder.videoView.release();
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        final BaseViewHolder viewHolder = (BaseViewHolder) holder;
        final InspirationVideoViewHolder itemHolder = (InspirationVideoViewHolder) viewHolder;
        // Repeats the detach cleanup for holders that reach recycling, so a reused row starts from
        // a released player.
        if (itemHolder.videoView != null) {
            itemHolder.videoView.pause();
            itemHolder.videoView.release();
        }
    }

    //播放当前屏幕全部可视的
    public final void playVisibleVideos(RecyclerView recyclerView) {
        Logger2.e("wdc handleRecyclerViewVisibility recyclerView.getChildCount()=" + recyclerView.getChildCount());
        // The list must use a LinearLayoutManager, or this cast throws; without any layout manager
        // nothing happens.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // Positions are inclusive; a position with no laid-out view is skipped.
        final int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        final int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // 遍历屏幕上可见的项目
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            final View itemView = layoutManager.findViewByPosition(i);
            if (itemView == null)
                continue;
            final InspirationVideoViewHolder holder = (InspirationVideoViewHolder) recyclerView.getChildViewHolder(itemView);
            // 检查是否当前项目可见
            Rect rect = new Rect();
            recyclerView.getGlobalVisibleRect(rect);
            final Rect itemRect = new Rect();
            itemView.getGlobalVisibleRect(itemRect);
            if (rect.contains(itemRect)) {
                if (null != holder.videoView && !TextUtils.isEmpty(holder.videoUrl)) {
                    if (!holder.videoView.isPlaying()) {
                        // State 4 (paused) resumes the existing player; any other state builds a new
                        // controller and restarts from the URL.
                        if (holder.videoView.getCurrentPlayState() == 4) {
                            holder.videoView.resume();
                        } else {
                            // Each fresh start gets a new controller, attaches the row's player
                            // view to it, and plays muted, looped and center-cropped.
                            final BaseVideoController controller = new StandardVideoController(AppInitializer.getCurrentActivity());
                            holder.videoView.setVideoController(controller);
                            holder.videoView.setUrl(com.privatro.baselib.net.DataService.url(holder.videoUrl));
                            // The player view already sits in the row's layout, so the controller
                            // drives it there (dissociated) instead of adding it again.
                            controller.addControlComponent(holder.playerView, true);
                            holder.videoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
                            holder.videoView.setMute(true);
                            holder.videoView.setLooping(true);
                            holder.videoView.start();
                        }
                    } else {
                        // A video that is already playing is only logged, so calling this on every
                        // scroll does not restart it.
                        Logger2.e("wdc word_playVideo_name=" + holder.nameView.getText() + ",isPlaying");
                    }
                } else {
                    Logger2.e("wdc word_playVideo_mVideoView_null=" + (holder.videoView == null) + ",videoUrl_isempty=" + TextUtils.isEmpty(holder.videoUrl) + ",name=" + holder.nameView.getText());
                }
            } else {
                // 当前项目不可见，暂停视频
                holder.pauseVideo();
            }
        }
    }

    /**
     * Walks only the children currently attached to the list; rows already detached were released
     * in onViewDetachedFromWindow.
     */
    public static void releaseAllVideos(RecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            final View itemView = recyclerView.getChildAt(i);
            // Every child must be an InspirationVideoViewHolder, or the cast throws.
            final InspirationVideoViewHolder viewHolder = (InspirationVideoViewHolder) recyclerView.getChildViewHolder(itemView);
            if (null != viewHolder) {
                if (viewHolder.videoView == null ? false : viewHolder.videoView.isPlaying()) {
                    viewHolder.pauseVideo();
                }
            }
            // Release runs for every attached row with a video view, whether or not it was
            // playing.
            if (viewHolder != null && viewHolder.videoView != null) {
                Logger2.e("wdc word_onDestroyView__");
                viewHolder.videoView.release();
            }
        }
    }
}
