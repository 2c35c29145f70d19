/*
 * Shows crop images as selectable thumbnails and marks the row at selectedPos with an overlay. The
 * selection changes either when a card is tapped or when selectItem is called with a type id; both
 * set selectedPos and redraw every row. getItemByTypeId looks items up by the same pelleTorTypeId
 * key.
 */
package app.crop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.CropImageEntity;
import com.privatro.baselib.utils.ImageLoader;

import java.util.List;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.app.AppInitializer;

public final class ThreePicAdapter extends BaseAdapter {
    /**
     * An int field starts at 0, so the first item shows as selected until something changes it.
     */
    public int selectedPos;
    public OnPicSelectedListener listener;


    public interface OnPicSelectedListener {

    }

    public ThreePicAdapter(Context context, OnPicSelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Returns the first item whose pelleTorTypeId matches, or null when none does or the list is
     * empty.
     */
    public final CropImageEntity getItemByTypeId(int typeId) {
        List<CropImageEntity> items = data;
        for (CropImageEntity item : items) {
            if (item.pelleTorTypeId == typeId) {
                return item;
            }
        }

        return null;
    }

    public final void selectItem(int typeId) {
        List<CropImageEntity> items = data;
        for (CropImageEntity item : items) {
            if (item.pelleTorTypeId == typeId) {
                // The scan stops at the first match. An unknown id leaves selectedPos unchanged
                // and causes no redraw.
                selectedPos = items.indexOf(item);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public final void convert(BaseViewHolder holder, Object bean, int position) {
        CropImageEntity item = (CropImageEntity) bean;

        CardView cvM = (CardView) holder.getView(R.id.cv_m);
        ImageView imgIcon = (ImageView) holder.getView(R.id.img_icon);
        View vChoose = holder.getView(R.id.v_choose);

        // The thumbnail loads with the current activity from AppInitializer rather than the
        // adapter's context.
        ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), imgIcon, item.sourceImgPath, true);

        if (selectedPos == position) {
            vChoose.setVisibility(View.VISIBLE);
        } else {
            vChoose.setVisibility(View.GONE);
        }

        // The tap stores the position captured when this row was bound, then redraws every row so
        // the previous overlay is hidden.
        cvM.setOnClickListener(v -> {
            selectedPos = position;
            notifyDataSetChanged();
        });
    }

    @Override
    public final int getLayoutId(int type) {

        return R.layout.item_three_pic;
    }

    @Override
    public final int[] getItemMargins() {

        return new int[0];
    }

}
