/*
 * Adapter for the make-same template picker that binds CalnoVikMkSameEntity items to
 * item_ai_pic_sing_mk_same rows and tracks one selected row by index. selectById moves the
 * selection by entity id and refreshes the list only when the index changes. convert draws the
 * highlight from selectedIndex, so that field is the single shared record of which row is
 * selected.
 */
package app.calnovik.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libaipicsing.R;
import com.privatro.libaipicsing.entities.CalnoVikMkSameEntity;

import java.util.List;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

public final class MakeSameAdapter extends BaseAdapter {
    /**
     * Position in data of the highlighted row; it starts at 0, so the first item shows as selected
     * before any call to selectById.
     */
    public int selectedIndex = 0;

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    public MakeSameAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId(int i) {
        return R.layout.item_ai_pic_sing_mk_same;
    }

    public final CalnoVikMkSameEntity selectById(int id) {
        List list = this.data;
        // Id 0 selects the first row without searching, so the list must be non-empty here or
        // get(0) throws.
        if (id == 0) {
            if (this.selectedIndex != 0) {
                this.selectedIndex = 0;
                notifyDataSetChangedOnMain();
            }
            return (CalnoVikMkSameEntity) list.get(0);
        }
        // Linear search for the first item with a matching id. With ids 7, 9, 12 and selectedIndex
        // 0, selectById(9) sets the index to 1, refreshes once and returns that item, while
        // selectById(5) returns null and leaves the selection as it was.
        for (int index = 0; index < list.size(); index++) {
            CalnoVikMkSameEntity calnoVikMkSameEntity = (CalnoVikMkSameEntity) list.get(index);
            if (calnoVikMkSameEntity.id == id) {
                if (this.selectedIndex != index) {
                    this.selectedIndex = index;
                    notifyDataSetChangedOnMain();
                }
                return calnoVikMkSameEntity;
            }
        }
        return null;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj, int position) {
        CalnoVikMkSameEntity calnoVikMkSameEntity = (CalnoVikMkSameEntity) obj;
        CheckBox checkBox = (CheckBox) baseViewHolder.getView(R.id.cb_select);
        ImageView frameImage = (ImageView) baseViewHolder.getView(R.id.img_frame);
        ImageView selectedMark = (ImageView) baseViewHolder.getView(R.id.img_select);
        View maskView = baseViewHolder.getView(R.id.view_mask);
        View clickCheckView = baseViewHolder.getView(R.id.view_click_check);
        TextView modeNameText = (TextView) baseViewHolder.getView(R.id.tv_mode_name);
        ImageLoader.loadImageOptional(this.context, frameImage, calnoVikMkSameEntity.singCover, true);
        boolean selected = this.selectedIndex == position;
        checkBox.setChecked(selected);
        // Selected rows show the selection mark and drop the check box tint; other rows hide the
        // mark and get the color_F5F6F7 tint.
        if (selected) {
            selectedMark.setVisibility(View.VISIBLE);
            checkBox.setBackgroundTintList(null);
        } else {
            selectedMark.setVisibility(View.GONE);
            checkBox.setBackgroundTintList(ColorStateList.valueOf(this.context.getColor(com.privatro.baselib.R.color.color_F5F6F7)));
        }
        modeNameText.setText(calnoVikMkSameEntity.singName);
        // The cover, mask and click-check views are all registered with the same item and position
        // through bindChildClickListener.
        bindChildClickListener(baseViewHolder, frameImage, calnoVikMkSameEntity, position);
        bindChildClickListener(baseViewHolder, maskView, calnoVikMkSameEntity, position);
        bindChildClickListener(baseViewHolder, clickCheckView, calnoVikMkSameEntity, position);
    }
}
