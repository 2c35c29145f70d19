/*
 * Renders one horizontal row of music tracks. Each bind shows the track name, picks the selection
 * background and the play-state icon from the item's flags, and attaches a
 * MusicSelectClickListener to handle taps. MusicCategoryAdapter assigns listener after it binds
 * the row.
 */
package app.imgvideo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.utils.MusicSelectClickListener;
import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.entities.VideoMusicBean;

public final class MusicAdapter extends BaseAdapter {

    /**
     * Left null by the constructor; MusicCategoryAdapter assigns a ListenerHolder that wraps
     * itself when it binds the row.
     */
    public MusicListener listener;

    public MusicAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        VideoMusicBean.ResultBean.MusicListBean musicListBean = (VideoMusicBean.ResultBean.MusicListBean) item;
        ConstraintLayout musicLayout = (ConstraintLayout) holder.getView(R.id.cl_music_itemview);
        View view = holder.getView(R.id.chose_item_state);
        TextView titleView = (TextView) holder.getView(R.id.tv_music_name);

        ImageView imageView = (ImageView) holder.getView(R.id.img_play_state);

        titleView.setText(musicListBean.getName());

        // Only a selected track can show listen_timeout. An unselected track always shows
        // listen_play, so a playing flag on an unselected item has no visible effect.
        if (musicListBean.getSelectState()) {
            view.setBackgroundResource(R.mipmap.tssp_bg_music_s);
            if (musicListBean.getPlaying()) {
                imageView.setImageResource(com.privatro.baselib.R.mipmap.listen_timeout);
            } else {
                imageView.setImageResource(com.privatro.baselib.R.mipmap.listen_play);
            }
        } else {
            view.setBackgroundResource(R.mipmap.tssp_bg_music);
            imageView.setImageResource(com.privatro.baselib.R.mipmap.listen_play);
        }

        // Passes 1 as the first argument, plus this adapter and the item. A new listener is
        // created on each bind so it carries the current item.
        musicLayout.setOnClickListener(new MusicSelectClickListener(1, this, musicListBean));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.img_video_muse_item;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    public  interface MusicListener {
    }
}
