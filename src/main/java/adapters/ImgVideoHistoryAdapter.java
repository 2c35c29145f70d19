package adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libimgvideo.R;

import java.util.HashMap;
import java.util.List;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

/**
 * The image-to-video history list (ImgVideoHistoryFragment): one row per task, showing the queued,
 * generating, failed or finished state; in edit mode every row that is not generating can be
 * checked for deletion. Taps on retry, the finished cover, the play icon and the check box reach
 * the fragment through itemChildLongClickListener.
 */
public final class ImgVideoHistoryAdapter extends BaseAdapter<PelleTorHistoryEntity.ListDTO> {
    public boolean editMode;
    /** Checked rows: list position to task id. */
    public final HashMap<Integer, Integer> selectedIds = new HashMap<>();

    public ImgVideoHistoryAdapter(FragmentActivity activity) {
        super(activity);
    }

    /** Only a task that is not being generated may be deleted. */
    public static boolean isDeletable(PelleTorHistoryEntity.ListDTO item) {
        return !item.getIsBorn();
    }

    /** The first task still being generated, or null. */
    public final PelleTorHistoryEntity.ListDTO findGeneratingItem() {
        for (PelleTorHistoryEntity.ListDTO item : data) {
            if (item.getIsBorn()) {
                return item;
            }
        }
        return null;
    }

    /** The task whose result is still awaited (queued or being generated), or null. */
    public final PelleTorHistoryEntity.ListDTO getUnfinishedItem() {
        for (PelleTorHistoryEntity.ListDTO item : data) {
            if (item.getIsInline() || item.getIsBorn()) {
                return item;
            }
        }
        return null;
    }

    /** Shows a loaded page: the first page replaces the list, later pages are appended. */
    public final void setItems(List<PelleTorHistoryEntity.ListDTO> items, boolean firstPage) {
        replaceItems(items, firstPage);
    }

    public final void replaceItems(List<PelleTorHistoryEntity.ListDTO> items, boolean replace) {
        if (replace) {
            data.clear();
            selectedIds.clear();
        }
        data.addAll(items);
        notifyDataSetChangedOnMain();
    }

    /** Puts the newer state of a task in place of the row with the same id. */
    public final void updateItem(PelleTorHistoryEntity.ListDTO task) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).id == task.id) {
                data.set(i, task);
                notifyDataSetChangedOnMain();
                return;
            }
        }
    }

    /** Checks every deletable row, or clears the selection. */
    public final void setSelectAllState(boolean selectAll) {
        selectedIds.clear();
        if (selectAll) {
            for (int i = 0; i < data.size(); i++) {
                if (isDeletable(data.get(i))) {
                    selectedIds.put(i, data.get(i).id);
                }
            }
        }
        notifyDataSetChangedOnMain();
    }

    /** Redraws the rows after the list or the selection changed. */
    public final void updateSelectionState() {
        notifyDataSetChangedOnMain();
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_ai_history_data_layoout;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public final void convert(BaseViewHolder holder, PelleTorHistoryEntity.ListDTO item, int position) {
        View inlineContainer = holder.getView(R.id.container_inline);
        TextView inlineText = holder.getView(R.id.tv_inline);
        View makingContainer = holder.getView(R.id.container_making);
        View failedContainer = holder.getView(R.id.container_failed);
        View retryView = holder.getView(R.id.tv_retry);
        TextView failedText = holder.getView(R.id.tv_failed);
        View successContainer = holder.getView(R.id.container_success);
        ImageView playIcon = holder.getView(R.id.img_video_play);
        ImageView coverImage = holder.getView(R.id.img_normal_pic);
        View checkArea = holder.getView(R.id.view_check_area);
        TextView dateText = holder.getView(R.id.tv_video_date_time);
        CheckBox checkBox = holder.getView(R.id.cb_img_video_edit);
        TextView titleText = holder.getView(R.id.tv_video_title);

        if (TextUtils.isEmpty(item.prompt)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(item.prompt);
        }
        dateText.setText(TextUtils.isEmpty(item.addTime) ? "" : item.addTime);

        if (editMode) {
            checkArea.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(selectedIds.containsKey(position));
            // A task being generated cannot be selected.
            checkBox.setEnabled(isDeletable(item));
        } else {
            checkArea.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
        }

        // Exactly one of the four state containers is shown.
        inlineContainer.setVisibility(item.getIsInline() ? View.VISIBLE : View.GONE);
        makingContainer.setVisibility(item.getIsBorn() ? View.VISIBLE : View.GONE);
        failedContainer.setVisibility(item.getIsBornFailed() ? View.VISIBLE : View.GONE);
        successContainer.setVisibility(item.getIsBornSuccess() ? View.VISIBLE : View.GONE);
        if (item.getIsInline()) {
            // A queue position of 0 or less is shown as 1, so the text never says zero.
            String queue = item.queueCount > 0 ? String.valueOf(item.queueCount) : "1";
            String minutes = TextUtils.isEmpty(item.waitMin) ? "1" : item.waitMin;
            inlineText.setText(context.getString(R.string.format_ai_pic_dance_queue_num_min, queue, minutes));
        } else if (item.getIsBornSuccess()) {
            ImageLoader.loadImage(context, coverImage, item.cover);
            playIcon.setVisibility(View.VISIBLE);
        } else if (item.getIsBornFailed()) {
            failedText.setText(item.failReason);
            // Retry is offered only within 48 hours and when the server allows it.
            retryView.setVisibility(item.canRetry == 1 && UserManage.isWithin48Hours(item.addTime) ? View.VISIBLE : View.GONE);
        }

        bindChildClickListener(holder, retryView, item, position);
        bindChildClickListener(holder, successContainer, item, position);
        bindChildClickListener(holder, playIcon, item, position);
        bindChildClickListener(holder, checkBox, item, position);
        bindChildClickListener(holder, checkArea, item, position);
    }
}
