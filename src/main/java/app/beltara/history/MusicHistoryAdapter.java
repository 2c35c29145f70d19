/*
 * Binds music history items to rows and keeps each row's state on the item itself: a checked flag
 * for multi-select and a play flag for the playing icon. selectionMode and allSelected are public
 * fields that convert and the two attached click listeners read. startPlay and stopPlay each flip
 * one item's play flag and refresh only that row. Each bind picks one of three layouts by status:
 * in progress, failed (with an optional retry button) or finished (cover, tags and play control).
 */
package app.beltara.history;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libaimusic.R;
import com.privatro.libaimusic.entities.MusicHistoryEntity;
import com.privatro.libaimusic.mgr.MusicProgressManage;

import logging.Logger2;

import debug.DebugLog;

import java.util.List;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

/**
 * 音乐历史记录列表适配器
 * 多选模式、全选、播放状态管理
 */
public final class MusicHistoryAdapter extends BaseAdapter<MusicHistoryEntity.ResultBean.MusicListBean> {

    /**
     * convert reads this only when a row binds, so after changing it the rows must be rebound to
     * show or hide the checkboxes.
     */
    public boolean selectionMode = false;
    /**
     * While true, convert marks every finished or failed row checked, whatever that row's own flag
     * says.
     */
    public boolean allSelected = false;
    public final SelectionListener selectionListener;
    /**
     * This field is not final and is not set by the constructor, and both listeners skip their
     * play logic while it is null.
     */
    public PlayStateListener playListener;

    /**
     * Both interfaces are empty. The listeners cast their instances to the history fragment to
     * reach its methods.
     */
    public interface SelectionListener {

    }

    public interface PlayStateListener {

    }

    public MusicHistoryAdapter(FragmentActivity activity, SelectionListener listener) {
        super(activity);
        this.selectionListener = listener;
    }

    public final void setAllSelected(boolean allSelected) {
        // Returns early when nothing changes, so a repeated call does no redraw. Clearing unchecks
        // every item, while setting checks only finished or failed ones. Example: items finished,
        // in progress, failed with true gives checked, unchecked, checked.
        if (allSelected == this.allSelected) return;

        if (!allSelected) {
            this.allSelected = false;
            for (MusicHistoryEntity.ResultBean.MusicListBean music : data) {
                music.setChecked(false);
            }
        } else {
            for (MusicHistoryEntity.ResultBean.MusicListBean music : data) {
                if (music.isSuccess() || music.isFail()) music.setChecked(true);
            }
        }
        this.allSelected = allSelected;

        // Every row is rebound so each checkbox matches the flags written above.
        notifyDataSetChangedOnMain();
    }

    public final void startPlay(int musicId) {
        DebugLog.log("wdc startPlay_id=", musicId);
        List<MusicHistoryEntity.ResultBean.MusicListBean> data = this.data;
        // A linear scan finds the first item with this id and notifies only that row. An unknown
        // id changes nothing.
        for (int i = 0; i < data.size(); i++) {
            MusicHistoryEntity.ResultBean.MusicListBean musicListBean = data.get(i);
            if (musicListBean.getId() == musicId) {
                Logger2.e("wdc startPlay_id=" + musicId + ",i=" + i);
                musicListBean.setPlay(true);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Works like startPlay but clears the flag, so the row shows the idle icon and tint.
     */
    public final void stopPlay(int musicId) {
        List<MusicHistoryEntity.ResultBean.MusicListBean> data = this.data;
        for (int i = 0; i < data.size(); i++) {
            MusicHistoryEntity.ResultBean.MusicListBean musicListBean = data.get(i);
            if (musicListBean.getId() == musicId) {
                Logger2.e("wdc stopPlay_id=" + musicId);
                musicListBean.setPlay(false);
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public final void convert(BaseViewHolder holder, MusicHistoryEntity.ResultBean.MusicListBean bean, int position) {
        MusicHistoryEntity.ResultBean.MusicListBean musicListBean = (MusicHistoryEntity.ResultBean.MusicListBean) bean;
        ConstraintLayout vControl = (ConstraintLayout) holder.getView(R.id.view_control);
        ImageView musicIcon = (ImageView) holder.getView(R.id.music_icon);
        TextView musicName = (TextView) holder.getView(R.id.music_name);
        TextView musicType = (TextView) holder.getView(R.id.music_type);
        ImageView musicPlayControl = (ImageView) holder.getView(R.id.music_play_control);
        LinearLayout llMakingView = (LinearLayout) holder.getView(R.id.making_view);
        TextView tvMakeMusicTimeTip = (TextView) holder.getView(R.id.tv_make_music_time_tip);
        LinearLayout llFailView = (LinearLayout) holder.getView(R.id.fail_view);
        TextView musicTime = (TextView) holder.getView(R.id.music_time);
        TextView tvAbsoluteMusic = (TextView) holder.getView(R.id.tv_absoluteMusic);
        CheckBox selectMusic = (CheckBox) holder.getView(R.id.sel_music);
        TextView tvFailReason = (TextView) holder.getView(R.id.tv_fail_reason);
        musicName.setText(musicListBean.getTitle());
        musicTime.setText(musicListBean.getAddTime());
        // An absoluteMusic value of exactly 1 picks the first label, and any other value picks the
        // second.
        tvAbsoluteMusic.setText(musicListBean.getAbsoluteMusic() == 1 ? "歌曲" : "纯音乐");
        if (selectionMode) {
            selectMusic.setVisibility(View.VISIBLE);
            // In-progress rows get a different drawable and have their checked flag forced false,
            // so they are never counted as selected.
            if (musicListBean.isFail() || musicListBean.isSuccess()) {
                selectMusic.setBackground(context.getDrawable(R.drawable.selector_music_list_checked));
                // The result is written back to the model so that the listeners and later binds
                // read the same checked state.
                if (allSelected || musicListBean.isChecked()) {
                    musicListBean.setChecked(true);
                    selectMusic.setChecked(true);
                } else {
                    musicListBean.setChecked(false);
                    selectMusic.setChecked(false);
                }
            } else {
                musicListBean.setChecked(false);
                selectMusic.setBackground(context.getDrawable(R.mipmap.sel_music_d));
            }
        } else {
            selectMusic.setVisibility(View.GONE);
        }
        if (musicListBean.isMaking()) {
            musicIcon.setVisibility(View.GONE);
            musicType.setVisibility(View.GONE);
            musicPlayControl.setVisibility(View.GONE);
            llFailView.setVisibility(View.GONE);
            llMakingView.setVisibility(View.VISIBLE);
            // The wait-time tip text depends on the same channel check the listeners use.
            if (UserManage.isTiaoshiChannel()) {
                tvMakeMusicTimeTip.setText("制作中\n预计3秒");
            } else {
                tvMakeMusicTimeTip.setText("制作中\n预计3分钟");
            }
        } else if (musicListBean.isFail()) {
            musicIcon.setVisibility(View.GONE);
            musicType.setVisibility(View.GONE);
            llMakingView.setVisibility(View.GONE);
            llFailView.setVisibility(View.VISIBLE);
            tvFailReason.setText(musicListBean.failReason);
            // The retry button appears only when canRetry is 1 and the row's channel matches the
            // current app channel: 1 for the normal build, 2 for the second (lanvanor) channel.
            if (musicListBean.canRetry == 1) {
                if ((musicListBean.getChannel() == 1 && !UserManage.isLanvanorChannel())
                        || (musicListBean.getChannel() == 2 && UserManage.isLanvanorChannel())) {
                    musicPlayControl.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageSimple(context, musicPlayControl,
                            context.getDrawable(R.mipmap.music_refuse));
                } else {
                    musicPlayControl.setVisibility(View.GONE);
                }
            } else {
                musicPlayControl.setVisibility(View.GONE);
            }
        } else {
            llFailView.setVisibility(View.GONE);
            llMakingView.setVisibility(View.GONE);
            musicIcon.setVisibility(View.VISIBLE);
            musicType.setVisibility(View.VISIBLE);
            musicType.setText(musicListBean.getShowTags());
            musicPlayControl.setVisibility(View.VISIBLE);
            // The cover comes from the stored local file when the database record says it is
            // loaded; otherwise it comes from the remote URL.
            BeltaRaListEntity musicEntity = MusicProgressManage.queryDbByMusicId(musicListBean.getId());
            if (musicEntity != null && musicEntity.coverIsLoad) {
                ImageLoader.loadImageOptional(context, musicIcon, musicEntity.localCoverUrl, true);
            } else {
                String coverUrl = musicListBean.getCoverUrl();
                ImageLoader.loadImageOptional(context, musicIcon, coverUrl, true);
            }
            // The play flag chooses both the control icon and the background tint of the row.
            if (musicListBean.isPlay()) {
                ImageLoader.loadImageSimple(context, musicPlayControl, R.mipmap.movin_replay_p);
                vControl.setBackgroundTintList(
                        ColorStateList.valueOf(context.getColor(R.color.color_D2F3FF)));
            } else {
                ImageLoader.loadImageSimple(context, musicPlayControl, R.mipmap.movin_replay_b);
                vControl.setBackgroundTintList(
                        ColorStateList.valueOf(context.getColor(R.color.color_F7F7F7)));
            }
        }
        // Listeners are rebuilt on every bind because row views are reused, so each listener must
        // refer to the item now bound to its row.
        musicPlayControl.setOnClickListener(new ItemPlayClickListener(this, musicListBean, selectMusic));
        vControl.setOnClickListener(new ItemClickListener(this, musicListBean, selectMusic));
    }

    @Override
    public final int getLayoutId(int type) {

        return R.layout.music_history_detail_item;
    }

    @Override
    public final int[] getItemMargins() {

        return new int[0];
    }

}
