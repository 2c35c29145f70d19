/*
 * Shows a horizontal strip of storyboard clips and mirrors the chosen clip into the schedule
 * screen. The constructor inflates the layout, checks that its two required views exist, and wires
 * a horizontal RecyclerView to ClipAdapter and to a scroll listener built around this view.
 * notifyScrollSelect reads selectedIndex and clipList, which callers set. It then switches the
 * registered activity between its generating overlay and the video player's first-frame image.
 * ClipAdapter picks a loading or a success layout for each clip depending on whether its image URL
 * is empty, and shows subtitles according to videoSchedule and the channel check.
 */
package com.privatro.baselib.widgets;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.core.ResultFilter;
import app.databinding.ListBinding;
import app.helper.LoadClipScrollListener;
import common.ContextHolder;
import logging.Logger2;
import views.ViewFinder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.StoryBoardImgBean;
import com.privatro.baselib.entities.VideoScheduleBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;

import java.util.List;

public class AiBoxVideoLoadClipView extends FrameLayout {

    public final Context context;
    public RecyclerView recyclerView;
    /**
     * Clips in strip order; notifyScrollSelect indexes into it, so it must be assigned before a
     * selection is reported.
     */
    public List<StoryBoardImgBean> clipList;
    public ClipAdapter clipAdapter;

    public ListBinding binding;

    public OnScrollSelectListener onScrollSelect;
    /**
     * Position picked by the scroll code; -1 means no valid pick and is replaced by
     * lastSelectedIndex in notifyScrollSelect.
     */
    public int selectedIndex;
    /**
     * Last non-negative selectedIndex, starting at 0, so a -1 before any valid pick falls back to
     * the first clip.
     */
    public int lastSelectedIndex = 0;

    public AiBoxVideoLoadClipView(@NonNull Context context) {
        this(context, null);
    }

    public AiBoxVideoLoadClipView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxVideoLoadClipView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.wrap(context);
        new Handler(Looper.getMainLooper());

        // Inflated with this view as parent for layout params but not attached; addView does that
        // only after both required views are found.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_ai_box_video_load_clip_view, this, false);
        // viewId always holds the id being looked up, so the exception below names whichever view
        // was absent.
        int viewId = R.id.img_line;
        if ((CardView) ViewFinder.findChildView(viewId, inflate) != null) {
            viewId = R.id.recycler_view_frame;
            RecyclerView recyclerViewFrame = (RecyclerView) ViewFinder.findChildView(viewId, inflate);
            if (recyclerViewFrame != null) {
                binding = new ListBinding((ConstraintLayout) inflate, recyclerViewFrame);
                recyclerView = recyclerViewFrame;

                clipAdapter = new ClipAdapter(this.context);
                // Horizontal linear layout so the clips scroll sideways.
                ResultFilter.applyLinearLayout(RecyclerView.HORIZONTAL, recyclerView);
                recyclerView.setAdapter(clipAdapter);

                // Scroll events go to a listener that is handed this view itself.
                recyclerView.addOnScrollListener(new LoadClipScrollListener(this));

                addView(binding.root);
                return;
            }
        }
        // Reached only when a required view is absent; e.g. if img_line is found but
        // recycler_view_frame is not, the message names recycler_view_frame.
        String resourceName = inflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // 记住最后一次有效的选中位置，并在页面上展示选中的分镜图片
    public final void notifyScrollSelect() {
        // Nothing happens until a listener is registered, and that listener must be an
        // AiVideoScheduleActivity, since it is cast to one below.
        if (this.onScrollSelect == null) {
            return;
        }
        int index = this.selectedIndex;
        // Trace: selectedIndex 3 saves lastSelectedIndex 3; a later -1 is replaced by 3, so clip 3
        // stays shown.
        if (index > -1) {
            lastSelectedIndex = index;
        }
        if (index == -1) {
            this.selectedIndex = lastSelectedIndex;
        }
        // An index at or past the end of the list leaves the screen unchanged.
        if (clipList.size() > this.selectedIndex) {
            StoryBoardImgBean bean = clipList.get(this.selectedIndex);
            AiVideoScheduleActivity activity = (AiVideoScheduleActivity) this.onScrollSelect;
            String imgUrl = bean.imgUrl;
            Logger2.debug("选中的图片 url = " + imgUrl);
            // An empty URL means the image is still being generated, so the overlay replaces the
            // player.
            if (TextUtils.isEmpty(imgUrl)) {
                activity.generatingOverlay.setVisibility(View.VISIBLE);
                activity.videoPlayer.setVisibility(View.GONE);
            } else {
                activity.generatingOverlay.setVisibility(View.GONE);
                activity.videoPlayer.setVisibility(View.VISIBLE);
                activity.videoPlayer.getImgFirstFrame().setVisibility(View.VISIBLE);
                // The first-frame view is made visible before loading so the chosen image shows in
                // place of the video.
                ImageLoader.loadImageOptional(activity, activity.videoPlayer.getImgFirstFrame(), bean.imgUrl, true);
                Logger2.debug("选中后初始化图片");
            }
        }
    }

    public void setOnScrollSelectListener(OnScrollSelectListener onScrollSelect) {
        this.onScrollSelect = onScrollSelect;
    }

    public interface OnScrollSelectListener {

    }

    /**
     * Adapter over StoryBoardImgBean items; itemWidth, itemHeight and videoSchedule are set from
     * outside and read on every bind.
     */
    public static final class ClipAdapter extends BaseAdapter {
        public final Context context;


        public ClipAdapter(@NonNull Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 for a clip without an image URL yet, 0 once the URL is present; convert
            // branches on the same value.
            StoryBoardImgBean storyBoardImgBean = (StoryBoardImgBean) data.get(position);
            if (TextUtils.isEmpty(storyBoardImgBean.imgUrl)) {
                // 第N张图片生成中
                return 1;
            } else {
                // 第N张图片生成成功
                return 0;
            }
        }

        @Override
        public int getLayoutId(int position) {
            // The argument is compared with 1, the type used above for a generating clip; any
            // other value gets the success layout.
            if (position == 1) {
                // 第N张图片生成中
                return R.layout.item_ai_box_video_frame_clip_load_layout;
            } else {
                // 第N张图片生成成功
                return R.layout.item_ai_box_video_frame_clip_load_success_layout;
            }
        }

        /**
         * Frame size in pixels applied to every bound image; both start at 0 and are truncated to
         * int when used.
         */
        public float itemWidth;
        public float itemHeight;

        @Override
        public void convert(@NonNull BaseViewHolder holder, Object entity, int position) {
            StoryBoardImgBean storyBoardImgBean = (StoryBoardImgBean) entity;
            int itemType = getItemViewType(position);
            ImageView imgBoardFrame = holder.getView(R.id.img_board_frame);
            CardView cardScript = holder.getView(R.id.card_script);
            ViewGroup.LayoutParams scriptParams = imgBoardFrame.getLayoutParams();
            // Layout params are changed in place, so every recycled item takes the current size.
            scriptParams.width = (int) itemWidth;
            scriptParams.height = (int) itemHeight;
            Logger2.debug("数据的条目宽高 = " + itemWidth + ":" + itemHeight);

            String scriptText = storyBoardImgBean.subtitle;
            // Generating item: the subtitle card shows only when videoSchedule is set, reports
            // subtitles, and the channel check is false.
            if (itemType == 1) {
                // 第N张图片生成中
                if (UserManage.isTiaoshiChannel()) {
                    cardScript.setVisibility(View.GONE);
                } else {
                    VideoScheduleBean videoScheduleInfo = this.videoSchedule;
                    if (videoScheduleInfo != null) {
                        boolean haveSubtitle = videoScheduleInfo.getIsHaveSubtitle();
                        Logger2.debug("load clip 是否展示字幕 = " + haveSubtitle);
                        if (haveSubtitle) {
                            cardScript.setVisibility(View.VISIBLE);
                        } else {
                            cardScript.setVisibility(View.GONE);
                        }
                    } else {
                        cardScript.setVisibility(View.GONE);
                    }
                }
            } else {
                // 第N张图片生成成功
                TextView tvScriptContent = holder.getView(R.id.tv_script_content);
                String imgUrl = storyBoardImgBean.imgUrl;

                // Success item: same subtitle rule as above, and the text is filled only when the
                // card is shown.
                VideoScheduleBean videoScheduleInfo = this.videoSchedule;
                if (videoScheduleInfo != null) {
                    boolean haveSubtitle = videoScheduleInfo.getIsHaveSubtitle();
                    Logger2.debug("load clip 是否展示字幕 = " + haveSubtitle);
                    if (haveSubtitle) {
                        cardScript.setVisibility(View.VISIBLE);
                        tvScriptContent.setText(scriptText);
                    } else {
                        cardScript.setVisibility(View.GONE);
                    }
                } else {
                    cardScript.setVisibility(View.GONE);
                }

                // Applied last so the channel check overrides the subtitle setting.
                if (UserManage.isTiaoshiChannel()) {
                    cardScript.setVisibility(View.GONE);
                }
                ImageLoader.loadImageOptional(context, imgBoardFrame, imgUrl, true);
            }
        }

        @Override
        public int[] getItemMargins() {
            // Middle entry is half the screen width, e.g. 540 px on a 1080-px display; the other
            // two are 0.
            return new int[]{
                    0,
                    context.getResources().getDisplayMetrics().widthPixels / 2,
                    0
            };
        }

        /**
         * Null hides the subtitle card for every item.
         */
        public VideoScheduleBean videoSchedule;
    }

}
