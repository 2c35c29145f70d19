/*
 * Binds scenery prompt presets to labels that show each item's k text. A tap goes to
 * SceneryClickListener, which writes the v text into the single-image fragment's prompt box.
 */
package app.imgvideo.adapter;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.entities.ImgToVideoConfigResultV4Entity;

public final class SceneryAdapter extends BaseAdapter {
    /**
     * May be null to ignore taps; otherwise SceneryClickListener casts it to
     * ImgVideoSingleFragment.
     */
    public final ScenerySelectListener listener;

    public SceneryAdapter(FragmentActivity activity, ScenerySelectListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.scenery_muse_item;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    /**
     * Items must be Scenery entries. A new click listener is attached on each bind so it always
     * carries the current item.
     */
    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        ImgToVideoConfigResultV4Entity.Scenery scenery = (ImgToVideoConfigResultV4Entity.Scenery) item;
        TextView sceneryName = (TextView) holder.getView(R.id.tv_scenery_name);
        sceneryName.setText(scenery.k);

        sceneryName.setOnClickListener(new SceneryClickListener(this, scenery));
    }

    public interface ScenerySelectListener {
    }

}
