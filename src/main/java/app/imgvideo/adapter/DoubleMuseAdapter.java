/*
 * Binds two-image prompt presets to tappable labels. Each label shows its item's k text. A tap
 * hands the item to TwoImageClickListener, which copies the item's v text into the two-image
 * fragment's input.
 */
package app.imgvideo.adapter;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.entities.ImgToVideoConfigResultV4Entity;

/**
 * Description: 双图生视频选择内容
 */
public final class DoubleMuseAdapter extends BaseAdapter {

    /**
     * May be null, in which case TwoImageClickListener ignores taps. When set, it must be an
     * ImgToVideoFragment, because the click listener casts it to that type.
     */
    public final DoubleMuseListener listener;

    public DoubleMuseAdapter(FragmentActivity activity, DoubleMuseListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.double_muse_item;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    /**
     * Items must be TwoImage entries, or the cast throws ClassCastException. A new click listener
     * is attached on each bind so the tap always carries the current item.
     */
    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        ImgToVideoConfigResultV4Entity.TwoImage image = (ImgToVideoConfigResultV4Entity.TwoImage) item;

        TextView tvMuseName = (TextView) holder.getView(R.id.tv_muse_name);
        tvMuseName.setText(image.k);
        tvMuseName.setOnClickListener(new TwoImageClickListener(this, image));
    }


    public interface DoubleMuseListener {
    }
}
