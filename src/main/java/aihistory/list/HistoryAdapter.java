/*
 * Binds AI history entities into list rows and keeps a per-item selection state for an edit mode.
 * convert picks one of four row containers from taskStatus (0, 50, 100, above 100) and fills its
 * text or cover. It then attaches four click listeners that hold this adapter and the row's item,
 * so they read editMode, listener and the item's checked flag at click time rather than at bind
 * time. setAllChecked and convert both write item.checked, and while edit mode is on convert
 * leaves no status-50 item checked. findPendingItem scans data for the first queued or in-progress
 * task.
 */
package aihistory.list;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.privatro.baselib.entities.aihistory.AiHistoryItemEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libaihistory.R;

import java.math.RoundingMode;
import java.util.Iterator;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.app.AppInitializer;
import app.aitool.model.AiFeatureTab;

public final class HistoryAdapter extends BaseAdapter {
    /**
     * When true, rows show the check area and taps toggle selection instead of opening items;
     * convert only reads it, so a change shows up only after the rows are bound again.
     */
    public boolean editMode = false;
    /**
     * Select-all flag; while it is true and edit mode is on, convert marks every bound row whose
     * status is not 50 as checked, even if that item's own flag was false.
     */
    public boolean allChecked = false;
    /**
     * The click listeners cast this to AiShortDramaHistoryFragment, so it must be that fragment;
     * null turns off opening, retry and delete-button updates.
     */
    public ItemActionListener listener;

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public final int getLayoutId(int viewType) {
        // Every view type uses the same row layout, so viewType is ignored.
        return R.layout.item_ai_history_data_layoout;
    }

    public interface ItemActionListener {
        void openHistoryItem(AiHistoryItemEntity item);
    }

    public HistoryAdapter(FragmentActivity fragmentActivity, ItemActionListener itemActionListener) {
        super(fragmentActivity);
        this.listener = itemActionListener;
    }

    /** Returns the first item that is still queued (0) or being made (50), or null. */
    public final AiHistoryItemEntity findPendingItem() {
        // Returns on the first match in list order, so with several pending tasks only the
        // earliest one in data is reported; an empty list gives null.
        Iterator it = this.data.iterator();
        while (it.hasNext()) {
            AiHistoryItemEntity item = (AiHistoryItemEntity) it.next();
            int status = item.taskStatus;
            if (status == 0 || status == 50) {
                return item;
            }
        }
        return null;
    }

    public final void setAllChecked(boolean checked) {
        // Returns early when the flag already has the requested value, so no rebind happens and
        // items checked one by one are left alone by a repeated call.
        if (checked == this.allChecked) {
            return;
        }
        // Clearing unchecks every item, including ones the user checked individually.
        if (!checked) {
            this.allChecked = false;
            Iterator it = this.data.iterator();
            while (it.hasNext()) {
                ((AiHistoryItemEntity) it.next()).checked = false;
            }
        } else {
            // Items still being made cannot be selected
            Iterator it = this.data.iterator();
            // Status-50 items keep whatever checked value they had; convert sets them to false on
            // the next bind in edit mode.
            while (it.hasNext()) {
                AiHistoryItemEntity item = (AiHistoryItemEntity) it.next();
                if (item.taskStatus != 50) {
                    item.checked = true;
                }
            }
        }
        this.allChecked = checked;
        // Rebinds all rows so convert applies the checkbox state from the updated flags.
        notifyDataSetChangedOnMain();
    }

    @Override
    @SuppressLint({"StringFormatMatches"})
    public final void convert(BaseViewHolder holder, Object data, int position) {
        // All views are looked up again on every bind; rows are recycled, so each status branch
        // below sets the visibility of all four containers to clear a previous item's state.
        AiHistoryItemEntity item = (AiHistoryItemEntity) data;
        View inlineContainer = holder.getView(R.id.container_inline);
        TextView inlineText = holder.getView(R.id.tv_inline);
        View makingContainer = holder.getView(R.id.container_making);
        TextView makingText = holder.getView(R.id.tv_making);
        View failedContainer = holder.getView(R.id.container_failed);
        View retryView = holder.getView(R.id.tv_retry);
        View howToChoiceView = holder.getView(R.id.tv_how_to_choice);
        TextView failedText = holder.getView(R.id.tv_failed);
        View successContainer = holder.getView(R.id.container_success);
        ImageView playIcon = holder.getView(R.id.img_video_play);
        ImageView coverImage = holder.getView(R.id.img_normal_pic);
        View checkArea = holder.getView(R.id.view_check_area);
        TextView dateTimeText = holder.getView(R.id.tv_video_date_time);
        CheckBox checkBox = holder.getView(R.id.cb_img_video_edit);
        TextView titleText = holder.getView(R.id.tv_video_title);
        // The title view is hidden when the title is null or empty.
        if (TextUtils.isEmpty(item.title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(item.title);
        }
        // A null addTime is shown as empty text.
        dateTimeText.setText(TextUtils.isEmpty(item.addTime) ? "" : item.addTime);
        if (this.editMode) {
            checkArea.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.VISIBLE);
            // Status-50 items get a different drawable and are forced unchecked; other items take
            // allChecked or their own flag, and the result is written back so the item's flag
            // matches what is shown.
            if (item.taskStatus != 50) {
                checkBox.setButtonDrawable(AppInitializer.getCurrentActivity().getDrawable(com.privatro.baselib.R.drawable.selector_history_edit_enabled));
                if (this.allChecked || item.checked) {
                    item.checked = true;
                    checkBox.setChecked(true);
                } else {
                    item.checked = false;
                    checkBox.setChecked(false);
                }
            } else {
                item.checked = false;
                checkBox.setButtonDrawable(this.context.getDrawable(com.privatro.baselib.R.mipmap.sel_pic_d));
            }
        } else {
            // Outside edit mode the checkbox is hidden, but item.checked is left unchanged.
            checkArea.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
        }
        int taskStatus = item.taskStatus;
        if (taskStatus == 0) {
            inlineContainer.setVisibility(View.VISIBLE);
            makingContainer.setVisibility(View.GONE);
            failedContainer.setVisibility(View.GONE);
            successContainer.setVisibility(View.GONE);
            // waitTime is divided by 60 and truncated: 150 gives 2, and 45 gives 0, which is shown
            // as 1 below.
            int waitMinutes = AppUtils.toBigDecimal(Integer.valueOf(item.waitTime)).divide(AppUtils.toBigDecimal(60), 0, RoundingMode.DOWN).intValue();
            // A zero or negative queue length or minute count is shown as 1, so the text never
            // reads 0; for example queueLeng 0 with waitTime 45 shows a queue of 1 and 1 minute.
            String queueText = item.queueLeng > 0 ? item.queueLeng+"" :"1";
            String minutesText = waitMinutes > 0 ? waitMinutes+"" : "1";
            inlineText.setText(AppInitializer.getCurrentActivity().getString(R.string.format_ai_sing_queue_num_min, queueText, minutesText));
        } else if (taskStatus == 50) {
            inlineContainer.setVisibility(View.GONE);
            makingContainer.setVisibility(View.VISIBLE);
            failedContainer.setVisibility(View.GONE);
            successContainer.setVisibility(View.GONE);
            // Uses the same truncating division on generateTime: 119 gives 1, and anything under
            // 60 gives 0, which is shown as 1.
            int makingMinutes = AppUtils.toBigDecimal(Integer.valueOf(item.generateTime)).divide(AppUtils.toBigDecimal(60), 0, RoundingMode.DOWN).intValue();
            makingText.setText(AppInitializer.getCurrentActivity().getString(R.string.format_ai_sing_making_num_min, makingMinutes > 0 ? String.valueOf(makingMinutes) : "1"));
        } else if (taskStatus == 100) {
            // Only in the isTiaoshiChannel case is a first frame taken from videoUrl when there is
            // no cover; otherwise videoCover goes to the loader even when it is empty.
            if (UserManage.isTiaoshiChannel()) {
                if (TextUtils.isEmpty(item.videoCover)) {
                    coverImage.setImageBitmap(VideoFrameManager.getInstance().getFirstFrame(item.videoUrl));
                } else {
                    ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), coverImage, item.videoCover, true);
                }
            } else {
                ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), coverImage, item.videoCover, true);
            }
            inlineContainer.setVisibility(View.GONE);
            makingContainer.setVisibility(View.GONE);
            failedContainer.setVisibility(View.GONE);
            successContainer.setVisibility(View.VISIBLE);
            // resultType 1 hides the play icon; any other value shows it.
            if (item.resultType == 1) {
                playIcon.setVisibility(View.GONE);
            } else {
                playIcon.setVisibility(View.VISIBLE);
            }
        } else if (taskStatus > 100) {
            inlineContainer.setVisibility(View.GONE);
            makingContainer.setVisibility(View.GONE);
            failedContainer.setVisibility(View.VISIBLE);
            successContainer.setVisibility(View.GONE);
            // Retry is offered only when isWithin48Hours accepts addTime and canRetry is 1; both
            // other paths hide it explicitly so a recycled row does not keep it.
            if (UserManage.isWithin48Hours(item.addTime)) {
                if (item.canRetry == 1) {
                    retryView.setVisibility(View.VISIBLE);
                } else {
                    retryView.setVisibility(View.GONE);
                }
            } else {
                retryView.setVisibility(View.GONE);
            }
            failedText.setText(item.failReason);
            // On the AI_PIC_SING tab the help link shows only for auditStatus 11 or 12; 10 or 13,
            // for example, hide it.
            if (item.pageTabId == AiFeatureTab.AI_PIC_SING.id) {
                int auditStatus = item.auditStatus;
                if (auditStatus <= 10 || auditStatus >= 13) {
                    howToChoiceView.setVisibility(View.GONE);
                } else {
                    howToChoiceView.setVisibility(View.VISIBLE);
                }
            } else {
                howToChoiceView.setVisibility(View.GONE);
            }
        }
        // Listeners are recreated on every bind, so each one captures the item now bound to this
        // recycled row.
        successContainer.setOnClickListener(new HistoryItemClickListener(this, item));
        checkArea.setOnClickListener(new HistoryCheckBoxClickListener(this, item, checkBox));
        retryView.setOnClickListener(new RetryClickListener(this, item));
        howToChoiceView.setOnClickListener(new HowToChoiceClickListener());
    }
}
