/*
 * Shows style groups as rows, and each row has a name, a "more" link and its own horizontal list
 * driven by a DanceItemAdapter. Selection spans all groups: chooseStyle sets choseState on every
 * entry whose id matches the target, clears all other entries, and records selectedGroup and
 * selectedIndex, which convert uses to refresh only the affected cells of a row. After each bind a
 * row queues a scroll to its chosen item and a DelayedAction. Whenever a row's list stops
 * scrolling, playVisibleVideos starts muted, looping previews for fully visible cards and stops
 * the rest, and stopAllVideos stops every started view at once through playingViews.
 */
package app.dance;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.util.DelayedAction;

import com.privatro.libpicdance.R;
import com.privatro.libpicdance.entities.DanceStyleConfigEntity;
import com.privatro.libpicdance.entities.DanceStyleNewConfigEntity;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public final class StyleGroupAdapter extends BaseAdapter {

    /**
     * Set by the making screen, and the click handlers cast it to that screen.
     */
    public GroupListener listener;

    // 是否需要滚动到选中项
    public static Boolean scrollPending = false;

    /**
     * Stays -1 until chooseStyle runs, so at first no row counts as the selected group.
     */
    public int selectedGroup = -1;
    public int selectedIndex = -1;

    /**
     * Keeps playVisibleVideos from running again while a scan is in progress.
     */
    public boolean scanning;

    public final Context itemContext;
    public final ArrayList playingViews = new ArrayList();

    public StyleGroupAdapter(Context context) {
        super(context);
        itemContext = context;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_pic_dance_horizontal, parent, false);
        return new StyleGroupViewHolder(view);
    }

    /**
     * Checks each attached cell of a row and plays its dynamic cover only when the card is fully
     * visible: the local visible rect has top 0, bottom equal to the card height and width equal
     * to the card width. For a 200x300 card, a rect of (0,0,200,300) starts the video, while a
     * rect cut to (50,0,200,300) at the edge pauses and releases it.
     */
    public final void playVisibleVideos(RecyclerView videoList, DanceItemAdapter danceAdapter) {
        if (videoList == null) return;
        if (scanning) return;
        int childCount = videoList.getChildCount();
        scanning = true;
        for (int i = 0; i < childCount; i++) {
            View cellData = videoList.getChildAt(i);
            if (cellData != null) {
                DanceItemAdapter.DanceItemViewHolder dataHolder = (DanceItemAdapter.DanceItemViewHolder) cellData.getTag();
                // A cell without a holder tag ends the scan, and no later cells are checked.
                if (dataHolder == null) break;
                Rect rect = new Rect();
                dataHolder.card.getLocalVisibleRect(rect);
                int cardHeight = dataHolder.card.getHeight();
                int cardWidth = dataHolder.card.getWidth();
                BaseVideoView videoView = dataHolder.videoView;
                if (rect.top == 0 && rect.bottom == cardHeight && (rect.right - rect.left) == cardWidth) {
                    // The position that convert stored on the holder picks this cell's entry from
                    // the row adapter's data.
                    DanceStyleConfigEntity item = (DanceStyleConfigEntity) danceAdapter.data.get(dataHolder.position);
                    String dynamicVideoUrl = item.videoDynamicCover;
                    // A card without a dynamic cover URL keeps showing its still image.
                    if (!TextUtils.isEmpty(dynamicVideoUrl)) {
                        BaseVideoController standardVideoController = new StandardVideoController(itemContext);
                        videoView.setVideoController(standardVideoController);
                        videoView.setUrl(com.privatro.baselib.net.DataService.url(dynamicVideoUrl));
                        // The cover view leaves the card for the controller, which adds it to itself.
                        ((ViewGroup) dataHolder.playerView.getParent()).removeView(dataHolder.playerView);
                        standardVideoController.addControlComponent(dataHolder.playerView);
                        videoView.setScreenScaleType(BaseVideoView.SCREEN_SCALE_CENTER_CROP);
                        // Each preview plays muted and looping, and center crop scales it to fill
                        // the card.
                        videoView.setMute(true);
                        videoView.setLooping(true);
                        videoView.start();
                        // Recorded so that stopAllVideos can reach the view later.
                        playingViews.add(videoView);
                    }
                } else {
                    // 暂停播放
                    videoView.pause();
                    videoView.release();
                }
            }
        }
        scanning = false;
    }

    public final void stopAllVideos() {
        // Returns at once when no video has been started since the last clear.
        if (playingViews == null || playingViews.isEmpty()) return;
        for (int i = 0; i < playingViews.size(); i++) {
            ((VideoView) playingViews.get(i)).pause();
            ((VideoView) playingViews.get(i)).release();
        }
        // Cleared after the stop, so the next scans start with an empty list.
        playingViews.clear();
    }

    /**
     * Returns the first entry with choseState true, searching groups in order and items in order
     * within each group. With no entry chosen, it falls back to the first style of the first
     * group, so data needs at least one group with at least one style.
     */
    public final DanceStyleConfigEntity findChosenStyle() {
        for (int i = 0; i < data.size(); i++) {
            DanceStyleNewConfigEntity.ResultBean group = (DanceStyleNewConfigEntity.ResultBean) data.get(i);
            List<DanceStyleConfigEntity> list = group.getStyleVOList();
            for (int j = 0; j < list.size(); j++) {
                DanceStyleConfigEntity child = list.get(j);
                if (child.choseState) return child;
            }
        }
        return ((DanceStyleConfigEntity) ((DanceStyleNewConfigEntity.ResultBean) data.get(0)).getStyleVOList().get(0));
    }

    /**
     * Matches by id across all groups. If several entries share the id, the last match sets
     * chosenGroup and chosenIndex, and if nothing matches both stay 0.
     */
    public final void chooseStyle(DanceStyleConfigEntity target) {
        int chosenGroup = 0;
        int chosenIndex = 0;

        for (int i = 0; i < data.size(); i++) {
            DanceStyleNewConfigEntity.ResultBean group = (DanceStyleNewConfigEntity.ResultBean) data.get(i);
            List<DanceStyleConfigEntity> list = group.getStyleVOList();

            for (int j = 0; j < list.size(); j++) {
                DanceStyleConfigEntity entity = list.get(j);
                if (entity.id == target.id) {
                    entity.choseState = true;
                    chosenGroup = i;
                    chosenIndex = j;
                } else entity.choseState = false;
            }
        }

        // If the group is unchanged, only that row is rebound. Otherwise every row is refreshed,
        // because the previous group's row must also lose its highlight. For example, going from
        // group 1 to group 2 sets selectedGroup to 2 and notifies every row.
        if (selectedGroup == chosenGroup) {
            selectedIndex = chosenIndex;
            notifyItemChangedOnMain(selectedGroup);
        } else {
            selectedGroup = chosenGroup;
            selectedIndex = chosenIndex;
            notifyDataSetChangedOnMain();
        }
    }

    public interface GroupListener {

    }

    public final class StyleGroupViewHolder extends BaseViewHolder {
        public View lineView;
        public TextView moreView;
        public TextView nameView;
        public RecyclerView videoList;

        /**
         * One inner adapter per row holder, kept across binds while convert swaps its items.
         */
        public DanceItemAdapter danceAdapter;

        public StyleGroupViewHolder(View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.view_line);
            nameView = (TextView) itemView.findViewById(R.id.tv_kinds_of_name);
            moreView = (TextView) itemView.findViewById(R.id.tv_more);
            videoList = (RecyclerView) itemView.findViewById(R.id.rv_video);
            videoList.setLayoutManager(new LinearLayoutManager(itemContext, RecyclerView.HORIZONTAL, false));
            danceAdapter = new DanceItemAdapter(itemContext);
            // 子项监听
            danceAdapter.listener = new ItemSelectionListener();
            // Without an item animator, the change notifications sent from convert redraw cells
            // without animating them.
            videoList.setItemAnimator(null);
            videoList.setAdapter(danceAdapter);
            videoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
                    // State 0 is the idle scroll state, so visibility is checked again only when
                    // scrolling stops.
                    if (state == 0) {
                        playVisibleVideos(videoList, danceAdapter);
                    }
                }
            });
            itemView.setTag(this);
        }

        // 子项点击时通过它找到所在的分组适配器
        public final class ItemSelectionListener implements DanceItemAdapter.SelectionListener {
            public final StyleGroupAdapter groupAdapter() {
                return StyleGroupAdapter.this;
            }
        }
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        DanceStyleNewConfigEntity.ResultBean group = (DanceStyleNewConfigEntity.ResultBean) item;
        StyleGroupViewHolder viewHolder = (StyleGroupViewHolder) holder;
        viewHolder.nameView.setText(group.getName());
        DanceItemAdapter adapter = viewHolder.danceAdapter;
        // An empty inner list means the row is bound for the first time, and its items are simply
        // set. On a rebind, the old selectedPosition is read before setItems, then the old and new
        // selected cells are refreshed, with a single notify when they are the same. For example,
        // an old position of 2 and a selectedIndex of 5 redraw cells 2 and 5.
        if (!adapter.data.isEmpty()) {
            int preSelectIndex = adapter.selectedPosition;
            List<DanceStyleConfigEntity> list = group.getStyleVOList();
            adapter.setItems(list);
            if (preSelectIndex == selectedIndex) {
                adapter.notifyItemChangedOnMain(preSelectIndex);
            } else {
                adapter.notifyItemChangedOnMain(preSelectIndex);
                adapter.notifyItemChangedOnMain(selectedIndex);
            }
        } else adapter.setItems(group.getStyleVOList());
        // 滚动到选中的位置
        viewHolder.videoList.postDelayed(new ScrollToChosenTask(this, position, viewHolder), 200);
        // Runs 500 ms after the bind, which is after the scroll task's 200 ms delay.
        viewHolder.videoList.postDelayed(new DelayedAction(4, this, viewHolder), 500);
        viewHolder.moreView.setOnClickListener(new MoreClickListener(this, group, position));
        // The last row hides its divider line.
        if (position == data.size() - 1) viewHolder.lineView.setVisibility(View.GONE);
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_ai_pic_dance_horizontal;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[]{};
    }
}
