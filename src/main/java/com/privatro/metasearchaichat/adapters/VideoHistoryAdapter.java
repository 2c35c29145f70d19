/*
 * Binds each VideoDetailEntity in a history list to a row that shows its generation state,
 * download state, selection box and feedback buttons. convert first resets views that reuse may
 * leave visible. It then takes one of four generation branches (failed, unavailable by UserManage,
 * succeeded, or any other state) and one of three download branches, and finally gives the item
 * fresh click listeners. selectionMode and allSelected drive the checkboxes, setAllChecked copies
 * one choice into every item's checked flag, and updateDownloadState changes one item and
 * refreshes only its row. Watched state comes from a pipe-separated list of task ids in shared
 * preferences, and guideListener, when set, is cast to the fragment's ItemCallbackHolder to scroll
 * to a row and start a guide.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.render3.ErrorRunnable;
import app.util.ActivityContextHelper;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.fragments.AiVideoManageFragment.ItemCallbackHolder;
import com.privatro.metasearchaichat.widgets.AiBoxConvertProgressBar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class VideoHistoryAdapter extends BaseAdapter {

    /**
     * DetailView declares no methods; this class only stores the reference.
     */
    public final DetailView callback;
    /**
     * Used as the context for every cover image load.
     */
    public final Context hostContext;

    /**
     * When true, convert shows the selection area and checkbox on every row.
     */
    public boolean selectionMode;
    /**
     * While true, convert forces each bound item's checked flag to true.
     */
    public boolean allSelected;
    /**
     * Must be an ItemCallbackHolder when set, because convert casts it to that type.
     */
    public GuideListener guideListener;

    public VideoHistoryAdapter(FragmentActivity context, DetailView callback) {
        super(context);
        this.hostContext = (Context) ActivityContextHelper.checkNotNull(context);
        this.callback = callback;
    }

    /**
     * Marks the item first and refreshes it after. indexOf uses equals, so an item not in the list
     * still has its state changed but no row is refreshed.
     */
    public final void updateDownloadState(VideoDetailEntity item, boolean success) {
        if (success) {
            item.setDownLoadSuccess();
        } else {
            item.setDownLoadFail();
        }
        int indexOfItem = data.indexOf(item);
        if (indexOfItem >= 0) {
            notifyItemChanged(indexOfItem);
        }
    }

    /**
     * A repeated value returns at once. Example: allSelected false, then setAllChecked(true) sets
     * every item's checked to true, stores true and redraws the whole list.
     */
    public final void setAllChecked(boolean checked) {
        if (checked == this.allSelected) {
            return;
        }
        if (!checked) {
            this.allSelected = false;
            Iterator<VideoDetailEntity> iterator = data.iterator();
            while (iterator.hasNext()) {
                iterator.next().checked = false;
            }
        } else {
            Iterator<VideoDetailEntity> iterator = data.iterator();
            while (iterator.hasNext()) {
                iterator.next().checked = true;
            }
        }
        this.allSelected = checked;
        notifyDataSetChangedOnMain();
    }

    @Override
    public final void convert(BaseViewHolder container, Object entity, int position) {
        ImageView thumbnail = (ImageView) container.getView(R.id.cover_img);//视频缩略图
        View thumbnailContainer = (FrameLayout) container.getView(R.id.cover_manage);//缩略图点击
        TextView titleTxt = (TextView) container.getView(R.id.tv_item_video_title);//视频名称
        TextView addTimeTxt = (TextView) container.getView(R.id.tv_video_born_time);//添加时间
        ImageView deleteBtn = (ImageView) container.getView(R.id.img_history_more);//删除视频
        TextView failMsg = (TextView) container.getView(R.id.tv_check_born);//失败原因
        ImageView statusIcon = (ImageView) container.getView(R.id.img_time_tag);//成功图标
        TextView durationTxt = (TextView) container.getView(R.id.tv_video_duration);//视频时长
        LinearLayout progressBar = (LinearLayout) container.getView(R.id.linear_video_tools);
        LinearLayout failLayout = (LinearLayout) container.getView(R.id.linear_video_born_failed);//失败布局
        TextView shareText = (TextView) container.getView(R.id.tv_share);//分享按钮
        TextView scheduleText = (TextView) container.getView(R.id.tv_check_video);//日历按钮
        TextView openBtn = (TextView) container.getView(R.id.tv_save_1);//打开视频
        TextView retryBtn = (TextView) container.getView(R.id.tv_retry);//重试按钮
        RelativeLayout evaluateLayout = (RelativeLayout) container.getView(R.id.rl_record);//评价布局
        ImageView likeBtn = (ImageView) container.getView(R.id.btn_good);//喜欢按钮
        ImageView dislikeBtn = (ImageView) container.getView(R.id.btn_rubbish);//不喜欢按钮
        CheckBox selectCheckbox = (CheckBox) container.getView(R.id.sel_video);//多选框
        View selectContainer = container.getView(R.id.v_edit_m);//多选点击
        TextView adjustText = (TextView) container.getView(R.id.tv_change_frame);//调整字幕
        View adjustIcon = container.getView(R.id.jg_view);//调整字幕
        AiBoxConvertProgressBar progressBar0 = (AiBoxConvertProgressBar) container.getView(R.id.ai_box_progress_bar);//进度条
        ConstraintLayout cl_normal_video = (ConstraintLayout) container.getView(R.id.c_share_save);//普通视频布局
        ConstraintLayout downloadLayout = (ConstraintLayout) container.getView(R.id.c_download_view);//下载中布局
        TextView downloadTextView = (TextView) container.getView(R.id.tv_download_progress);//下载进度
        ProgressBar progressBar1 = (ProgressBar) container.getView(R.id.p_progressbar);//下载进度
        TextView downloadRetry = (TextView) container.getView(R.id.tv_download_fail_reason);//重试下载
        ConstraintLayout vipLayout = (ConstraintLayout) container.getView(2131362066);//会员布局

        // Rows are reused, so views that an earlier item may have shown are hidden before the
        // state branches decide again.
        failLayout.setVisibility(View.GONE);//隐藏失败布局
        durationTxt.setText("");
        adjustIcon.setVisibility(View.GONE);//隐藏调整按钮
        adjustText.setVisibility(View.GONE);//隐藏调整按钮
        openBtn.setVisibility(View.GONE);//隐藏打开按钮
        evaluateLayout.setVisibility(View.GONE);//隐藏评价布局

        if (this.selectionMode) {
            selectContainer.setVisibility(View.VISIBLE);
            selectCheckbox.setVisibility(View.VISIBLE);
            // The checkbox state is written back into the entity, so a selection survives
            // scrolling and rebinding.
            if (this.allSelected || ((VideoDetailEntity) entity).checked) {
                ((VideoDetailEntity) entity).checked = true;
                selectCheckbox.setChecked(true);
            } else {
                ((VideoDetailEntity) entity).checked = false;
                selectCheckbox.setChecked(false);
            }
        } else {
            selectContainer.setVisibility(View.GONE);
            selectCheckbox.setVisibility(View.GONE);
        }
        VideoDetailEntity item = (VideoDetailEntity) entity;
        // The order matters: a failed item is never treated as unavailable or successful, and
        // success is tested only after both earlier checks.
        if (item.isFail()) {//失败
            statusIcon.setVisibility(View.INVISIBLE);
            failLayout.setVisibility(View.VISIBLE);
            // A failed task shows a full bar together with its failReason.
            progressBar0.setMaxProgress(100);
            progressBar0.updateProgress(100, true, item.failReason);
            progressBar.setVisibility(View.GONE);
            failMsg.setVisibility(View.VISIBLE);
            //是否重试
            if (item.canRetry == 1) {
                retryBtn.setVisibility(View.VISIBLE);
            } else {
                retryBtn.setVisibility(View.GONE);
            }
            evaluateLayout.setVisibility(View.GONE);
        } else if (UserManage.isVideoUnavailable(item)) {
            statusIcon.setVisibility(View.INVISIBLE);
            failLayout.setVisibility(View.VISIBLE);
            progressBar0.setMaxProgress(100);
            progressBar0.setExpireProgress(100);
            progressBar.setVisibility(View.GONE);
            failMsg.setVisibility(View.GONE);
            //是否重试
            if (item.canRetry == 1) {
                retryBtn.setVisibility(View.VISIBLE);
            } else {
                retryBtn.setVisibility(View.GONE);
            }
            evaluateLayout.setVisibility(View.GONE);//隐藏评价按钮
        } else if (item.isSuccess()) {//成功
            statusIcon.setVisibility(View.VISIBLE);
            progressBar0.setMaxProgress(100);
            progressBar0.setProgress(100);
            // duration is converted to a long and scaled by 1000 before formatting; for example
            // "15" gives 15000.
            durationTxt.setText(AppUtils.formatDuration(AppUtils.toLong(item.duration) * 1000L));//设置时长
            progressBar.setVisibility(View.VISIBLE);
            failMsg.setVisibility(View.GONE);
            openBtn.setVisibility(View.VISIBLE);
            // Items with isLocation hide the schedule and adjust controls; otherwise adjust
            // visibility is finally set by isOpenAdjust.
            if (item.isLocation) {
                scheduleText.setVisibility(View.GONE);
                adjustText.setVisibility(View.GONE);
            } else {
                //日历按钮
                scheduleText.setVisibility(View.VISIBLE);
                //调整按钮
                adjustText.setVisibility(View.VISIBLE);
                if (item.isOpenAdjust == 1) {
                    adjustIcon.setVisibility(View.VISIBLE);
                    adjustText.setVisibility(View.VISIBLE);
                } else {
                    adjustIcon.setVisibility(View.GONE);
                    adjustText.setVisibility(View.GONE);
                }
            }
            // taskId as text is matched against each pipe-separated entry; with the preference
            // "12|34", task 34 counts as watched.
            String watchStateKey = item.taskId + "";
            String watchStateList = SpConfig.getPrefs().getString("VIDEOWATCHSTATE", "");
            // 判断该taskId是否已观看过
            boolean isAlreadyWatched = false;
            String[] watchStateListArray = watchStateList.split("\\|");
            for (String stateId : watchStateListArray) {
                if (stateId.equals(watchStateKey)) {
                    isAlreadyWatched = true;
                    break;
                }
            }
            // Like and dislike controls appear only after the video has been watched; otherwise
            // the evaluate layout stays hidden from the reset above.
            if (isAlreadyWatched) {
                // 1 shows the selected like icon alone, 0 shows both plain icons, 2 shows the
                // selected dislike icon alone, and any other value hides the evaluate layout.
                if (item.videoLikeOrDislike == 1) {//喜欢
                    evaluateLayout.setVisibility(View.VISIBLE);
                    likeBtn.setImageResource(R.mipmap.home_zan_s);
                    likeBtn.setVisibility(View.VISIBLE);
                    dislikeBtn.setImageResource(R.mipmap.home_lan);
                    dislikeBtn.setVisibility(View.GONE);
                } else if (item.videoLikeOrDislike == 0) {//默认
                    evaluateLayout.setVisibility(View.VISIBLE);
                    likeBtn.setImageResource(R.mipmap.home_zan);
                    likeBtn.setVisibility(View.VISIBLE);
                    dislikeBtn.setImageResource(R.mipmap.home_lan);
                    dislikeBtn.setVisibility(View.VISIBLE);
                    // The guide starts only when a listener is set and the GUIDEVIDEOHISTORY
                    // preference is still false; it scrolls to this row and posts an ErrorRunnable
                    // with action 13 after 500 ms.
                    if (this.guideListener != null) {
                        if (!(Boolean.valueOf(SpConfig.getPrefs().getBoolean("GUIDEVIDEOHISTORY", false)))) {
                            ItemCallbackHolder listener = (ItemCallbackHolder) this.guideListener;
                            if (!(Boolean.valueOf(SpConfig.getPrefs().getBoolean("GUIDEVIDEOHISTORY", false)))) {
                                listener.fragment.binding.videoHistory.smoothScrollToPosition(position);
                                listener.fragment.binding.videoHistory.postDelayed(new ErrorRunnable(listener, 13), 500L);
                            }
                        }
                    }
                } else if (item.videoLikeOrDislike == 2) {//不喜欢
                    evaluateLayout.setVisibility(View.VISIBLE);
                    likeBtn.setImageResource(R.mipmap.home_zan);
                    likeBtn.setVisibility(View.GONE);
                    dislikeBtn.setImageResource(R.mipmap.home_lan_s);
                    dislikeBtn.setVisibility(View.VISIBLE);
                } else {
                    evaluateLayout.setVisibility(View.GONE);
                }
            }
            // Applies the finished style: completion text, green tint, and a background that
            // depends on whether the bar's style is 1. requestLayout and postInvalidate make the
            // bar redraw with these changes.
            progressBar0.percentText.setText("转换完成");
            progressBar0.progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#3B953B")));
            int indicatorBackground = progressBar0.style == 1 ? R.drawable.shape_corner_solid_green_stroke_14dp_2dp : R.drawable.shape_corner_solid_green_stroke_10dp_1dp;
            progressBar0.tipLayout.setBackgroundResource(indicatorBackground);
            progressBar0.requestLayout();
            progressBar0.postInvalidate();
        } else {
            // Any other state hides the status icon, schedule button and tools bar.
            statusIcon.setVisibility(View.INVISIBLE);
            scheduleText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        titleTxt.setText(item.title);
        String addTime = item.addTime;
        // addTime is parsed as dash-separated date and time in the CHINA locale and shown again
        // with slashes instead of dashes.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date;
        try {
            // A parse failure leaves date null, and the raw addTime is then shown unformatted.
            date = format.parse(addTime);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        addTimeTxt.setText(date != null ? new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date) : addTime);
        // An empty or null cover falls back to the bundled default background.
        if (!TextUtils.isEmpty(item.videoCover)) {
            ImageLoader.loadImageWithCrop(hostContext, thumbnail, item.videoCover, true);
        } else {
            ImageLoader.loadImageWithCrop(hostContext, thumbnail, R.mipmap.video_default_bg, true);
        }

        // The download state picks which of the two bottom layouts shows; a row that is
        // downloading shows its percentage in the text and in the bar.
        if (item.isDownLoading()) {
            downloadLayout.setVisibility(View.VISIBLE);
            cl_normal_video.setVisibility(View.GONE);
            downloadTextView.setText(item.downloadProgress + "% 下载中...");
            progressBar1.setProgress(item.downloadProgress);
            downloadRetry.setVisibility(View.GONE);
            downloadRetry.setSelected(false);
        } else if (item.isDownLoadFail()) {
            downloadLayout.setVisibility(View.GONE);
            cl_normal_video.setVisibility(View.VISIBLE);
            downloadRetry.setVisibility(View.VISIBLE);
            // Selection is set through a runnable posted to the retry view, after it has been made
            // visible.
            downloadRetry.post(new SelectViewRunnable(downloadRetry));
        } else {
            // Cleared here so that a reused row does not keep the selected state from an earlier
            // failed download.
            downloadRetry.setSelected(false);
            downloadLayout.setVisibility(View.GONE);
            cl_normal_video.setVisibility(View.VISIBLE);
            downloadRetry.setVisibility(View.GONE);
        }

        // The member layout is hidden whenever UserManage.isWaterMarkAudit returns true.
        if (UserManage.isWaterMarkAudit()) {
            vipLayout.setVisibility(View.GONE);
        } else {
            vipLayout.setVisibility(View.VISIBLE);
        }
        // 选框
        selectContainer.setOnClickListener(new VideoSelectClickListener(this, item, selectCheckbox));
        scheduleText.setOnClickListener(new VideoScheduleClickListener(this, item));
        //分享
        shareText.setOnClickListener(new VideoShareClickListener(this, item));
        //删除
        deleteBtn.setOnClickListener(new VideoHistoryClickListener(this, item));
        //打开视频
        openBtn.setOnClickListener(new VideoOpenClickListener(this, item));
        //重试
        retryBtn.setOnClickListener(new VideoRetryClickListener(this, item));
        //调整字幕
        adjustText.setOnClickListener(new ChangeBoardClickListener(this, item));
        //视频详情
        thumbnailContainer.setOnClickListener(new VideoTaskClickListener(this, item));
        //失败详情
        failMsg.setOnClickListener(new VideoDetailClickListener(this, item));
        //喜欢不喜欢
        likeBtn.setOnClickListener(
                new VideoCoverClickListener(dislikeBtn, likeBtn, item, this)
        );
        // The dislike listener also receives the position, while the like listener receives only
        // the views, item and adapter.
        dislikeBtn.setOnClickListener(
                new FeedbackClickListener(position, likeBtn, dislikeBtn, item, this)
        );
    }

    @Override
    public final int getLayoutId(int type) {
        return R.layout.item_ai_video_history_layout;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    /**
     * Declares no methods; it serves only as the type of the constructor's callback.
     */
    public interface DetailView {
    }

    /**
     * Its implementation is expected to be the fragment's ItemCallbackHolder, which convert casts
     * it to before starting the guide.
     */
    public interface GuideListener {
        void onItemAction(int action, VideoDetailEntity entity, String value);

        void onClickRetryVideo(VideoDetailEntity entity);
    }
}
