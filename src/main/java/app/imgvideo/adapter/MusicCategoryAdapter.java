/*
 * Shows music grouped by category, with each row holding a title and its own horizontal
 * MusicAdapter. selectMusicById walks every group to mark one track selected and clear selection
 * and playing on the rest, then hands the list to setItems. convert then pushes each group's
 * tracks into the row's inner adapter and wires that adapter's listener back to this one.
 */
package app.imgvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import l0.MusicItemCallback;
import app.listener.ListenerHolder;

import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.entities.VideoMusicBean;

import java.util.List;

public final class MusicCategoryAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Typed as MusicCategoryListener but assigned from the MusicItemCallback passed to the
     * constructor.
     */
    public final MusicCategoryListener listener;
    public VideoMusicBean.ResultBean.MusicListBean selectedMusic;
    /**
     * Updated only by selectMusicById when a track matches; it keeps its last value when nothing
     * matches.
     */
    public int selectedGroupIndex = 0;
    public int selectedChildIndex = 0;

    public MusicCategoryAdapter(Context context, MusicItemCallback musicItemCallback) {
        super(context);
        this.context = context;
        this.listener = musicItemCallback;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.img_video_muse_list_item;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    /**
     * An inner class so it can read the outer context. Each holder builds its inner RecyclerView
     * setup and MusicAdapter once and reuses them on every rebind.
     */
    public final class MusicCategoryViewHolder extends BaseViewHolder {
        public TextView typeName;
        public RecyclerView musicRecycler;
        public MusicAdapter musicAdapter;

        public MusicCategoryViewHolder(View itemView) {
            super(itemView);
            typeName = itemView.findViewById(R.id.tv_music_type_name);
            musicRecycler = itemView.findViewById(R.id.id_recyclerview_list);
            // A null item animator turns off RecyclerView change animations, so selection redraws
            // in the row happen without fades.
            musicRecycler.setItemAnimator(null);
            musicRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            musicAdapter = new MusicAdapter(context);
            musicRecycler.setAdapter(musicAdapter);
        }
    }

    /**
     * Inflates the same layout that getLayoutId names, using the application context, and wraps it
     * in MusicCategoryViewHolder, which convert's cast relies on.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext().getApplicationContext()).inflate(R.layout.img_video_muse_list_item, parent, false);
        return new MusicCategoryViewHolder(itemView);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        VideoMusicBean.ResultBean resultBean = (VideoMusicBean.ResultBean) item;
        MusicCategoryViewHolder viewHolder = (MusicCategoryViewHolder) holder;
        viewHolder.typeName.setText(resultBean.getTypeName());
        List<VideoMusicBean.ResultBean.MusicListBean> musicList = resultBean.getMusicList();
        // Replaces the inner list on each bind. The tracks are the objects that selectMusicById
        // marked, so their selection flags carry into the row.
        viewHolder.musicAdapter.setItems(musicList);
        // Reassigned on every bind so that taps in the inner adapter reach this adapter.
        viewHolder.musicAdapter.listener = new ListenerHolder(this);
    }



    /**
     * When no id matches, resultBeans and its first group must be non-empty, or get(0) throws.
     * Example: groups [A: ids 1, 2] and [B: id 3] with musicId 3 select track 3, set
     * selectedGroupIndex to 1, and clear selection and playing on tracks 1 and 2. With musicId 9
     * nothing matches, so track 1 becomes selected and selectedGroupIndex is unchanged. If an id
     * appears more than once, every copy is selected and the last group holding it wins.
     */
    public void selectMusicById(int musicId, List<VideoMusicBean.ResultBean> resultBeans) {
        boolean isSelected = false;
        for (int groupIndex = 0; groupIndex < resultBeans.size(); groupIndex++) {
            VideoMusicBean.ResultBean resultBean = resultBeans.get(groupIndex);
            for (int childIndex = 0; childIndex < resultBean.getMusicList().size(); childIndex++) {
                VideoMusicBean.ResultBean.MusicListBean musicItem = resultBean.getMusicList().get(childIndex);
                if (musicItem.getId() == musicId) {
                    musicItem.setSelectState(true);
                    selectedGroupIndex = groupIndex;
                    isSelected = true;
                } else {
                    musicItem.setSelectState(false);
                    musicItem.setPlaying(false);
                }
            }
        }

        // 没有匹配的音乐时默认选中第一首
        if (!isSelected) {
            resultBeans.get(0).getMusicList().get(0).setSelectState(true);
        }

        // Runs after all flags are set, so rows bound from this list see the final selection.
        setItems(resultBeans);
    }


    public interface MusicCategoryListener {

    }
}
