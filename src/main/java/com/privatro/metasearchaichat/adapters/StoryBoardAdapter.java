/*
 * Lists storyboard history entries as vertical cards. Each card shows a cover, a numbered type
 * label, a checkbox for the selected position, and a loading or failure indicator. For successful
 * dynamic frames, the cover is the video's first frame: ImageLoadRunnable fetches it on a one-off
 * background executor, and ImageSetRunnable sets it back on the UI thread. Every other entry loads
 * its url as an image directly. selectedPosition is read on every bind, so code that changes it
 * must rebind rows for the checkmark to move.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.entities.AiStoryBoardHistoryEntity;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.widgets.AiBoxCircleBallLoadWidget;
import com.privatro.metasearchaichat.R;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.ContextHolder;
import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.core.StringUtils;

public final class StoryBoardAdapter extends BaseAdapter<AiStoryBoardHistoryEntity> {

    public final Context context;
    public final String tag;
    /**
     * Starts at 0, so the first row is checked until the selection changes.
     */
    public int selectedPosition = 0;

    public StoryBoardAdapter(Context context, String tag) {
        super(context);
        this.context = ContextHolder.unwrap(context);
        this.tag = tag;
    }

    /**
     * Scans the list in order and returns the first entry whose born flag is set. It returns null
     * when no entry has the flag, including when the list is empty.
     */
    public AiStoryBoardHistoryEntity findBornEntity() {
        for (int i = 0; i < data.size(); i++) {
            AiStoryBoardHistoryEntity storyBoardHistoryEntity = data.get(i);
            if (storyBoardHistoryEntity.getIsBorn()) {
                return storyBoardHistoryEntity;
            }
        }
        return null;
    }

    @Override
    public int[] getItemMargins() {
        // Three pixel values converted from dimension resources: 0, the 14dp size and the 4dp
        // size, handed to BaseAdapter.
        return new int[] {0, dimenToPx(R.dimen.dp_14), dimenToPx(R.dimen.dp_4)};
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_story_board_vertical;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AiStoryBoardHistoryEntity aiStoryBoardHistoryEntity, int position) {
        CheckBox cb = (CheckBox) baseViewHolder.getView(R.id.cb);
        ImageView ivCover = (ImageView) baseViewHolder.getView(R.id.iv_cover);
        TextView tvOrderNumber = (TextView) baseViewHolder.getView(R.id.tv_order_number);
        AiBoxCircleBallLoadWidget loadWidget = (AiBoxCircleBallLoadWidget) baseViewHolder.getView(R.id.loading);
        LottieAnimationView loseLav = (LottieAnimationView) baseViewHolder.getView(R.id.lose_lav);
        View viewClickMask = baseViewHolder.getView(R.id.view_click_mask);

        // The checkbox state is compared with the bound position, so only the row at
        // selectedPosition is checked. A recycled row is reset to unchecked.
        cb.setChecked(selectedPosition == position);
        // The born flag drives the loading indicator further down.
        boolean loading = aiStoryBoardHistoryEntity.getIsBorn();
        boolean succeed = aiStoryBoardHistoryEntity.getIsSuccess();
        // Both flags must be true for the frame path. A dynamic frame that has not succeeded falls
        // through and loads its url as an ordinary image.
        if (aiStoryBoardHistoryEntity.getIsDynamicFrame() && succeed) {
            // Video frames are extracted off the main thread
            VideoFrameManager frameManager = VideoFrameManager.getInstance();
            ExecutorService frameExecutor = Executors.newSingleThreadExecutor();
            frameExecutor.submit(new ImageLoadRunnable(this, frameManager, aiStoryBoardHistoryEntity, ivCover, 0));
            // shutdown still lets the submitted task run, then ends the single thread, so the
            // executor created for this bind does not stay alive.
            frameExecutor.shutdown();
        } else {
            ImageLoader.loadImageOptional(context, ivCover, aiStoryBoardHistoryEntity.url, true);
        }
        // The one-based number is built from position + 1, so position 0 shows 1. The static or
        // video label then fills the %s.
        String format = StringUtils.newBuilder("%s").append(position + 1).toString();
        if (aiStoryBoardHistoryEntity.getIsStaticFrame()) {
            tvOrderNumber.setText(String.format(Locale.CHINA, format, "图片"));
        } else {
            tvOrderNumber.setText(String.format(Locale.CHINA, format, "视频"));
        }
        // The click on the mask view is routed through BaseAdapter, together with this entity and
        // its position.
        bindChildClickListener(baseViewHolder, viewClickMask, aiStoryBoardHistoryEntity, position);
        boolean lose = aiStoryBoardHistoryEntity.getIsFailed();
        // Loading takes priority over failure, so an entry with both flags shows only the spinner.
        // Each branch hides both indicators first, so a recycled view never keeps the previous
        // row's indicator.
        if (loading) {
            loadWidget.setVisibility(View.GONE);
            loseLav.setVisibility(View.GONE);
            loadWidget.setVisibility(View.VISIBLE);
        } else if (lose) {
            loadWidget.setVisibility(View.GONE);
            loseLav.setVisibility(View.GONE);
            loseLav.setVisibility(View.VISIBLE);
        } else {
            loadWidget.setVisibility(View.GONE);
            loseLav.setVisibility(View.GONE);
        }
    }
}
