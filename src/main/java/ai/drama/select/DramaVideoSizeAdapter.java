/*
 * Shows a list of ImageSize entries, each with its icon and name, and tracks one selection as a
 * list position in selectedIndex. Taps go through DramaVideoSizeClickListener, which writes the
 * tapped position into selectedIndex and redraws. selectByName sets the index from a name instead.
 * convert compares each bound position with selectedIndex to pick the highlighted or the plain
 * background.
 */
package ai.drama.select;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.privatro.baselib.R;

import java.util.List;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import app.aitool.model.ImageSize;

public final class DramaVideoSizeAdapter extends BaseAdapter {
    /**
     * Starts at 0, so the first item shows as selected before any tap or selectByName call.
     */
    public int selectedIndex;

    public DramaVideoSizeAdapter(Context context) {
        super(context);
    }

    public final void selectByName(String name) {
        List<ImageSize> items = this.data;
        for (ImageSize imageSize : items) {
            // There is no break, so with duplicate names the last match wins; if no name matches,
            // the index stays as it was.
            if (imageSize.name.equals(name)) {
                this.selectedIndex = items.indexOf(imageSize);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_drama_video_size;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[]{0, dimenToPx(R.dimen.dp_0), dimenToPx(R.dimen.dp_8)};
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        ImageSize entity = (ImageSize) item;
        View container = (LinearLayoutCompat) holder.getView(R.id.container);
        ImageView img = holder.getView(R.id.img_size);
        TextView tv = holder.getView(R.id.tv_size);
        img.setImageResource(entity.icon);
        tv.setText(entity.name);
        if (this.selectedIndex == position) {
            container.setBackgroundResource(R.drawable.shape_d6daf4_round8);
        } else {
            container.setBackgroundResource(R.drawable.shape_ffffff_round8);
        }
        holder.itemView.setOnClickListener(new DramaVideoSizeClickListener(this, position));
    }
}
