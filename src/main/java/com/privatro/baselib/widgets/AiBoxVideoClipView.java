/*
 * Shows a horizontal filmstrip of storyboard clips in a RecyclerView. Each item is as wide as its
 * duration in seconds times pixelsPerSecond and is filled with repeated frameWidth-wide,
 * centre-cropped copies of the clip image, with an optional subtitle card above. The last item is
 * extended by offsetWidth and gets a trailing placeholder. Bound widths are stored per position in
 * clipWidths. The view builds its adapter and a ClipScrollListener over itself once, in the
 * constructor.
 */
package com.privatro.baselib.widgets;

import app.core.ResultFilter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import com.privatro.baselib.utils.DebugLines;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.StoryBoardImgBean;
import com.privatro.baselib.entities.VideoScheduleBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ImageLoader;

import app.core.StringUtils;

import logging.Logger2;

import app.helper.ClipScrollListener;

import common.ContextHolder;

import views.ViewFinder;

import java.lang.ref.WeakReference;
import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter;

import app.databinding.RecyclerBinding;

public class AiBoxVideoClipView extends FrameLayout {

    public final Context context;

    public RecyclerView recyclerView;

    public ClipAdapter adapter;

    public RecyclerBinding binding;

    public int frameCount;

    /**
     * Horizontal scale of the strip: 100px for each second of clip duration.
     */
    public float pixelsPerSecond = 100;

    public int clipMaxWidth;

    public ClipScrollListener scrollListener;

    /**
     * Extra pixels added to the last clip and to its trailing placeholder.
     */
    public float offsetWidth;

    public float scale;

    public OnVideoSeekListener seekCallback;

    public interface OnVideoSeekListener {
    }

    public void setOnVideoSeekCallback(OnVideoSeekListener callback) {
        this.seekCallback = callback;
    }

    public List<StoryBoardImgBean> storyBoards;

    public AiBoxVideoClipView(Context context) {
        this(context, null);
    }

    public AiBoxVideoClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxVideoClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.resolve(context);

        Handler handler = new Handler(Looper.getMainLooper());
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_ai_box_video_clip_view, this, false);

        final CardView cardView = (CardView) ViewFinder.findChildViewById(R.id.img_line, view);
        if (cardView == null) {
            String missingId = view.getResources().getResourceName(R.id.img_line);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final RecyclerView recyclerViewFrame = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_view_frame, view);
        if (recyclerViewFrame == null) {
            String missingId = view.getResources().getResourceName(R.id.recycler_view_frame);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        binding = new RecyclerBinding((ConstraintLayout) view, recyclerViewFrame);

        int screenMargin = getResources().getDisplayMetrics().widthPixels / 2;

        this.recyclerView = binding.recyclerView;
        adapter = new ClipAdapter(this);

        ResultFilter.applyLinearLayout(LinearLayoutManager.HORIZONTAL, this.recyclerView);
        this.recyclerView.setAdapter(adapter);
        if (scrollListener != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.scrollListener = new ClipScrollListener(this);
        this.recyclerView.addOnScrollListener(scrollListener);

        RecyclerBinding rootBinding = binding;
        ConstraintLayout root;
        switch (rootBinding.layoutType) {
            case 0:
                root = rootBinding.root;
                break;
            default:
                root = rootBinding.root;
                break;
        }
        addView(root);
    }

    /**
     * Binds StoryBoardImgBean items into filmstrip cells. frameWidth must be positive before
     * binding, because the frame count divides by it, and frameHeight sets each cell's height.
     * When scheduleBean is null the subtitle card stays hidden.
     */
    public static final class ClipAdapter extends BaseAdapter {
        public float frameWidth;
        public float frameHeight;
        public VideoScheduleBean scheduleBean;
        public final AiBoxVideoClipView clipView;
        public final Context context;
        public SparseArray<Float> clipWidths;

        public ClipAdapter(AiBoxVideoClipView view) {
            super(view.context);
            clipView = new WeakReference<>(view).get();
            context = view.context;
            clipWidths = new SparseArray<>();
        }

        @Override
        public final void convert(BaseViewHolder holder, Object item, int position) {
            StoryBoardImgBean bean = (StoryBoardImgBean) item;
            LinearLayoutCompat frameContainer = (LinearLayoutCompat) holder.getView(R.id.linear_frame_container);
            View placeHolder = holder.getView(R.id.view_place_holder);
            View audioHolder = holder.getView(R.id.view_audio_holder);
            View scriptCard = (CardView) holder.getView(R.id.card_script);
            TextView scriptContent = (TextView) holder.getView(R.id.tv_script_content);
            String subtitle = bean.subtitle;
            // The subtitle card shows only when the user setting does not hide scripts,
            // scheduleBean is set and it reports subtitles; in every other case it is GONE.
            boolean hideScript = UserManage.shouldHideScript();
            int index = 0;
            if (hideScript) {
                scriptCard.setVisibility(View.GONE);
            } else {
                VideoScheduleBean scheduleBean = this.scheduleBean;
                if (scheduleBean == null) {
                    scriptCard.setVisibility(View.GONE);
                } else {
                    boolean isHaveSubtitle = scheduleBean.getIsHaveSubtitle();
                    Logger2.info("clip 是否展示字幕 = " + isHaveSubtitle);
                    if (isHaveSubtitle) {
                        scriptCard.setVisibility(View.VISIBLE);
                        scriptContent.setText(subtitle);
                    } else {
                        scriptCard.setVisibility(View.GONE);
                    }
                }
            }
            DebugLines.appendAndLog(StringUtils.newBuilder("分镜的时长 ms = "), bean.duration);
            // Durations are in milliseconds; 2500ms becomes 2.5s, which is 250px at 100px per
            // second.
            float seconds = bean.duration / 1000.0F;
            Logger2.info("分镜的时长 s = " + seconds);
            int placeholderWidth;
            // The last clip is widened by offsetWidth pixels, converted to seconds before being
            // added to the duration. Its trailing placeholder also gets offset plus one second's
            // worth of pixels.
            if (position == getItemCount() - 1) {
                AiBoxVideoClipView clipView = this.clipView;
                float offset = clipView.offsetWidth;
                // With offset 50 and 100px per second, 0.5s is added to the duration and the
                // placeholder becomes 150px wide.
                seconds += offset / clipView.pixelsPerSecond;
                placeholderWidth = (int) (offset + clipView.pixelsPerSecond);
            } else {
                placeholderWidth = 0;
            }
            float clipWidth = this.clipView.pixelsPerSecond * seconds;
            Logger2.info("控件的长度 = " + clipWidth);
            ViewGroup.LayoutParams layoutParams = frameContainer.getLayoutParams();
            layoutParams.width = (int) clipWidth;
            layoutParams.height = (int) this.frameHeight;
            float frameWidth = this.frameWidth;
            // 按帧宽度计算需要铺满的帧数
            float frameTotal = (clipWidth - clipWidth % frameWidth) / frameWidth;
            // Frames from any earlier bind are cleared before the new frames are appended.
            frameContainer.removeAllViews();
            // Runs frameTotal + 1 times, so the 250px example gets 5 frames and the extra one
            // covers the last 10px, partly outside the container.
            for (; index < 1.0F + frameTotal; index++) {
                ImageView frameImage = new ImageView(context);
                frameImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadImageWithCrop(context, frameImage, bean.imgUrl, true);
                frameContainer.addView(frameImage, new LinearLayout.LayoutParams((int) frameWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            // The placeholder and audio holder widths are set only for the last item.
            if (position == getItemCount() - 1) {
                int audioWidth = dimenToPx(R.dimen.dp_2);
                placeHolder.getLayoutParams().width = placeholderWidth;
                audioHolder.getLayoutParams().width = audioWidth;
            }
            // Records each position's bound width in pixels for later lookup by position.
            clipWidths.put(position, clipWidth);
        }

        @Override
        public final int getLayoutId(int viewType) {
            return R.layout.item_ai_box_video_frame_clip_result_layout;
        }

        /**
         * The second entry is half the screen width in pixels; the other two entries are 0.
         */
        @Override
        public final int[] getItemMargins() {
            return new int[]{0, context.getResources().getDisplayMetrics().widthPixels / 2, 0};
        }

        @Override
        public final int getItemViewType(int position) {
            // Each position is its own view type, so a recycled holder is only rebound to the same
            // position, and the extra widths set for the last item are not carried into other
            // cells.
            return position;
        }
    }
}
