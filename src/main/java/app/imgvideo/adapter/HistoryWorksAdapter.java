/*
 * Renders the user's history works. Each bind loads the cover, labels the image count, shows a
 * music badge, prints the add time, routes three tap areas through the base adapter's child-click
 * binding, and restores the checkbox from selectedPositions. The selection map is only read here
 * and is keyed by adapter position, so its keys must match the current item order for the right
 * boxes to show as checked.
 */
package app.imgvideo.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import logging.Logger2;
import app.support.ReportClickCallback;
import app.util.ActivityContextHelper;

import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libimgvideo.R;

import java.util.HashMap;

/**
 * Description: 所有历史数据
 */
public final class HistoryWorksAdapter extends BaseAdapter {

    /**
     * Bound to the main looper, so posted work runs on the UI thread after the current bind
     * returns.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Unwrapped from the activity by ActivityContextHelper and used for cover loading on the
     * non-posted path.
     */
    public final Context context;
    //记录choseState的位置
    public HashMap<Integer, Integer> selectedPositions;


    public HistoryWorksAdapter(FragmentActivity activity) {
        super(activity);
        this.context = (Context) ActivityContextHelper.unwrap(activity);

        selectedPositions = new HashMap<>();
        new HashMap<>();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_ai_img_video_works_layout;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    /**
     * Each position is its own view type, so RecyclerView's per-type pool only rebinds a holder at
     * the position it was created for; for example, position 7 always gets a holder created with
     * viewType 7.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        PelleTorHistoryEntity.ListDTO listDTO = (PelleTorHistoryEntity.ListDTO) item;

        ImageView normalPic = (ImageView) holder.getView(R.id.img_normal_pic);
        TextView mTvVideoTpye = (TextView) holder.getView(R.id.tv_video_tpye);
        View mViewShowArea = holder.getView(R.id.view_show_area);
        View mViewCheckArea = holder.getView(R.id.view_check_area);
        CheckBox mCbImgVideoEdit = (CheckBox) holder.getView(R.id.cb_img_video_edit);
        TextView mTvVideoDateTime = (TextView) holder.getView(R.id.tv_video_date_time);
        TextView mTvAddMusicType = (TextView) holder.getView(R.id.tv_add_music_type);
        // Reset before the music check below so that a rebound holder never keeps a badge from an
        // earlier bind.
        mTvAddMusicType.setVisibility(View.GONE);

        boolean bornSuccess = listDTO.getIsBornSuccess();
        String cover = listDTO.cover;
        // An empty or null cover skips loading entirely, leaving whatever image the view already
        // shows.
        if (!TextUtils.isEmpty(cover)) {
            if (bornSuccess) {
                Logger2.info("本地 - 初始化原图 - 描述词 = " + listDTO.prompt);
                // Successful works post a ReportClickCallback with the view, the cover and 1 to
                // the main handler instead of loading directly, so it runs after this bind
                // finishes.
                handler.post(new ReportClickCallback(this, normalPic, cover, 1));
            } else {
                Logger2.info("本地 - 初始化原图的高斯模糊 - 描述词 = " + listDTO.prompt);
                ImageLoader.loadImage(context, normalPic, cover);
            }
        }

        // Made visible first so that only an unknown type (anything but 1, 2 or 3) ends up hidden.
        // The labels mean single, double and triple image.
        mTvVideoTpye.setVisibility(View.VISIBLE);
        if (listDTO.videoType == 1) {
            mTvVideoTpye.setText("单图");
        } else if (listDTO.videoType == 2) {
            mTvVideoTpye.setText("双图");
        } else if (listDTO.videoType == 3) {
            mTvVideoTpye.setText("三图");
        } else {
            mTvVideoTpye.setVisibility(View.GONE);
        }

        boolean haveMusic = listDTO.getHaveMusic();
        //有背景音乐时显示音乐标识
        if (haveMusic) {
            mTvAddMusicType.setVisibility(View.VISIBLE);
        }

        mTvVideoDateTime.setText(listDTO.addTime);

        //绑定点击区域
        bindChildClickListener(holder, mViewShowArea, listDTO, position);
        bindChildClickListener(holder, mCbImgVideoEdit, listDTO, position);
        bindChildClickListener(holder, mViewCheckArea, listDTO, position);

        // Missing entries count as 0, and any value above 0 checks the box: position 3 mapped to 2
        // is checked, while position 3 mapped to 0 is not.
        Integer choseState = selectedPositions.get(position);
        if (choseState == null) {
            choseState = 0;
        }
        mCbImgVideoEdit.setChecked(choseState > 0);

        // Enabled is reset first so a checked box can always be unchecked. An unchecked box is
        // disabled only when the user's hasVideoCannotUpload flag is true, which blocks new
        // selections.
        mCbImgVideoEdit.setEnabled(true);
        if (!mCbImgVideoEdit.isChecked()) {
            mCbImgVideoEdit.setEnabled(!UserManage.getUserBean().hasVideoCannotUpload);
        }
    }
}
