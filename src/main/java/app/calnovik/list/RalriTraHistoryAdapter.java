/*
 * Adapter for the history list of sing tasks that binds CalnoVikHistoryItemEntity rows to
 * item_pic_sing_record. Each row shows one panel chosen by state: status 0 the queue panel, 50 the
 * making panel, 100 the success panel, and entries accepted by isFail the failure panel. editMode
 * and listener are shared with the row click handlers built in convert, which read them at tap
 * time to decide what a tap does. refreshItem merges task updates into existing rows in place, and
 * setAllChecked drives the select-all state used in edit mode.
 */
package app.calnovik.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libaipicsing.R;
import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.app.AppInitializer;

import debug.DebugLog;

import java.math.RoundingMode;
import java.util.Iterator;
import java.util.List;

public final class RalriTraHistoryAdapter extends BaseAdapter {
    /**
     * When true, convert marks every row whose status is not 50 as checked, even if its own flag
     * was false.
     */
    public boolean allChecked;
    /**
     * Context given at construction and used to load success covers; it is kept apart from the
     * base class's context field, which convert uses for drawables.
     */
    public Context activityContext;
    /**
     * Read by convert to show the check controls and by ItemCheckClickListener,
     * ItemPlayClickListener and RetryClickListener, which change or ignore taps while it is true.
     */
    public boolean editMode;
    /**
     * Row click handlers cast this to CalnoVikHistoryFragment, so other implementations make those
     * handlers throw; when it is null they skip the fragment call.
     */
    public HistoryActionListener listener;

    /**
     * Marker interface with no methods; the handlers reach the fragment by casting instead of
     * calling through it.
     */
    public interface HistoryActionListener {
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    public RalriTraHistoryAdapter(FragmentActivity fragmentActivity, HistoryActionListener historyActionListener) {
        super(fragmentActivity);
        this.activityContext = fragmentActivity;
        this.listener = historyActionListener;
    }

    @Override
    public final int getLayoutId(int i) {
        return R.layout.item_pic_sing_record;
    }

    public final void setAllChecked(boolean checked) {
        // Returns early when the requested state equals the current one, so repeated calls do not
        // refresh the list.
        if (checked == this.allChecked) {
            return;
        }
        // Checking skips status-50 rows and leaves their flags untouched; unchecking clears every
        // row, those included.
        if (checked) {
            Iterator it = this.data.iterator();
            while (it.hasNext()) {
                CalnoVikHistoryItemEntity calnoVikHistoryItemEntity = (CalnoVikHistoryItemEntity) it.next();
                if (calnoVikHistoryItemEntity.taskStatus != 50) {
                    calnoVikHistoryItemEntity.checked = true;
                }
            }
        } else {
            this.allChecked = false;
            Iterator it2 = this.data.iterator();
            while (it2.hasNext()) {
                ((CalnoVikHistoryItemEntity) it2.next()).checked = false;
            }
        }
        // The flag is stored after the rows are updated and before the refresh, so the redraw in
        // convert sees the new value.
        this.allChecked = checked;
        notifyDataSetChangedOnMain();
    }

    /**
     * Merges an updated copy of a task into the row with the same taskId and redraws only that
     * position. Only the first match is updated, and a taskId that is not in the list is ignored.
     */
    public final void refreshItem(CalnoVikHistoryItemEntity calnoVikHistoryItemEntity) {
        DebugLog.log("dev 刷新adapter结果_refreshItemData_id=" + calnoVikHistoryItemEntity.taskId);
        List<CalnoVikHistoryItemEntity> list = this.data;
        int i = 0;
        while (i < list.size()) {
            CalnoVikHistoryItemEntity calnoVikHistoryItemEntity2 = list.get(i);
            if (calnoVikHistoryItemEntity2.taskId.equals(calnoVikHistoryItemEntity.taskId)) {
                // An update that keeps a status-50 row at status 50 is dropped without copying
                // anything.
                if (calnoVikHistoryItemEntity2.taskStatus == 50 && calnoVikHistoryItemEntity2.taskStatus == calnoVikHistoryItemEntity.taskStatus) {
                    return;
                }
                // A queued row is skipped only if its status stays 0 and queueLeng is unchanged;
                // queueLeng 3 to 3 with waitTime 120 to 60 is dropped, so a new waitTime alone
                // does not cause a redraw.
                if (calnoVikHistoryItemEntity2.taskStatus == 0 && calnoVikHistoryItemEntity2.taskStatus == calnoVikHistoryItemEntity.taskStatus && calnoVikHistoryItemEntity2.queueLeng == calnoVikHistoryItemEntity.queueLeng) {
                    return;
                }
                // Fields are copied onto the existing object, so click handlers already bound to
                // it see the new values; generateTime, retryTime, addTime and checked are not
                // among the copied fields.
                calnoVikHistoryItemEntity2.auditStatus = calnoVikHistoryItemEntity.auditStatus;
                calnoVikHistoryItemEntity2.taskStatus = calnoVikHistoryItemEntity.taskStatus;
                calnoVikHistoryItemEntity2.failReason = calnoVikHistoryItemEntity.failReason;
                calnoVikHistoryItemEntity2.canRetry = calnoVikHistoryItemEntity.canRetry;
                calnoVikHistoryItemEntity2.msg = calnoVikHistoryItemEntity.msg;
                calnoVikHistoryItemEntity2.videoUrl = calnoVikHistoryItemEntity.videoUrl;
                calnoVikHistoryItemEntity2.pic_url = calnoVikHistoryItemEntity.pic_url;
                calnoVikHistoryItemEntity2.waitTime = calnoVikHistoryItemEntity.waitTime;
                calnoVikHistoryItemEntity2.queueLeng = calnoVikHistoryItemEntity.queueLeng;
                // notifyItemChangedOnMain limits the redraw to position i instead of the whole
                // list.
                notifyItemChangedOnMain(i);
                return;
            }
            i++;
        }
    }

    @Override
    @SuppressLint({"StringFormatMatches"})
    public final void convert(BaseViewHolder baseViewHolder, Object obj, int position) {
        CalnoVikHistoryItemEntity calnoVikHistoryItemEntity = (CalnoVikHistoryItemEntity) obj;
        ConstraintLayout inlineContainer = (ConstraintLayout) baseViewHolder.getView(R.id.container_inline);
        TextView inlineText = (TextView) baseViewHolder.getView(R.id.tv_inline);
        ConstraintLayout makingContainer = (ConstraintLayout) baseViewHolder.getView(R.id.container_making);
        TextView makingText = (TextView) baseViewHolder.getView(R.id.tv_making);
        ConstraintLayout failedContainer = (ConstraintLayout) baseViewHolder.getView(R.id.container_failed);
        View retryView = (TextView) baseViewHolder.getView(R.id.tv_retry);
        View howToChoiceView = (TextView) baseViewHolder.getView(R.id.tv_how_to_choice);
        TextView failedText = (TextView) baseViewHolder.getView(R.id.tv_failed);
        ConstraintLayout successContainer = (ConstraintLayout) baseViewHolder.getView(R.id.container_success);
        ImageView coverImage = (ImageView) baseViewHolder.getView(R.id.img_normal_pic);
        View checkArea = baseViewHolder.getView(R.id.view_check_area);
        View coverBg = baseViewHolder.getView(R.id.view_cover_bg);
        TextView dateTimeText = (TextView) baseViewHolder.getView(R.id.tv_video_date_time);
        CheckBox checkBox = (CheckBox) baseViewHolder.getView(R.id.cb_img_video_edit);
        // An empty or null retryTime shows as an empty string.
        dateTimeText.setText(TextUtils.isEmpty(calnoVikHistoryItemEntity.retryTime) ? "" : calnoVikHistoryItemEntity.retryTime);
        // In edit mode the check controls are shown and convert writes the row's checked flag back
        // into the entity, so the bound check box and the data agree.
        if (this.editMode) {
            checkArea.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.VISIBLE);
            // Rows not in status 50 get the enabled selector and are checked if allChecked or
            // their own flag is set; status-50 rows are forced unchecked and get the sel_pic_d
            // drawable.
            if (calnoVikHistoryItemEntity.taskStatus != 50) {
                checkBox.setButtonDrawable(ContextCompat.getDrawable(this.context, com.privatro.baselib.R.drawable.selector_history_edit_enabled));
                if (this.allChecked || calnoVikHistoryItemEntity.checked) {
                    calnoVikHistoryItemEntity.checked = true;
                    checkBox.setChecked(true);
                } else {
                    calnoVikHistoryItemEntity.checked = false;
                    checkBox.setChecked(false);
                }
            } else {
                calnoVikHistoryItemEntity.checked = false;
                checkBox.setButtonDrawable(ContextCompat.getDrawable(this.context, com.privatro.baselib.R.mipmap.sel_pic_d));
            }
        } else {
            checkArea.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
        }
        int taskStatus = calnoVikHistoryItemEntity.taskStatus;
        if (taskStatus == 0) {
            coverImage.setImageResource(0);
            inlineContainer.setVisibility(View.VISIBLE);
            makingContainer.setVisibility(View.GONE);
            failedContainer.setVisibility(View.GONE);
            successContainer.setVisibility(View.GONE);
            // waitTime is divided by 60 and rounded down, then raised to at least 1, and queueLeng
            // is raised to at least 1. waitTime 150 gives 2, waitTime 45 gives 0 and then 1, and
            // queueLeng 0 shows as 1.
            int waitMinutes = AppUtils.toBigDecimal(calnoVikHistoryItemEntity.waitTime).divide(AppUtils.toBigDecimal(60), 0, RoundingMode.DOWN).intValue();
            int queueLength = calnoVikHistoryItemEntity.queueLeng <= 0 ? 1 : calnoVikHistoryItemEntity.queueLeng;
            if (waitMinutes <= 0) {
                waitMinutes = 1;
            }
            inlineText.setText(AppInitializer.getCurrentActivity().getString(R.string.format_ai_sing_queue_num_min, queueLength + "", waitMinutes + ""));
        } else if (taskStatus == 50) {
            coverImage.setImageResource(0);
            inlineContainer.setVisibility(View.GONE);
            makingContainer.setVisibility(View.VISIBLE);
            failedContainer.setVisibility(View.GONE);
            successContainer.setVisibility(View.GONE);
            // generateTime goes through the same divide by 60, round down, at least 1 rule, so 59
            // shows 1 and 130 shows 2.
            int makingMinutes = AppUtils.toBigDecimal(calnoVikHistoryItemEntity.generateTime).divide(AppUtils.toBigDecimal(60), 0, RoundingMode.DOWN).intValue();
            makingText.setText(AppInitializer.getCurrentActivity().getString(R.string.format_ai_sing_making_num_min, (makingMinutes > 0 ? makingMinutes : 1) + ""));
        } else if (taskStatus == 100) {
            // Only the success state loads a cover, from pic_url with activityContext, and hides
            // coverBg.
            ImageLoader.loadImageOptional(this.activityContext, coverImage, calnoVikHistoryItemEntity.pic_url, true);
            inlineContainer.setVisibility(View.GONE);
            makingContainer.setVisibility(View.GONE);
            failedContainer.setVisibility(View.GONE);
            successContainer.setVisibility(View.VISIBLE);
            coverBg.setVisibility(View.GONE);
        } else if (calnoVikHistoryItemEntity.isFail()) {
            coverImage.setImageResource(0);
            inlineContainer.setVisibility(View.GONE);
            makingContainer.setVisibility(View.GONE);
            failedContainer.setVisibility(View.VISIBLE);
            successContainer.setVisibility(View.GONE);
            // The retry button is visible only when addTime passes UserManage.isWithin48Hours and
            // retryDoorOpen also allows it; either failing hides it.
            if (UserManage.isWithin48Hours(calnoVikHistoryItemEntity.addTime)) {
                if (calnoVikHistoryItemEntity.retryDoorOpen()) {
                    retryView.setVisibility(View.VISIBLE);
                } else {
                    retryView.setVisibility(View.GONE);
                }
            } else {
                retryView.setVisibility(View.GONE);
            }
            failedText.setText(calnoVikHistoryItemEntity.getFailReason());
            int auditStatus = calnoVikHistoryItemEntity.auditStatus;
            // The help link shows only for auditStatus 11 or 12, the integers strictly between 10
            // and 13.
            if (auditStatus <= 10 || auditStatus >= 13) {
                howToChoiceView.setVisibility(View.GONE);
            } else {
                howToChoiceView.setVisibility(View.VISIBLE);
            }
        }
        // Handlers are attached on every bind whatever the status, and they read editMode and the
        // listener when tapped, so a change to editMode alters what a tap does even before the
        // list is redrawn.
        successContainer.setOnClickListener(new ItemPlayClickListener(this, calnoVikHistoryItemEntity));
        checkArea.setOnClickListener(new ItemCheckClickListener(this, calnoVikHistoryItemEntity, checkBox));
        retryView.setOnClickListener(new RetryClickListener(this, calnoVikHistoryItemEntity));
        howToChoiceView.setOnClickListener(new HelpClickListener());
    }
}
