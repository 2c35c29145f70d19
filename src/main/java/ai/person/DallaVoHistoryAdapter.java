/*
 * Binds generation-task history rows for a person-video feature and tracks selection state for an
 * edit mode. Each row shows exactly one of four status panels, chosen from taskStatus: queued (0),
 * generating (50), success (100) or failed (any value above 100). In edit mode a check area and
 * checkbox appear, and rows that are generating cannot be selected. Every bind attaches new play,
 * select and retry listeners holding this adapter and the row's entity. Those listeners read
 * editMode and listener back from the adapter.
 */
package ai.person;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter;
import app.app.AppInitializer;
import app.quarolor.UrlSource;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.StorageUtils;
import com.privatro.libaiperson.R;
import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class DallaVoHistoryAdapter extends BaseAdapter<DallaVoHistoryItemEntity> {
    @Override
    public int[] getItemMargins() {
        // An empty array, so the base adapter is given no item margins.
        return new int[0];
    }

    public static final int TASK_STATUS_QUEUE = 0;//排队中
    public static final int TASK_STATUS_GENERATING = 50;//制作中
    /**
     * Any status greater than this value is shown as a failure in convert, so failures have no
     * single constant.
     */
    public static final int TASK_STATUS_SUCCESS = 100;//制作成功


    /**
     * Implemented by the hosting screen so that selection changes can refresh its delete button.
     */
    public interface AdapterListener {
        void updateDeleteButton();
    }

    public AdapterListener listener;
    /**
     * Read by convert and by the click listeners. While it is true, taps select rows instead of
     * playing or retrying.
     */
    public boolean editMode;

    public DallaVoHistoryAdapter(FragmentActivity activity, AdapterListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * While this is true, convert forces every non-generating row to checked on each bind,
     * whatever that row's own flag was before.
     */
    public boolean allSelected;//全选标记


    //全选
    public void setAllSelected(boolean checked) {
        // Calling with the current value does nothing, which avoids a needless full refresh.
        if (checked == allSelected) {
            return;
        }
        if (!checked) {//取消全选
            allSelected = false;
            for (DallaVoHistoryItemEntity item : data) {
                item.checked = false;
            }
        } else {//全选
            for (DallaVoHistoryItemEntity item : data) {
                // Rows that are generating stay unchecked, so a select-all never includes a task
                // that is still being made.
                if (item.taskStatus != TASK_STATUS_GENERATING) {//不选制作中的条目
                    item.checked = true;
                }
            }
            allSelected = true;
        }
        // Refreshes every row so the checkboxes pick up the new entity flags.
        notifyDataSetChangedOnMain();
    }

    /**
     * 填充
     */
    @Override
    public void convert(BaseViewHolder holder, DallaVoHistoryItemEntity entity, int position) {

        ConstraintLayout clInline = holder.getView(R.id.container_inline);
        TextView tvInline = holder.getView(R.id.tv_inline);

        ConstraintLayout clMaking = holder.getView(R.id.container_making);
        TextView tvMaking = holder.getView(R.id.tv_making);

        ConstraintLayout clFailed = holder.getView(R.id.container_failed);
        TextView tvRetry = holder.getView(R.id.tv_retry);
        TextView tvFailed = holder.getView(R.id.tv_failed);

        ConstraintLayout clSuccess = holder.getView(R.id.container_success);
        ImageView imgNormalPic = holder.getView(R.id.img_normal_pic);
        View viewCheckArea = holder.getView(R.id.view_check_area);
        View viewCoverBg = holder.getView(R.id.view_cover_bg);

        ConstraintLayout clCharacterFailed = holder.getView(R.id.container_character_failed);
        ImageView imgPeople = holder.getView(R.id.img_people);
        TextView tvFailReason = holder.getView(R.id.tv_fail_reason);


        TextView tvDate = holder.getView(R.id.tv_video_date_time);
        CheckBox checkBox = holder.getView(R.id.cb_img_video_edit);

        tvDate.setText(TextUtils.isEmpty(entity.retryTime) ? "" : entity.retryTime);


        // Outside edit mode the check controls are hidden and the entity's checked flag is left as
        // it is.
        if (editMode) {
            viewCheckArea.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.VISIBLE);

            if (entity.taskStatus != TASK_STATUS_GENERATING) {
                checkBox.setButtonDrawable(AppInitializer.getCurrentActivity().getDrawable(com.privatro.baselib.R.drawable.selector_history_edit_enabled));

                // A row stays unchecked only when neither select-all nor its own flag is set.
                // Otherwise it is marked checked in both the entity and the checkbox.
                if (!allSelected && !entity.checked) {
                    entity.checked = false;
                    checkBox.setChecked(false);
                } else {
                    entity.checked = true;
                    checkBox.setChecked(true);
                }

            } else {
                // Generating rows are forced unchecked and get the disabled drawable, so they can
                // never be deleted.
                entity.checked = false;
                checkBox.setButtonDrawable(context.getDrawable(com.privatro.baselib.R.mipmap.sel_pic_d));
            }
        } else {
            viewCheckArea.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
        }

        // Exactly one status container is made visible per branch. A status that matches no branch
        // (for example, one between 0 and 100 other than 50) leaves the visibilities from the
        // recycled view.
        if (entity.taskStatus == TASK_STATUS_QUEUE) {//排队中
            loadCover(entity, imgNormalPic, viewCoverBg);

            clInline.setVisibility(View.VISIBLE);
            clMaking.setVisibility(View.GONE);
            clFailed.setVisibility(View.GONE);
            clSuccess.setVisibility(View.GONE);
            clCharacterFailed.setVisibility(View.GONE);

            //waitTime单位秒
            int waitingMinute = AppUtils.toBigDecimal(entity.waitTime)
                    .divide(AppUtils.toBigDecimal(60), 0, RoundingMode.DOWN)
                    .intValue();

            // A queue length of 0 or less is shown as 1, so the text never reports an empty queue
            // or a zero wait.
            String queueNumString = entity.queueLeng <= 0 ? "1" : entity.queueLeng + "";
            String waitingMinuteString = waitingMinute <= 0 ? "1" : waitingMinute + "";
            tvInline.setText(AppInitializer.getCurrentActivity().getString(R.string.format_ai_person_queue_num_min, queueNumString, waitingMinuteString));

        } else if (entity.taskStatus == TASK_STATUS_GENERATING) {//制作中
            loadCover(entity, imgNormalPic, viewCoverBg);

            clInline.setVisibility(View.GONE);
            clMaking.setVisibility(View.VISIBLE);
            clFailed.setVisibility(View.GONE);
            clSuccess.setVisibility(View.GONE);
            clCharacterFailed.setVisibility(View.GONE);

            //generateTime单位秒
            int makingMinute = AppUtils.toBigDecimal(entity.generateTime)
                    .divide(AppUtils.toBigDecimal(60), 0, RoundingMode.DOWN)
                    .intValue();

            String makingMinuteString = makingMinute <= 0 ? "1" : makingMinute + "";
            tvMaking.setText(AppInitializer.getCurrentActivity().getString(R.string.format_ai_person_making_num_min, makingMinuteString));
        } else if (entity.taskStatus == TASK_STATUS_SUCCESS) {//制作成功
            // The two branches differ only in the last argument to loadImageOptional, which is
            // false for the channel UserManage flags and true otherwise.
            if (UserManage.isTiaoshiChannel()) {
                ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), imgNormalPic, entity.pic_url, false);
            } else {
                ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), imgNormalPic, entity.pic_url, true);
            }

            clInline.setVisibility(View.GONE);
            clMaking.setVisibility(View.GONE);
            clFailed.setVisibility(View.GONE);
            clSuccess.setVisibility(View.VISIBLE);
            viewCoverBg.setVisibility(View.GONE);
            clCharacterFailed.setVisibility(View.GONE);
        } else if (entity.taskStatus > TASK_STATUS_SUCCESS) {//制作失败
            loadCover(entity, imgNormalPic, viewCoverBg);
            clInline.setVisibility(View.GONE);
            clMaking.setVisibility(View.GONE);
            clFailed.setVisibility(View.VISIBLE);
            clSuccess.setVisibility(View.GONE);
            clCharacterFailed.setVisibility(View.GONE);

            // Retry is offered only when both conditions hold: addTime is within the last 48 hours
            // and canRetry equals 1.
            if (UserManage.isWithin48Hours(entity.addTime)) {
                if (entity.canRetry == 1) {
                    tvRetry.setVisibility(View.VISIBLE);
                } else {
                    tvRetry.setVisibility(View.GONE);
                }

            } else {
                tvRetry.setVisibility(View.GONE);
            }

            tvFailed.setText(entity.failReason);
        }

        // Listeners are rebuilt on every bind, so a recycled view always acts on the entity it
        // currently shows.
        clSuccess.setOnClickListener(new PlayClickListener(this, entity));
        viewCheckArea.setOnClickListener(new SelectClickListener(this, entity, checkBox));
        tvRetry.setOnClickListener(new RetryClickListener(this, entity));
    }

    /**
     * 布局
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_person_record;
    }

    /**
     * 加载本地存储的视频封面图
     */
    public static void loadCover(DallaVoHistoryItemEntity item, ImageView imageView, View coverBg) {
        // The cover is read from a local file keyed by taskId. When the file is missing, the image
        // is cleared with resource id 0 and the cover background is hidden.
        String path = UrlSource.getLocalCoverPath(item.taskId);
        if (!UrlSource.isFileExists(path)) {
            coverBg.setVisibility(View.GONE);
            imageView.setImageResource(0);
            return;
        }

        try {
            coverBg.setVisibility(View.GONE);
            // 解码 Bitmap
            Bitmap originalBitmap = BitmapFactory.decodeFile(path);
            // 压缩 Bitmap
            Bitmap compressedBitmap = StorageUtils.compressBitmap(AppInitializer.getCurrentActivity(), originalBitmap);
            // 设置压缩后的 Bitmap 到 ImageView
            imageView.setImageBitmap(compressedBitmap);
        } catch (Exception e) {
            // If decoding or compressing throws, the cover background is shown and the same file
            // path is handed to ImageLoader as a fallback.
            coverBg.setVisibility(View.VISIBLE);
            ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), imageView, path, true);
        }
    }

}
