/*
 * Binds person prompt presets to labels. Each label shows its k text, and a tap goes to
 * PersonClickListener, which writes the v text into the single-image fragment's prompt box.
 */
package app.imgvideo.adapter;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.entities.ImgToVideoConfigResultV4Entity;

public final class PersonAdapter extends BaseAdapter {
    /**
     * May be null, in which case taps do nothing. Otherwise it must be an ImgVideoSingleFragment,
     * because PersonClickListener casts it to that type.
     */
    public final PersonListener listener;

    public PersonAdapter(FragmentActivity activity, PersonListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.people_muse_item;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    /**
     * Items must be Person entries, or the cast throws. A fresh listener on each bind ties the tap
     * to the current item.
     */
    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        ImgToVideoConfigResultV4Entity.Person person = (ImgToVideoConfigResultV4Entity.Person) item;
        TextView tvMuseName = (TextView) holder.getView(R.id.tv_muse_name);
        tvMuseName.setText(person.k);
        tvMuseName.setOnClickListener(new PersonClickListener(this, person));
    }

    public interface PersonListener {
    }
}
