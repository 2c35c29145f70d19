/*
 * Binds the history list, where each row shows one of four states chosen from its entity: queued,
 * making, done when taskStatus is 100, or failed when it is above 100. While editMode is on, each
 * row also shows a check box. Selection lives in each entity's checked flag, which both
 * setAllChecked and convert write. The click listeners created on every bind read editMode and
 * listener back from this adapter. Callers change editMode directly and then call
 * onEditModeChanged so rows rebind; rows still making are never left checked.
 */
package ui.history;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.app.AppInitializer;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libaipicmosaic.R;
import com.privatro.libaipicmosaic.entities.PelviNorHistoryEntity;

public final class HistoryAdapter extends BaseAdapter<PelviNorHistoryEntity> {
    
    /**
     * True after setAllChecked(true); while it is set, convert marks every non-making row checked
     * on bind, so rows bound later also come up checked.
     */
    public boolean allChecked;
    public boolean editMode;
    /**
     * Typed as the empty HistoryListener but cast by the click listeners to
     * PelviNorHistoryFragment, so it must be that fragment or null. When it is null, choose
     * updates, playback and retry all do nothing.
     */
    public HistoryListener listener;

    public HistoryAdapter(FragmentActivity context, HistoryListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setAllChecked(boolean allChecked) {
        // Passing the current value returns early without a rebind.
        if (this.allChecked == allChecked) {
            return;
        }
        if (!allChecked) {
            this.allChecked = false;
            for (PelviNorHistoryEntity entity : data) {
                entity.checked = false;
            }
        } else {
            // Making rows are skipped: with three rows where the second is making,
            // setAllChecked(true) checks only the first and third.
            for (PelviNorHistoryEntity entity : data) {
                if (entity.isMaking()) {
                    continue;
                }
                entity.checked = true;
            }
        }
        // Stored after the loop in both branches, then one rebind on the main thread shows the new
        // marks.
        this.allChecked = allChecked;
        notifyDataSetChangedOnMain();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_pic_mosaic_record;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public void convert(@NonNull BaseViewHolder h, PelviNorHistoryEntity entity, int position) {

        ConstraintLayout containerInline = h.getView(R.id.container_inline);
        TextView tvInline = h.getView(R.id.tv_inline);
        ConstraintLayout containerMaking = h.getView(R.id.container_making);
        TextView tvMaking = h.getView(R.id.tv_making);
        ConstraintLayout containerFailed = h.getView(R.id.container_failed);
        TextView tvRetry = h.getView(R.id.tv_retry);
        TextView tvFailed = h.getView(R.id.tv_failed);
        LottieAnimationView lottieHead = h.getView(R.id.lottie_head);
        ConstraintLayout containerSuccess = h.getView(R.id.container_success);
        ImageView imgNormalPic = h.getView(R.id.img_normal_pic);
        View viewCheckArea = h.getView(R.id.view_check_area);
        View viewCoverBg = h.getView(R.id.view_cover_bg);
        TextView tvTime = h.getView(R.id.tv_video_date_time);
        CheckBox cbImgVideoEdit = h.getView(R.id.cb_img_video_edit);

        tvTime.setText(entity.addTime);
        if (editMode) {
            viewCheckArea.setVisibility(View.VISIBLE);
            cbImgVideoEdit.setVisibility(View.VISIBLE);
            // Only rows that are not making get the enabled selector and keep their mark. Making
            // rows get a fixed drawable and are forced unchecked, so they never count as chosen.
            if (!entity.isMaking()) {
                cbImgVideoEdit.setButtonDrawable(AppInitializer.getCurrentActivity().getDrawable(com.privatro.baselib.R.drawable.selector_history_edit_enabled));
                // Writing entity.checked here, not only the box, keeps data and view in step when
                // allChecked was set before this row was bound.
                if (allChecked || entity.checked) {
                    entity.checked = true;
                    cbImgVideoEdit.setChecked(true);
                } else {
                    entity.checked = false;
                    cbImgVideoEdit.setChecked(false);
                }
            } else {
                entity.checked = false;
                cbImgVideoEdit.setButtonDrawable(context.getDrawable(com.privatro.baselib.R.mipmap.sel_pic_d));
            }
        } else {
            viewCheckArea.setVisibility(View.GONE);
            cbImgVideoEdit.setVisibility(View.GONE);
        }

        // Stops any animation carried over from a recycled row; only the making branch restarts
        // it.
        lottieHead.cancelAnimation();
        
        // isQueue and isMaking are tested before taskStatus, so a queued or making entity never
        // reaches the success or failure branch, whatever its status value.
        if (entity.isQueue()) {
            // 排队中
            imgNormalPic.setImageResource(0);
            containerInline.setVisibility(View.VISIBLE);
            containerMaking.setVisibility(View.GONE);
            containerFailed.setVisibility(View.GONE);
            containerSuccess.setVisibility(View.GONE);
            tvInline.setText(entity.getQueueTime());
        } else if (entity.isMaking()) {
            // 制作中
            lottieHead.playAnimation();

            // Cleared so a recycled row shows no old cover behind the making overlay.
            imgNormalPic.setImageResource(0);
            containerInline.setVisibility(View.GONE);
            containerMaking.setVisibility(View.VISIBLE);
            containerFailed.setVisibility(View.GONE);
            containerSuccess.setVisibility(View.GONE);


            // generateTime is joined to an empty string to fill the format's placeholder as text.
            tvMaking.setText(AppInitializer.getCurrentActivity().getString(R.string.format_ai_pic_mosaic_making_num_min, entity.generateTime + ""));
        } else if (entity.taskStatus == 100) {
            // 制作成功
            ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), imgNormalPic, entity.cover,true);

            containerInline.setVisibility(View.GONE);
            containerMaking.setVisibility(View.GONE);
            containerFailed.setVisibility(View.GONE);
            containerSuccess.setVisibility(View.VISIBLE);
            // The cover background is hidden only in this branch.
            viewCoverBg.setVisibility(View.GONE);
        } else if (entity.taskStatus > 100) {
            // 制作失败
            imgNormalPic.setImageResource(0);
            containerInline.setVisibility(View.GONE);
            containerMaking.setVisibility(View.GONE);
            containerFailed.setVisibility(View.VISIBLE);
            containerSuccess.setVisibility(View.GONE);

            // Retry shows only when canRetry is 1 and UserManage.isWithin48Hours(entity.addTime)
            // returns true; any other canRetry value hides it.
            if (entity.canRetry == 1) {
                if (UserManage.isWithin48Hours(entity.addTime)) {
                    tvRetry.setVisibility(View.VISIBLE);
                } else {
                    tvRetry.setVisibility(View.GONE);
                }
            } else {
                tvRetry.setVisibility(View.GONE);
            }

            tvFailed.setText(entity.failReason);
        }
        
        // Fresh listeners on every bind tie each clickable view to the entity now shown, since
        // holders are reused across positions. They are attached in every state because each
        // listener checks editMode and status itself.
        containerSuccess.setOnClickListener(new PlayClickListener(this, entity));
        viewCheckArea.setOnClickListener(new CheckClickListener(this, entity, cbImgVideoEdit));
        tvRetry.setOnClickListener(new RetryClickListener(this, entity));
    }

    /** Rebinds every row after edit mode is switched on or off, since rows show check boxes only in edit mode. */
    public void onEditModeChanged() {
        notifyDataSetChangedOnMain();
    }

    /** Forgets select-all after the list has been emptied for a reload. */
    public void reset() {
        allChecked = false;
        notifyDataSetChangedOnMain();
    }

    /**
     * Marker type with no methods; the listeners only cast it to the fragment.
     */
    public interface HistoryListener {
    }
}
