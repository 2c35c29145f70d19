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

/**
 * History list adapter that shows one panel per task status: 0 queued, 50 generating, 100
 * finished, otherwise a failed state. It also tracks edit-mode selection.
 */
public final class RalriTraHistoryAdapter extends BaseAdapter {
    /**
     * Kept in step with the entity flags by setAllChecked, and read again in convert on every
     * bind.
     */
    public boolean allChecked;
    public Context activityContext;
    public boolean editMode;
    public HistoryActionListener listener;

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

    /**
     * Returns early when the state is unchanged, so no refresh happens in that case.
     */
    public final void setAllChecked(boolean z) {
        if (z == this.allChecked) {
            return;
        }
        if (z) {
            Iterator it = this.data.iterator();
            while (it.hasNext()) {
                CalnoVikHistoryItemEntity calnoVikHistoryItemEntity = (CalnoVikHistoryItemEntity) it.next();
                // Select-all skips generating items (status 50), in line with the per-item rule.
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
        this.allChecked = z;
        notifyDataSetChangedOnMain();
    }

    /**
     * Copies server state into the matching item by taskId and redraws only that row; an unknown
     * taskId changes nothing.
     */
    public final void refreshItem(CalnoVikHistoryItemEntity calnoVikHistoryItemEntity) {
        DebugLog.log("dev 刷新adapter结果_refreshItemData_id=" + calnoVikHistoryItemEntity.taskId);
        List<CalnoVikHistoryItemEntity> list = this.data;
        int i = 0;
        while (i < list.size()) {
            CalnoVikHistoryItemEntity calnoVikHistoryItemEntity2 = list.get(i);
            if (calnoVikHistoryItemEntity2.taskId.equals(calnoVikHistoryItemEntity.taskId)) {
                // A still-generating update carries nothing new to show, so the redraw is skipped.
                if (calnoVikHistoryItemEntity2.taskStatus == 50 && calnoVikHistoryItemEntity2.taskStatus == calnoVikHistoryItemEntity.taskStatus) {
                    return;
                }
                // A queued update is skipped only when the queue length is also the same, because
                // the queue text depends on it.
                if (calnoVikHistoryItemEntity2.taskStatus == 0 && calnoVikHistoryItemEntity2.taskStatus == calnoVikHistoryItemEntity.taskStatus && calnoVikHistoryItemEntity2.queueLeng == calnoVikHistoryItemEntity.queueLeng) {
                    return;
                }
                calnoVikHistoryItemEntity2.auditStatus = calnoVikHistoryItemEntity.auditStatus;
                calnoVikHistoryItemEntity2.taskStatus = calnoVikHistoryItemEntity.taskStatus;
                calnoVikHistoryItemEntity2.failReason = calnoVikHistoryItemEntity.failReason;
                calnoVikHistoryItemEntity2.canRetry = calnoVikHistoryItemEntity.canRetry;
                calnoVikHistoryItemEntity2.msg = calnoVikHistoryItemEntity.msg;
                calnoVikHistoryItemEntity2.videoUrl = calnoVikHistoryItemEntity.videoUrl;
                calnoVikHistoryItemEntity2.pic_url = calnoVikHistoryItemEntity.pic_url;
                calnoVikHistoryItemEntity2.waitTime = calnoVikHistoryItemEntity.waitTime;
                calnoVikHistoryItemEntity2.queueLeng = calnoVikHistoryItemEntity.queueLeng;
                notifyItemChangedOnMain(i);
                return;
            }
            i++;
        }
    }

    @Override
    @SuppressLint({"StringFormatMatches"})
    public final void convert(BaseViewHolder baseViewHolder, Object obj, int i) {
        CalnoVikHistoryItemEntity calnoVikHistoryItemEntity = (CalnoVikHistoryItemEntity) obj;
        ConstraintLayout constraintLayout = (ConstraintLayout) baseViewHolder.getView(R.id.container_inline);
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_inline);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) baseViewHolder.getView(R.id.container_making);
        TextView textView2 = (TextView) baseViewHolder.getView(R.id.tv_making);
        ConstraintLayout constraintLayout3 = (ConstraintLayout) baseViewHolder.getView(R.id.container_failed);
        View view = (TextView) baseViewHolder.getView(R.id.tv_retry);
        View view2 = (TextView) baseViewHolder.getView(R.id.tv_how_to_choice);
        TextView textView3 = (TextView) baseViewHolder.getView(R.id.tv_failed);
        ConstraintLayout constraintLayout4 = (ConstraintLayout) baseViewHolder.getView(R.id.container_success);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.img_normal_pic);
        View view3 = baseViewHolder.getView(R.id.view_check_area);
        View view4 = baseViewHolder.getView(R.id.view_cover_bg);
        TextView textView4 = (TextView) baseViewHolder.getView(R.id.tv_video_date_time);
        CheckBox checkBox = (CheckBox) baseViewHolder.getView(R.id.cb_img_video_edit);
        textView4.setText(TextUtils.isEmpty(calnoVikHistoryItemEntity.retryTime) ? "" : calnoVikHistoryItemEntity.retryTime);
        if (this.editMode) {
            view3.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.VISIBLE);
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
            view3.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
        }
        int i2 = calnoVikHistoryItemEntity.taskStatus;
        if (i2 == 0) {
            // Clears the image so a recycled row does not keep another item's picture.
            imageView.setImageResource(0);
            constraintLayout.setVisibility(View.VISIBLE);
            constraintLayout2.setVisibility(View.GONE);
            constraintLayout3.setVisibility(View.GONE);
            constraintLayout4.setVisibility(View.GONE);
            // Wait time in seconds is cut down to whole minutes, e.g. 119 gives 1. Zero or
            // negative minutes and queue lengths are shown as 1.
            int intValue2 = AppUtils.toBigDecimal(calnoVikHistoryItemEntity.waitTime).divide(AppUtils.toBigDecimal(60), 0, RoundingMode.DOWN).intValue();
            int i3 = calnoVikHistoryItemEntity.queueLeng <= 0 ? 1 : calnoVikHistoryItemEntity.queueLeng;
            if (intValue2 <= 0) {
                intValue2 = 1;
            }
            textView.setText(AppInitializer.getCurrentActivity().getString(R.string.format_ai_sing_queue_num_min, i3 + "", intValue2 + ""));
        } else if (i2 == 50) {
            imageView.setImageResource(0);
            constraintLayout.setVisibility(View.GONE);
            constraintLayout2.setVisibility(View.VISIBLE);
            constraintLayout3.setVisibility(View.GONE);
            constraintLayout4.setVisibility(View.GONE);
            // Generating time is floored to minutes the same way, with a minimum display of 1.
            int intValue = AppUtils.toBigDecimal(calnoVikHistoryItemEntity.generateTime).divide(AppUtils.toBigDecimal(60), 0, RoundingMode.DOWN).intValue();
            textView2.setText(AppInitializer.getCurrentActivity().getString(R.string.format_ai_sing_making_num_min, (intValue > 0 ? intValue : 1) + ""));
        } else if (i2 == 100) {
            ImageLoader.loadImageOptional(this.activityContext, imageView, calnoVikHistoryItemEntity.pic_url, true);
            constraintLayout.setVisibility(View.GONE);
            constraintLayout2.setVisibility(View.GONE);
            constraintLayout3.setVisibility(View.GONE);
            constraintLayout4.setVisibility(View.VISIBLE);
            view4.setVisibility(View.GONE);
        } else if (calnoVikHistoryItemEntity.isFail()) {
            imageView.setImageResource(0);
            constraintLayout.setVisibility(View.GONE);
            constraintLayout2.setVisibility(View.GONE);
            constraintLayout3.setVisibility(View.VISIBLE);
            constraintLayout4.setVisibility(View.GONE);
            // Retry is shown only within 48 hours of addTime and when retryDoorOpen allows it.
            if (UserManage.isWithin48Hours(calnoVikHistoryItemEntity.addTime)) {
                if (calnoVikHistoryItemEntity.retryDoorOpen()) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                view.setVisibility(View.GONE);
            }
            textView3.setText(calnoVikHistoryItemEntity.getFailReason());
            int i4 = calnoVikHistoryItemEntity.auditStatus;
            // The help link appears only for audit statuses 11 and 12.
            if (i4 <= 10 || i4 >= 13) {
                view2.setVisibility(View.GONE);
            } else {
                view2.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are bound on every pass so recycled views point at the current entity.
        constraintLayout4.setOnClickListener(new ItemPlayClickListener(this, calnoVikHistoryItemEntity));
        view3.setOnClickListener(new ItemCheckClickListener(this, calnoVikHistoryItemEntity, checkBox));
        view.setOnClickListener(new RetryClickListener(this, calnoVikHistoryItemEntity));
        view2.setOnClickListener(new HelpClickListener());
    }
}
