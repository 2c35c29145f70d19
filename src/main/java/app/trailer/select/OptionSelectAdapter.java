/*
 * Serves two kinds of option list, chosen by kind at construction. Kind 0 shows video-size tiles
 * whose selected tile is tinted, and any other kind shows reason checkboxes. Both kinds keep one
 * selectedPosition, where -1 means none, and rebind every row through setSelectedPosition.
 */
package app.trailer.select;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.baselib.entities.PictureSizeEntity;
import com.privatro.baselib.entities.RenewalReasonEntity;
import com.privatro.libaitrailer.R;

import common.ContextHolder;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter;

public final class OptionSelectAdapter extends BaseAdapter {
    /**
     * Fixed for the adapter's lifetime; convert, getLayoutId and getItemMargins all branch on it.
     */
    public final int kind;
    public final Context context5;
    public int selectedPosition = -1;

    public OptionSelectAdapter(Context context, int kind) {
        super(context);
        this.kind = kind;
        // Both branches do the same thing, so every kind stores the context the same way.
        switch (kind) {
            case 0:
                context5 = (Context) ContextHolder.require(context);
                break;
            default:
                context5 = (Context) ContextHolder.require(context);
                break;
        }
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        switch (kind) {
            case 0:
                PictureSizeEntity entity = (PictureSizeEntity) item;
                View view = holder.getView(R.id.view_size);
                ImageView imgSample = (ImageView) holder.getView(R.id.img_size_sample);
                TextView tvName = (TextView) holder.getView(R.id.tv_size_name);
                // The 1:1 image is the default, so any videoSizeId other than 1, 2 or 3 shows that
                // image with an empty label. For example, an id of 2 gives the 16:9 image and the
                // label "16:9".
                int sampleId = com.privatro.baselib.R.mipmap.images_size1_1;
                String sizeName = "";
                if (entity.videoSizeId == 3) {
                    sizeName = "1:1";
                }
                if (entity.videoSizeId == 2) {
                    sampleId = com.privatro.baselib.R.mipmap.images_size16_9;
                    sizeName = "16:9";
                }
                if (entity.videoSizeId == 1) {
                    sampleId = com.privatro.baselib.R.mipmap.images_size9_16;
                    sizeName = "9:16";
                }
                tvName.setText(sizeName);
                imgSample.setBackgroundResource(sampleId);

                // The selected tile is marked only through its background tint, which is reapplied
                // on every bind so reused holders lose any earlier highlight.
                if (selectedPosition == position) {
                    view.setBackgroundTintList(ColorStateList.valueOf(context5.getColor(R.color.color_E2E3FF)));
                }else {
                    view.setBackgroundTintList(ColorStateList.valueOf(context5.getColor(R.color.color_F5F5F5)));
                }
                // Kind 0 binds a click to the whole row, while the other kind binds only the
                // checkbox as a child.
                bindClickListener(holder, entity, position);
                break;
            default:
                RenewalReasonEntity reasonEntity = (RenewalReasonEntity) item;
                CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_gender_selector);
                checkBox.setText(reasonEntity.reason);
                checkBox.setChecked(selectedPosition == position);
                bindChildClickListener(holder, checkBox, reasonEntity, position);
                break;
        }

    }

    @Override
    public final int getLayoutId(int position) {
        switch (kind) {
            case 0:
                return R.layout.item_trailer_video_size_select_layout;
            default:
                return R.layout.item_trailer_gender_select_layout;
        }
    }

    @Override
    public final int[] getItemMargins() {
        switch (kind) {
            case 0:
                // Kind 0 returns three values, the third being dp_9 converted to pixels; how they
                // are applied is up to BaseAdapter.
                return new int[]{0, 0, dimenToPx(com.privatro.baselib.R.dimen.dp_9)};
            default:
                return new int[0];
        }
    }

    /**
     * Both kinds store the position and rebind all rows; pass -1 to clear the highlight.
     */
    public final void setSelectedPosition(int position) {
        switch (kind) {
            case 0:
                selectedPosition = position;
                notifyDataSetChangedOnMain();
                break;
            default:
                selectedPosition = position;
                notifyDataSetChangedOnMain();
                break;
        }
    }
}
