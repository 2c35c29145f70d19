/*
 * Binds enhance-history items to list rows and keeps a selection state for an edit mode.
 * setAllSelected fills or empties selectedIds and redraws. On each bind, convert chooses the
 * making, success or failed look of the row and reads selectMode and selectedIds to show or hide
 * the check box. Retry buttons, check boxes and the check area are wired through
 * bindChildClickListener.
 */
package app.enhance.history;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import logging.Logger2;
import app.util.ActivityContextHelper;

import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libaipicenhance.R;
import com.privatro.libaipicenhance.entities.AiPicEnhanceHistoryEntity;

import java.util.HashMap;
import java.util.List;

public final class AiPicEnhanceHistoryAdapter extends BaseAdapter<AiPicEnhanceHistoryEntity.HistoryItem> {
    public final Context context;
    public boolean allSelected;
    /**
     * When true, convert shows and enables each row's check box and check area; when false, it
     * hides them and unchecks the box.
     */
    public boolean selectMode;
    /**
     * Keys are list positions and values are item ids, so the selection follows positions rather
     * than items.
     */
    public HashMap<Integer, Integer> selectedIds;

    public AiPicEnhanceHistoryAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        new Handler(Looper.getMainLooper());
        this.context = (Context) ActivityContextHelper.getContext(fragmentActivity);
        this.selectedIds = new HashMap<>();
    }

    /**
     * With three items whose ids are 7, 9 and 12, true leaves the map with 0=7, 1=9 and 2=12, plus
     * any keys it already had. False clears the whole map on the first pass and redraws. With an
     * empty list, false leaves the map untouched.
     */
    public final void setAllSelected(boolean selected) {
        this.allSelected = selected;
        List dataList = this.data;
        // With an empty list and selected true nothing is added, but the list is still redrawn.
        for (int i = 0; i < dataList.size(); i++) {
            AiPicEnhanceHistoryEntity.HistoryItem historyItem = (AiPicEnhanceHistoryEntity.HistoryItem) dataList.get(i);
            if (selected) {
                this.selectedIds.put(i, historyItem.id);
            } else {
                this.selectedIds.clear();
                notifyDataSetChangedOnMain();
                return;
            }
        }
        notifyDataSetChangedOnMain();
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, AiPicEnhanceHistoryEntity.HistoryItem obj, int i) {
        final int position = i;
        final AiPicEnhanceHistoryEntity.HistoryItem historyItem = obj;
        ImageView resultImage = (ImageView) baseViewHolder.getView(R.id.img_normal_pic);
        ConstraintLayout makingContainer = (ConstraintLayout) baseViewHolder.getView(R.id.container_making);
        TextView makingText = (TextView) baseViewHolder.getView(R.id.tv_making);
        ConstraintLayout failedContainer = (ConstraintLayout) baseViewHolder.getView(R.id.container_failed);
        TextView retryText = (TextView) baseViewHolder.getView(R.id.tv_retry);
        View checkArea = baseViewHolder.getView(R.id.view_check_area);
        CheckBox checkBox = (CheckBox) baseViewHolder.getView(R.id.cb_pic_enhance_edit);
        TextView dateTimeText = (TextView) baseViewHolder.getView(R.id.tv_date_time);
        // isBorn takes precedence: it shows the making panel even when isSuccess is also set.
        // Otherwise, success hides both panels, and any other case shows the failed panel.
        boolean isBorn = historyItem.getIsBorn();
        boolean isSuccess = historyItem.getIsSuccess();
        String resultImgUrl = historyItem.resultImgUrl;
        if (isSuccess) {
            ImageLoader.loadImageOptional(this.context, resultImage, resultImgUrl, true);
        } else {
            // Resource 0 clears the image, so the row keeps no earlier picture.
            resultImage.setImageResource(0);
        }
        if (isBorn) {
            Logger2.info("刷新为制作状态");
            makingContainer.setVisibility(View.VISIBLE);
            failedContainer.setVisibility(View.GONE);
            makingText.setText(this.context.getString(R.string.string_ai_picture_enhance_making_num_min));
        } else if (isSuccess) {
            failedContainer.setVisibility(View.GONE);
            makingContainer.setVisibility(View.GONE);
        } else {
            makingContainer.setVisibility(View.GONE);
            failedContainer.setVisibility(View.VISIBLE);
            // The retry view gets a click binding and is shown only when the item allows retrying;
            // otherwise it is hidden and no binding is made in this pass.
            if (historyItem.getIsCanRetry()) {
                bindChildClickListener(baseViewHolder, retryText, historyItem, position);
                retryText.setVisibility(View.VISIBLE);
            } else {
                retryText.setVisibility(View.GONE);
            }
        }
        dateTimeText.setText(historyItem.addTime);
        if (this.selectMode) {
            checkBox.setVisibility(View.VISIBLE);
            checkArea.setVisibility(View.VISIBLE);
            checkBox.setEnabled(true);
            checkBox.setChecked(this.allSelected);
            bindChildClickListener(baseViewHolder, checkBox, historyItem, position);
            bindChildClickListener(baseViewHolder, checkArea, historyItem, position);
            // The checked state that stands is whether selectedIds holds this position, which
            // setAllSelected(true) ensures for every current position.
            checkBox.setChecked(this.selectedIds.get(position) != null);
            return;
        }
        checkBox.setVisibility(View.GONE);
        checkArea.setVisibility(View.GONE);
        checkBox.setChecked(false);
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public final int getLayoutId(int i) {
        return R.layout.item_ai_pic_enhance_history_layout;
    }

    /**
     * Returning the position gives every row a view type of its own, so holders only match rows at
     * the same position.
     */
    @Override
    public final int getItemViewType(int i) {
        return i;
    }

}
