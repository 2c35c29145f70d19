/*
 * Shows the history of dance video tasks, choosing one of four row states by taskStatus: 0 queued,
 * 50 making, 100 done, and otherwise failed when isFail holds. The inEditMode and allSelected
 * flags drive the selection checkboxes in convert and are read by the click listeners, which
 * ignore play and retry taps in edit mode. refreshItem merges a server update into the matching
 * stored item and redraws only that row. setAllSelected changes the checked flags of every item
 * and redraws the whole list.
 */
package app.dance;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.app.AppInitializer;
import debug.DebugLog;
import logging.Logger2;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.StorageUtils;
import com.privatro.libpicdance.R;
import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public final class HistoryAdapter extends BaseAdapter {

    public interface HistoryListener {}

    /**
     * Set only through setAllSelected. While it is true, convert checks every row that is not
     * making.
     */
    public boolean allSelected;
    /**
     * Shows the selection area and checkboxes, and makes the play and retry listeners ignore taps.
     */
    public boolean inEditMode;

    public HistoryListener listener;
    public Context adapterContext;

    public HistoryAdapter(FragmentActivity activity, HistoryListener listener) {
        super(activity);
        adapterContext = activity;
        this.listener = listener;
    }

    /**
     * On the channel where isTiaoshiChannel holds, shows the cover background and the blurred
     * first frame of the video. If blurring throws, the unblurred frame is shown instead. On any
     * other channel it clears the image and leaves the cover background as it was.
     */
    public static void loadBlurredCover(@NonNull ZaltaRelHistoryEntity entity, ImageView imageView, View coverBg) {
        if(UserManage.isTiaoshiChannel()){
            Bitmap videoFrame = VideoFrameManager.getInstance().getFirstFrame(entity.videoUrl);
            try {
                coverBg.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(StorageUtils.blurImage(AppInitializer.getCurrentActivity(), videoFrame));
                Logger2.e("wdc blurImage_videoUrl=" + entity.videoUrl);
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.e("wdc videoFirstFrame");
                coverBg.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(videoFrame);
            }
        } else {
            imageView.setImageResource(0);
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_pic_dance_record;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    /**
     * Finds the first stored item with the same taskId. An update that leaves an item still
     * making, or still queued with the same queue length, is dropped so the row is not redrawn.
     * For example, stored status 0 with queue 3 and an update of status 0 with queue 2 is copied
     * in, while queue 3 again is ignored. Nothing happens when no item matches.
     */
    public void refreshItem(ZaltaRelHistoryEntity entity) {
        DebugLog.appendAndLog(new StringBuilder("wdc 刷新adapter结果_refreshItemData_id="), entity.taskId);

        List<ZaltaRelHistoryEntity> lst = data;
        for (int i = 0; i < lst.size(); i++) {
            ZaltaRelHistoryEntity _item = lst.get(i);
            if (_item.taskId.equals(entity.taskId)) {
                if (_item.taskStatus == 50 && _item.taskStatus == entity.taskStatus) { //制作中不刷新
                    return;
                }
                if (_item.taskStatus == 0
                        && _item.taskStatus == entity.taskStatus
                        && _item.queueLeng == entity.queueLeng) {
                    //排队中不刷新
                    return;
                }

                // Only the fields below are copied; checked, addTime, retryTime and generateTime
                // keep their stored values.
                _item.auditStatus = entity.auditStatus;
                _item.taskStatus = entity.taskStatus;
                _item.failReason = entity.failReason;
                _item.canRetry = entity.canRetry;
                _item.msg = entity.msg;
                _item.videoUrl = entity.videoUrl;
                _item.pic_url = entity.pic_url;
                _item.waitTime = entity.waitTime;
                _item.queueLeng = entity.queueLeng;
                // Redraws only row i.
                notifyItemChangedOnMain(i);
                return;
            }
        }
    }


    public void setAllSelected(boolean allSelected) {
        // Asking for the state it already has does nothing, not even a redraw.
        if (allSelected == this.allSelected) {
            return;
        }

        List<ZaltaRelHistoryEntity> data = this.data;

        if (!allSelected) {
            this.allSelected = false;
            for (ZaltaRelHistoryEntity entity : data) {
                entity.checked = false;
            }
        } else {
            // Items still making (50) are never checked, so "all" means every item that can be
            // deleted.
            for (ZaltaRelHistoryEntity entity : data) {
                if (entity.taskStatus != 50) {
                    entity.checked = true;
                }
            }
        }

        this.allSelected = allSelected;
        // The whole list is redrawn because every checkbox may have changed.
        notifyDataSetChangedOnMain();
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, Object item, int position) {
        ZaltaRelHistoryEntity entity = (ZaltaRelHistoryEntity) item;

        ConstraintLayout batchLayout1 = holder.getView(R.id.container_inline);
        TextView tvInline = holder.getView(R.id.tv_inline);
        ConstraintLayout batchLayout2 = holder.getView(R.id.container_making);
        TextView tvMaking = holder.getView(R.id.tv_making);
        ConstraintLayout batchLayout3 = holder.getView(R.id.container_failed);
        TextView tvRetry = holder.getView(R.id.tv_retry);
        TextView tv_how_to_choice = holder.getView(R.id.tv_how_to_choice);
        TextView tvFailed = holder.getView(R.id.tv_failed);
        ConstraintLayout batchLayout4 = holder.getView(R.id.container_success);
        ImageView imgNormalPic = holder.getView(R.id.img_normal_pic);
        View viewSelect = holder.getView(R.id.view_check_area);
        View viewCoverBg = holder.getView(R.id.view_cover_bg);
        TextView retry_time = holder.getView(R.id.tv_video_date_time);
        CheckBox cbSelect = holder.getView(R.id.cb_img_video_edit);
        // The retry time text is set for every status.
        retry_time.setText(entity.retryTime);
        //------------------------处理编辑状态和选中状态------------------------------------//
        if (inEditMode) {
            viewSelect.setVisibility(View.VISIBLE);
            cbSelect.setVisibility(View.VISIBLE);
            // Making rows are forced unchecked and get the disabled checkbox picture, so they
            // never count as selected.
            if (entity.taskStatus == 50) {
                entity.checked = false;
                cbSelect.setButtonDrawable(ContextCompat.getDrawable(context, com.privatro.baselib.R.mipmap.sel_pic_d));
            } else {
                cbSelect.setButtonDrawable(ContextCompat.getDrawable(AppInitializer.getCurrentActivity(), com.privatro.baselib.R.drawable.selector_history_edit_enabled));
                // While allSelected is true, each bind checks the row again, so a row unchecked by
                // a tap stays checked after a rebind until setAllSelected(false) is called.
                if (allSelected) {
                    entity.checked = true;
                    cbSelect.setChecked(true);
                } else if (entity.checked) {
                    entity.checked = true;
                    cbSelect.setChecked(true);
                } else {
                    entity.checked = false;
                    cbSelect.setChecked(false);
                }
            }
        } else {
            viewSelect.setVisibility(View.GONE);
            cbSelect.setVisibility(View.GONE);
        }

        if (entity.taskStatus == 0) {
            //排队等待中
            loadBlurredCover(entity, imgNormalPic, viewCoverBg);
            batchLayout1.setVisibility(View.VISIBLE);
            batchLayout2.setVisibility(View.GONE);
            batchLayout3.setVisibility(View.GONE);
            batchLayout4.setVisibility(View.GONE);

            // waitTime is divided by 60 and rounded down: 150 gives 2 and 45 gives 0. Both the
            // minutes and queueLeng show as 1 when they are 0 or less.
            BigDecimal bigAnimTime4 = AppUtils.toBigDecimal(entity.waitTime);
            BigDecimal bigDecimal60 = AppUtils.toBigDecimal(60);
            BigDecimal bigDecimalRes4 = bigAnimTime4.divide(bigDecimal60, 0, RoundingMode.DOWN);
            int mi4 = bigDecimalRes4.intValue();
            String format = AppInitializer.getCurrentActivity().getString(R.string.format_ai_pic_dance_queue_num_min,
                    entity.queueLeng <= 0 ? "1" : (entity.queueLeng + ""),
                    mi4 <= 0 ? "1" : (mi4 + ""));
            tvInline.setText(format);
        } else if (entity.taskStatus == 50) {
            //制作视频时间
            loadBlurredCover(entity, imgNormalPic, viewCoverBg);
            batchLayout1.setVisibility(View.GONE);
            batchLayout2.setVisibility(View.VISIBLE);
            batchLayout3.setVisibility(View.GONE);
            batchLayout4.setVisibility(View.GONE);
            // The same rounding applied to generateTime: 130 gives 2, and 59 gives 0, which shows
            // as 1.
            BigDecimal bigAnimTime3 = AppUtils.toBigDecimal(entity.generateTime);
            BigDecimal bigDecimal60 = AppUtils.toBigDecimal(60);
            BigDecimal bigDecimalRes3 = bigAnimTime3.divide(bigDecimal60, 0, RoundingMode.DOWN);
            int mi3 = bigDecimalRes3.intValue();
            String duration = AppInitializer.getCurrentActivity().getString(R.string.format_ai_pic_dance_making_num_min,
                    mi3 > 0 ? (mi3 + "") : "1");
            tvMaking.setText(duration);
        } else if (entity.taskStatus == 100) {
            // Done rows on that channel show the unblurred first frame; other channels load
            // pic_url, or clear the image when it is empty.
            if(UserManage.isTiaoshiChannel()){
                imgNormalPic.setImageBitmap(VideoFrameManager.getInstance().getFirstFrame(entity.videoUrl));
            } else {
                if (!TextUtils.isEmpty(entity.pic_url)) {
                    ImageLoader.loadImageOptional(adapterContext, imgNormalPic, entity.pic_url, true);
                } else {
                    imgNormalPic.setImageResource(0);
                }
            }
            batchLayout1.setVisibility(View.GONE);
            batchLayout2.setVisibility(View.GONE);
            batchLayout3.setVisibility(View.GONE);
            batchLayout4.setVisibility(View.VISIBLE);
            // The cover background is hidden only for done rows; the other branches leave it to
            // loadBlurredCover.
            viewCoverBg.setVisibility(View.GONE);
        } else if (entity.isFail()) {
            //制作失败
            loadBlurredCover(entity, imgNormalPic, viewCoverBg);
            batchLayout1.setVisibility(View.GONE);
            batchLayout2.setVisibility(View.GONE);
            batchLayout3.setVisibility(View.VISIBLE);
            batchLayout4.setVisibility(View.GONE);

            // The retry button shows only when addTime is within 48 hours and retryDoorOpen() also
            // holds; otherwise it is hidden.
            boolean isWithinTwoDays = UserManage.isWithin48Hours(entity.addTime);
            if (isWithinTwoDays) {
                boolean retryDoorOpen = entity.retryDoorOpen();
                if (retryDoorOpen) { //视频可重录
                    tvRetry.setVisibility(View.VISIBLE);
                } else {
                    tvRetry.setVisibility(View.GONE);
                }
            } else {
                tvRetry.setVisibility(View.GONE);
            }

            tvFailed.setText(entity.getFailReason());
            final int auditStatus = entity.auditStatus;
            // Only auditStatus 11 or 12 shows the link to the photo choice guide.
            if (auditStatus > 10 && auditStatus < 13) {
                tv_how_to_choice.setVisibility(View.VISIBLE);
            } else {
                tv_how_to_choice.setVisibility(View.GONE);
            }
        }


        // Listeners are attached on every bind whatever the status; each one checks edit mode and
        // status itself when tapped.
        batchLayout4.setOnClickListener(new HistoryPlayClickListener(this, entity));
        viewSelect.setOnClickListener(new HistoryCheckClickListener(this,entity,cbSelect));
        tvRetry.setOnClickListener(new RetryClickListener(this,entity));
        tv_how_to_choice.setOnClickListener(new HelpClickListener());
    }
}
