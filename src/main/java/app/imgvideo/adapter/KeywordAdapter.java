/*
 * Shows keyword chips from the config's Text entries. Each label displays the entry's k and gets a
 * TextClickListener that, on tap, fills the host's prompt with the entry's v.
 */
package app.imgvideo.adapter;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.entities.ImgToVideoConfigResultV4Entity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

public final class KeywordAdapter extends BaseAdapter {

    /**
     * Passed to every TextClickListener; when null, taps on keywords do nothing.
     */
    public final Listener listener;

    public KeywordAdapter(FragmentActivity fragmentActivity, Listener listener) {
        super(fragmentActivity);
        this.listener = listener;
    }

    // Implemented by the host fragment; clicks are handled in TextClickListener
    public interface Listener {
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.word_video_linggan_item;
    }

    @Override
    public final int[] getItemMargins() {
        // No margins are supplied, unlike InspirationVideoAdapter.
        return new int[]{};
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int itemViewType) {
        final ImgToVideoConfigResultV4Entity.Text text = (ImgToVideoConfigResultV4Entity.Text) item;
        final TextView tvMuse = (TextView) holder.getView(R.id.tv_muse_name);
        tvMuse.setText(text.k);
        // The label shows k but a tap inserts v, so the two may differ.
        tvMuse.setOnClickListener(new TextClickListener(this, text));
    }
}
