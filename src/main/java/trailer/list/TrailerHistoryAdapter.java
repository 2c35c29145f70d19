/*
 * Binds each video record in the trailer history list to a row of item_ai_trailer_history_layout
 * and attaches fresh click listeners to the row's buttons. convert first resets the views that are
 * shown conditionally, then picks one status branch (failed, unavailable or successful) and one
 * download branch, and finally fills in the title, time, cover and watermark. Selection is shared
 * state: selectMode and allChecked live on the adapter, and each entity carries its own checked
 * flag, which convert and setAllChecked keep in step. The listeners read selectMode, callback and
 * host from this adapter at click time.
 */
package trailer.list;

import android.app.Application;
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

import app.util.ActivityContextHelper;

import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.MediaTask;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.widgets.AiBoxTrailerConvertProgressBar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

/**
 * Rows come from the inherited data list, and every element is cast to VideoDetailEntity, so the
 * list must hold only that type.
 */
public final class TrailerHistoryAdapter extends BaseAdapter {
    /**
     * Within this class it changes only through setAllChecked. While it is true, convert marks
     * every row it binds as checked.
     */
    public boolean allChecked;
    public final Context context;
    /**
     * May be null; the row listeners then ignore taps, even those that never call it.
     */
    public ItemCallback callback;
    /**
     * Several row listeners cast this to TrailerListFragment, so any other Host implementation
     * makes those taps throw ClassCastException.
     */
    public final Host host;
    /**
     * When true, convert shows the checkbox overlay, and the open, retry, popup and board-change
     * listeners return without acting.
     */
    public boolean selectMode;

    public TrailerHistoryAdapter(FragmentActivity activity, Host host) {
        super(activity);
        Context activityContext = ActivityContextHelper.getContext(activity);
        this.context = activityContext;
        this.host = host;
    }

    public interface Host {
    }

    /** What the list's host does with a row: send feedback on it, or open it. */
    public interface ItemCallback {
        void onFeedback(int action, VideoDetailEntity video, String comment);

        void onItemClick(VideoDetailEntity video);
    }

    /** Opens the ordinary feedback window for a row; its answer comes back through FeedbackCallback. */
    public final void showFeedbackDialog(ImageView normalView, ImageView checkedView, VideoDetailEntity entity) {
        DialogUtils.showFeedbackWindow(3, new FeedbackCallback(normalView, checkedView, entity, this));
    }

    /**
     * Records the outcome on the entity and redraws only its row. data.indexOf matches by equals,
     * so an entity no longer in the list (index -1) changes state but refreshes nothing.
     */
    public final void setDownloadResult(VideoDetailEntity entity, boolean success) {
        if (success) {
            entity.setDownLoadSuccess();
        } else {
            entity.setDownLoadFail();
        }
        int index = this.data.indexOf(entity);
        if (index >= 0) {
            this.notifyItemChangedOnMain(index);
        }
    }

    /**
     * Sets every entity's checked flag to the given value and redraws the whole list on the main
     * thread. Passing the current value returns at once, so calling setAllChecked(true) twice
     * walks the list only once.
     */
    public final void setAllChecked(boolean checked) {
        if (checked == this.allChecked) {
            return;
        }
        // Both branches write to every entity, so false also clears rows that were checked one by
        // one.
        if (!checked) {
            this.allChecked = false;
            Iterator iterator = this.data.iterator();
            while (iterator.hasNext()) {
                VideoDetailEntity entity = (VideoDetailEntity) iterator.next();
                entity.checked = false;
            }
        } else {
            Iterator iterator = this.data.iterator();
            while (iterator.hasNext()) {
                VideoDetailEntity entity = (VideoDetailEntity) iterator.next();
                entity.checked = true;
            }
        }

        this.allChecked = checked;
        this.notifyDataSetChangedOnMain();
    }

    /**
     * Runs on each bind of a recycled holder, so every view that is touched conditionally must be
     * reset first or set explicitly in each branch.
     */
    @Override
    public final void convert(BaseViewHolder holder, Object obj, int position) {
        VideoDetailEntity entity = (VideoDetailEntity) obj;
        ImageView coverImageView = holder.getView(R.id.cover_img);
        FrameLayout imageLayout = holder.getView(R.id.cover_manage);
        TextView titleTextView = holder.getView(R.id.tv_item_video_title);
        TextView timeTextView = holder.getView(R.id.tv_video_born_time);
        ImageView visibilityImageView = holder.getView(R.id.img_history_more);
        TextView downloadLogTextView = holder.getView(R.id.tv_check_born);
        ImageView taskIcon = holder.getView(R.id.img_time_tag);
        TextView durationTextView = holder.getView(R.id.tv_video_duration);
        LinearLayout durationLayout = holder.getView(R.id.linear_video_tools);
        LinearLayout convertLayout = holder.getView(R.id.linear_video_born_failed);
        TextView shareTextView = holder.getView(R.id.tv_share);
        TextView videoEffectTextView = holder.getView(R.id.tv_check_video);
        TextView videoActionTextView = holder.getView(R.id.tv_save_1);
        TextView videoRetryTextView = holder.getView(R.id.tv_retry);
        RelativeLayout downloadLayout = holder.getView(R.id.rl_record);
        ImageView selectImageView = holder.getView(R.id.btn_good);
        ImageView deleteImageView = holder.getView(R.id.btn_rubbish);
        CheckBox checkBox = holder.getView(R.id.sel_video);
        View selectLayout = holder.getView(R.id.v_edit_m);
        View changeTrailerBoardTextView = holder.getView(R.id.tv_change_frame);
        View adjustFlagImageView = holder.getView(R.id.jg_view);
        AiBoxTrailerConvertProgressBar convertProgressBar = holder.getView(R.id.ai_box_progress_bar);
        ConstraintLayout downloadDefaultLayout = holder.getView(R.id.c_share_save);
        ConstraintLayout downloadingLayout = holder.getView(R.id.c_download_view);
        TextView downloadingTextView = holder.getView(R.id.tv_download_progress);
        ProgressBar downloadingProgressBar = holder.getView(R.id.p_progressbar);
        TextView downloadingBackgroundTextView = holder.getView(R.id.tv_download_fail_reason);
        ConstraintLayout waterMarkLayout = holder.getView(R.id.c_master_m);

        // These resets matter because only the failed and unavailable branches reopen the convert
        // layout, and only the successful branch may show the adjust flag and the board-change
        // button.
        convertLayout.setVisibility(View.GONE);
        durationTextView.setText("");
        adjustFlagImageView.setVisibility(View.GONE);
        changeTrailerBoardTextView.setVisibility(View.GONE);
        if (selectMode) {
            selectLayout.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.VISIBLE);
            // allChecked overrides the row's own flag and is copied into it, so the entity keeps
            // what the checkbox shows; when allChecked is false, the row shows its own flag.
            if (allChecked || entity.checked) {
                entity.checked = true;
                checkBox.setChecked(true);
            } else {
                entity.checked = false;
                checkBox.setChecked(false);
            }
        } else {
            selectLayout.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
        }
        // The branches are tested in this order, so a video that is both failed and unavailable
        // shows the fail reason and the log link, not the expired bar. A row that is neither
        // failed, unavailable nor successful gets only the resets above.
        if (entity.isFail()) {
            taskIcon.setVisibility(View.INVISIBLE);
            convertLayout.setVisibility(View.VISIBLE);
            convertProgressBar.setMaxProgress(100);
            convertProgressBar.updateProgress(100, true, entity.failReason);
            durationLayout.setVisibility(View.GONE);
            downloadLogTextView.setVisibility(View.VISIBLE);
            // The retry button appears only when canRetry is exactly 1; any other value hides it.
            if (entity.canRetry == 1) {
                videoRetryTextView.setVisibility(View.VISIBLE);
            } else {
                videoRetryTextView.setVisibility(View.GONE);
            }
            downloadLayout.setVisibility(View.GONE);
        } else if (UserManage.isVideoUnavailable(entity)) {
            taskIcon.setVisibility(View.INVISIBLE);
            convertLayout.setVisibility(View.VISIBLE);
            convertProgressBar.setMaxProgress(100);
            convertProgressBar.setExpireProgress(100);
            durationLayout.setVisibility(View.GONE);
            downloadLogTextView.setVisibility(View.GONE);
            if (entity.canRetry == 1) {
                videoRetryTextView.setVisibility(View.VISIBLE);
            } else {
                videoRetryTextView.setVisibility(View.GONE);
            }
            downloadLayout.setVisibility(View.GONE);
        } else if (entity.isSuccess()) {
            taskIcon.setVisibility(View.VISIBLE);
            convertProgressBar.setMaxProgress(100);
            convertProgressBar.setProgress(100);
            durationTextView.setText(AppUtils.formatDuration(AppUtils.toLong(entity.duration)));
            durationLayout.setVisibility(View.VISIBLE);
            downloadLogTextView.setVisibility(View.GONE);
            videoActionTextView.setVisibility(View.VISIBLE);
            downloadLayout.setVisibility(View.VISIBLE);
            // Local videos hide both preview and board change. For other videos, the board-change
            // button shown just above is kept only when isOpenAdjust is 1, together with the
            // adjust flag.
            if (entity.isLocation) {
                videoEffectTextView.setVisibility(View.GONE);
                changeTrailerBoardTextView.setVisibility(View.GONE);
            } else {
                videoEffectTextView.setVisibility(View.VISIBLE);
                changeTrailerBoardTextView.setVisibility(View.VISIBLE);
                if (entity.isOpenAdjust == 1) {
                    adjustFlagImageView.setVisibility(View.VISIBLE);
                    changeTrailerBoardTextView.setVisibility(View.VISIBLE);
                } else {
                    adjustFlagImageView.setVisibility(View.GONE);
                    changeTrailerBoardTextView.setVisibility(View.GONE);
                }
            }
            // The finished bar is restyled directly: it gets a green tint and an indicator
            // background chosen by styleType, the 14dp shape when styleType is 1 and the 10dp
            // shape otherwise.
            convertProgressBar.statusText.setText("转换完成");
            convertProgressBar.progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#3B953B")));
            int indicatorBackground = convertProgressBar.styleType == 1 ? R.drawable.shape_corner_solid_green_stroke_14dp_2dp : R.drawable.shape_corner_solid_green_stroke_10dp_1dp;
            convertProgressBar.progressIndicatorLayout.setBackgroundResource(indicatorBackground);
            // Because the bar's inner views were changed directly, it is asked to remeasure and
            // redraw.
            convertProgressBar.requestLayout();
            convertProgressBar.postInvalidate();
        }

        // An empty title falls back to the script title on the task record; if there is no record,
        // the row shows no title.
        String title = entity.title;
        if (TextUtils.isEmpty(title)) {
            TrailerTaskEntity trailerTaskEntity = UserManage.getTrailerTaskEntity(entity.taskId);
            if (trailerTaskEntity != null) {
                title = trailerTaskEntity.getScriptTitle();
                TextUtils2.logConcat("记录的标题 = ", title);
            }
        }
        titleTextView.setText(title);

        String addTime = entity.addTime;
        ArrayList sharedList = AppUtils.sharedList;
        // addTime is parsed in dash form and shown in slash form with the same fields. A value
        // that cannot be parsed prints the stack trace and leaves the time blank.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date;
        try {
            date = format.parse(addTime);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        timeTextView.setText(date == null ? "" : new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date));

        // The cover is the stored cover URL if there is one, otherwise a MediaTask built from the
        // video URL, otherwise the default image.
        String videoCover = entity.videoCover;
        if (TextUtils.isEmpty(videoCover)) {
            String videoUrl = entity.videoUrl;
            if (TextUtils.isEmpty(videoUrl)) {
                ImageLoader.loadImageWithCrop(this.context, coverImageView, R.mipmap.video_default_bg, true);
            } else {
                // The MediaTask receives this adapter, the entity and the image view, and runs on
                // an executor thread rather than in convert.
                ExecutorService executorService = Executors.newCachedThreadPool();
                executorService.submit(new MediaTask(this, entity, coverImageView, 2));
            }
        } else {
            ImageLoader.loadImageWithCrop(this.context, coverImageView, entity.videoCover, true);
            // When a cover is present, the task record's schedule image is set to it and written
            // to the database on every bind.
            TrailerTaskEntity trailerTaskEntity = UserManage.getTrailerTaskEntity(entity.taskId);
            if (trailerTaskEntity != null) {
                trailerTaskEntity.setScheduleImgUrl(entity.videoCover);
                // The DAO session is opened from the application context if nothing has opened it
                // yet, so the update below never sees a null session.
                if (DbMigrationHelper.daoSession == null) {
                    Application myApplication = ActivityFinisher.getInstance().application;
                    Context appContext = ActivityContextHelper.getAppContext(myApplication);
                    DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(appContext);
                }
                DbMigrationHelper.daoSession.trailerTaskDao.update(trailerTaskEntity);
            }
        }
        // While downloading, the row shows the percentage and the progress bar; for example, a
        // downloadProgress of 42 gives text starting "42%".
        if (entity.isDownLoading()) {
            downloadingLayout.setVisibility(View.VISIBLE);
            downloadDefaultLayout.setVisibility(View.GONE);
            downloadingTextView.setText(entity.downloadProgress + "% 下载中...");
            downloadingProgressBar.setProgress(entity.downloadProgress);
            downloadingBackgroundTextView.setVisibility(View.GONE);
            downloadingBackgroundTextView.setSelected(false);
        } else if (entity.isDownLoadFail()) {
            downloadingLayout.setVisibility(View.GONE);
            downloadDefaultLayout.setVisibility(View.VISIBLE);
            downloadingBackgroundTextView.setVisibility(View.VISIBLE);
            downloadingBackgroundTextView.post(new SelectRunnable(downloadingBackgroundTextView));
        } else {
            downloadingBackgroundTextView.setSelected(false);
            downloadingLayout.setVisibility(View.GONE);
            downloadDefaultLayout.setVisibility(View.VISIBLE);
            downloadingBackgroundTextView.setVisibility(View.GONE);
        }

        // The watermark area is hidden while isWaterMarkAudit returns true, and shown otherwise.
        if (UserManage.isWaterMarkAudit()) {
            waterMarkLayout.setVisibility(View.GONE);
        } else {
            waterMarkLayout.setVisibility(View.VISIBLE);
        }
        // The listeners are rebuilt on every bind, so each one carries the entity this row now
        // shows and replaces the listener from any earlier bind.
        selectLayout.setOnClickListener(new CheckClickListener(this, entity, checkBox));
        videoEffectTextView.setOnClickListener(new PreviewClickListener(this, entity));
        shareTextView.setOnClickListener(new ShareClickListener(this, entity));
        visibilityImageView.setOnClickListener(new PopupClickListener(this, entity));
        videoActionTextView.setOnClickListener(new OpenTrailerClickListener(this, entity));
        videoRetryTextView.setOnClickListener(new RetryClickListener(this, entity));
        changeTrailerBoardTextView.setOnClickListener(new ChangeBoardClickListener(this, entity));
        imageLayout.setOnClickListener(new ItemActionClickListener(this, entity));
        downloadLogTextView.setOnClickListener(new DetailClickListener(this, entity));
        selectImageView.setOnClickListener(new VisibilityClickListener(deleteImageView, selectImageView, entity, this));
        // Only the feedback listener also receives the position, fixed at bind time.
        deleteImageView.setOnClickListener(new FeedbackClickListener(position, selectImageView, deleteImageView, entity, this));
    }

    /**
     * Every view type uses the same row layout.
     */
    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_ai_trailer_history_layout;
    }

    /**
     * The array is empty, so no item margins are given.
     */
    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }
}
