/*
 * Pauses inspiration previews in AiWordVideoOuterFragment's list while it scrolls and resumes them
 * afterwards. Any non-idle state, whether dragging or settling, pauses each attached child that is
 * playing. Returning to idle asks the adapter to play the visible ones.
 */
package app.imgvideo2;

import androidx.recyclerview.widget.RecyclerView;

import app.imgvideo.adapter.InspirationVideoAdapter;

import debug.DebugLog;

import xyz.doikki.videoplayer.player.BaseVideoView;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {


    public final AiWordVideoOuterFragment fragment;


    public ScrollStateListener(AiWordVideoOuterFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        DebugLog.log("dbg onScrollStateChanged_newState=", newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            // pause every inspiration video that is playing while the list scrolls
            RecyclerView lingganRv = this.fragment.binding.lingganRv;
            for (int i = 0; i < lingganRv.getChildCount(); i++) {
                // The cast assumes every attached child uses the inspiration holder. getChildCount
                // covers only attached children, so off-screen items are not visited.
                InspirationVideoAdapter.InspirationVideoViewHolder holder = (InspirationVideoAdapter.InspirationVideoViewHolder) lingganRv.getChildViewHolder(lingganRv.getChildAt(i));
                if (holder != null) {
                    BaseVideoView videoView = holder.videoView;
                    if (videoView != null && videoView.isPlaying()) {
                        holder.pauseVideo();
                    }
                }
            }
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            DebugLog.log("dbg 滑动结束State=", newState);

            this.fragment.inspirationAdapter.playVisibleVideos(this.fragment.binding.lingganRv);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
