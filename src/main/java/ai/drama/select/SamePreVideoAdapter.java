/*
 * Shows SamePreEntity items as cover images over a VideoView in each row, and manages muted inline
 * previews. Binding only loads the cover and stores the video URL in the holder. Playback starts
 * only in handleRecyclerViewVisibility, which the caller runs with the RecyclerView to play
 * in-view rows and pause the rest. pauseOffscreenVideos and the detach and recycle callbacks pause
 * players, and the last two also release them. The holder's state listener hides the cover once
 * playing starts, and convert and detach show it again.
 */
package ai.drama.select;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libaishortdrama.entities.SamePreEntity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.core.StringUtils;
import debug.DebugLog;
import logging.Logger2;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public final class SamePreVideoAdapter extends BaseAdapter {
    /**
     * Kept only so SamePreClickListener can cast it to AiShortDramaMainActivity.
     */
    public SamePreListener listener;

    public Context context;

    public SamePreVideoAdapter(Context context, SamePreListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Overridden so every holder is a SamePreViewHolder; each method here that takes a holder
     * casts to that type.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext().getApplicationContext()).inflate(R.layout.item_same_pre_view, parent, false);
        return new SamePreViewHolder(view);
    }

    // Plays muted, looping previews for fully visible items and pauses partly hidden ones
    public final void handleRecyclerViewVisibility(RecyclerView recyclerView) {
        Logger2.e(StringUtils.newBuilder("jkl handleRecyclerViewVisibility recyclerView.getChildCount()=").append(recyclerView.getChildCount()).toString());
        // The cast requires a LinearLayoutManager; when the manager is null, the call only writes
        // the log line.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            // Only positions that the layout manager reports as visible are examined, and
            // positions with no attached view are skipped.
            for (int i = firstVisible; i <= lastVisible; i++) {
                View itemView = layoutManager.findViewByPosition(i);
                if (itemView != null) {
                    SamePreViewHolder viewHolder = (SamePreViewHolder) recyclerView.getChildViewHolder(itemView);
                    Rect parentRect = new Rect();
                    recyclerView.getGlobalVisibleRect(parentRect);
                    Rect itemRect = new Rect();
                    itemView.getGlobalVisibleRect(itemRect);
                    // An item counts as in view when its visible rectangle on screen lies inside
                    // the RecyclerView's own visible rectangle.
                    if (parentRect.contains(itemRect)) {
                        // A holder with no player or an empty URL is only logged and never played.
                        if (viewHolder.videoView == null || TextUtils.isEmpty(viewHolder.videoUrl)) {
                            StringBuilder logText = StringUtils.newBuilder("jkl mVideoView_null=");
                            boolean isVideoViewNull = true;
                            if (viewHolder.videoView != null) {
                                isVideoViewNull = false;
                            }
                            Logger2.e(logText.append(isVideoViewNull).append(",videoUrl_isempty=").append(TextUtils.isEmpty(viewHolder.videoUrl)).toString());
                        } else if (!viewHolder.videoView.isPlaying()) {
                            int currentPlayState = viewHolder.videoView.getCurrentPlayState();
                            // A paused player resumes where it stopped; any other state that is
                            // not playing gets a full setup and start.
                            if (currentPlayState == BaseVideoView.STATE_PAUSED) {
                                DebugLog.log("jkl 暂停状态，重新播放，currentPlayState=", currentPlayState);
                                viewHolder.videoView.resume();
                            } else {
                                DebugLog.log("jkl 开始播放，currentPlayState=", currentPlayState);
                                if (currentPlayState == BaseVideoView.STATE_ERROR) {
                                    viewHolder.videoView.release();
                                }
                                // The stored URL goes through DataService.url before playback, and
                                // previews are muted, looping and center-cropped so they fill the
                                // row.
                                viewHolder.videoView.setUrl(com.privatro.baselib.net.DataService.url(viewHolder.videoUrl));
                                viewHolder.videoView.setScreenScaleType(BaseVideoView.SCREEN_SCALE_CENTER_CROP);
                                viewHolder.videoView.setMute(true);
                                viewHolder.videoView.setLooping(true);
                                viewHolder.videoView.start();
                            }
                        } else {
                            Logger2.e("jkl 正在播放,isPlaying");
                        }
                    } else if (viewHolder.videoView != null && viewHolder.videoView.isPlaying()) {
                        // Rows that fail the containment check are paused but not released, so a
                        // later pass can resume them through the STATE_PAUSED branch.
                        Logger2.e("jkl 暂停视频");
                        viewHolder.videoView.pause();
                    }
                }
            }
        }
    }

    /**
     * Pauses every attached child whose player is playing, whether on screen or not; nothing is
     * released, so a later handleRecyclerViewVisibility call can resume them.
     */
    public final void pauseOffscreenVideos(RecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            SamePreViewHolder viewHolder = (SamePreViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (viewHolder != null) {
                if ((viewHolder.videoView == null ? false : viewHolder.videoView.isPlaying()) && viewHolder.videoView != null && viewHolder.videoView.isPlaying()) {
                    Logger2.e("jkl 暂停视频");
                    viewHolder.videoView.pause();
                }
            }
        }
    }

    /**
     * A detached row has its player paused and released and its cover shown again, so the cover
     * stays in front until the listener hides it on the next STATE_PLAYING.
     */
    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        SamePreViewHolder viewHolder = (SamePreViewHolder) holder;
        if (viewHolder.videoView != null) {
            viewHolder.videoView.pause();
            viewHolder.videoView.release();
        }
        if (viewHolder.coverView != null) {
            viewHolder.coverView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Releases the player before the holder is reused; convert resets the cover on the next bind.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        SamePreViewHolder viewHolder = (SamePreViewHolder) holder;
        if (viewHolder.videoView != null) {
            viewHolder.videoView.pause();
            viewHolder.videoView.release();
        }
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_same_pre_view;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[]{0, dimenToPx(R.dimen.dp_16), dimenToPx(R.dimen.dp_8)};
    }

    /**
     * Each bind shows the cover again, since a reused holder may have had it hidden by an earlier
     * playback.
     */
    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        SamePreEntity entity = (SamePreEntity) item;
        SamePreViewHolder viewHolder = (SamePreViewHolder) holder;
        viewHolder.coverView.setVisibility(View.VISIBLE);
        ImageLoader.loadImageOptional(this.context, viewHolder.coverView, entity.coverUrl, true);
        // Only stored here; handleRecyclerViewVisibility reads it when the row is in view.
        viewHolder.videoUrl = entity.coverVideoUrl;
        holder.itemView.setOnClickListener(new SamePreClickListener(this, entity));
    }

    public interface SamePreListener {
    }

    /**
     * Holds the row's cover, its VideoView and the preview URL that convert sets; the state
     * listener is attached once, when the holder is created.
     */
    public static final class SamePreViewHolder extends BaseViewHolder {
        public String videoUrl;
        public ImageView coverView;
        public VideoView videoView;

        public SamePreViewHolder(View itemView) {
            super(itemView);
            this.coverView = itemView.findViewById(R.id.img_cover);
            this.videoView = itemView.findViewById(R.id.video_view);
            itemView.setTag(this);
            this.videoView.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {

                @Override
                public final void onPlayerStateChanged(int playerState) {
                }

                // Only the playing state hides the cover; no state here shows it again, which is
                // left to convert and onViewDetachedFromWindow.
                @Override
                public final void onPlayStateChanged(int playState) {
                    if (playState == BaseVideoView.STATE_PLAYING) {
                        SamePreViewHolder.this.coverView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
