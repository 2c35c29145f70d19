/*
 * Shows aspect-ratio choices as tiles. Each bind sets the name, sizes the icon by the entry's id,
 * and highlights the tile whose position equals selectedIndex. Taps go to SizeClickListener, which
 * updates the selection on the popup's adapter and redraws it, so the highlight follows positions,
 * not entry ids.
 */
package app.imgvideo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.app.AppInitializer;

import com.privatro.baselib.utils.DensityUtils;
import com.privatro.libimgvideo.R;

import image.aspect.ImageSize;

public final class SizeAdapter extends BaseAdapter {
    public SizeSelectListener listener;
    /**
     * Defaults to 0, so the first tile is highlighted until a tap changes it.
     */
    public int selectedIndex;

    public SizeAdapter(Activity activity, SizeSelectListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_img_video_size;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        ImageSize imageSize = (ImageSize) item;
        View bg = holder.getView(R.id.v_bg);
        TextView textView = (TextView) holder.getView(R.id.tv_name);
        ImageView icon = (ImageView) holder.getView(R.id.img_icon);
        textView.setText(imageSize.name);
        // Reuses the icon's existing params, which must be MarginLayoutParams or the cast throws.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
        // Id 0 gets a 27x36 dp icon with a 9 dp top margin, id 1 gets 36x27 dp with 14 dp, and id
        // 2 gets 30x30 dp with 12 dp. Any other id leaves the params as this view last had them.
        if (imageSize.id == 0) {
            marginLayoutParams.width = DensityUtils.dpToPx(27);
            marginLayoutParams.height = DensityUtils.dpToPx(36);
            marginLayoutParams.topMargin = DensityUtils.dpToPx(9);
        } else if (imageSize.id == 1) {
            marginLayoutParams.width = DensityUtils.dpToPx(36);
            marginLayoutParams.height = DensityUtils.dpToPx(27);
            marginLayoutParams.topMargin = DensityUtils.dpToPx(14);
        } else if (imageSize.id == 2) {
            marginLayoutParams.width = DensityUtils.dpToPx(30);
            marginLayoutParams.height = DensityUtils.dpToPx(30);
            marginLayoutParams.topMargin = DensityUtils.dpToPx(12);
        }
        icon.setLayoutParams(marginLayoutParams);
        // res is applied as a background, so the drawable stretches to the icon size set above.
        icon.setBackgroundResource(imageSize.res);
        // Drawables come from the current activity reported by AppInitializer, not from the
        // activity passed to the constructor.
        if (selectedIndex == position) {
            bg.setBackground(AppInitializer.getCurrentActivity().getDrawable(com.privatro.baselib.R.drawable.shape_14_f6f7ff_corner_store_2_7076ff));
        } else {
            bg.setBackground(AppInitializer.getCurrentActivity().getDrawable(com.privatro.baselib.R.drawable.shape_f5f5f5_round14));
        }

        // A fresh listener on each bind keeps the captured position current.
        bg.setOnClickListener(new SizeClickListener(this, position, imageSize));
    }

    public interface SizeSelectListener {
    }
}
