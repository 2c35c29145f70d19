package ai.person;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaiperson.R;
import com.privatro.libaiperson.entities.DallaVoCharacterEntity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

/**
 * The characters of the talking-video screen (DallaVoMakeActivity): position 0 is the entry that
 * records or picks a new character video, the rest are the user's characters. One character is
 * selected at a time; in manage mode the check box deletes instead of selecting.
 */
public final class CharacterAdapter extends BaseAdapter<DallaVoCharacterEntity> {
    public boolean isManageMode = false;
    public int selectedPosition = -1;

    public CharacterAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 0 ? R.layout.item_ap_video_character_record_layout
                : R.layout.item_ap_create_video_character_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, DallaVoCharacterEntity item, int position) {
        if (position == 0) {
            return;
        }
        ImageView imgCharFrame = holder.getView(R.id.img_char_frame);
        Glide.with(context).load(item.pic_url).into(imgCharFrame);
        TextView tvProgressTitle = holder.getView(R.id.tv_progress_title);
        if (item.getIsInline()) {
            tvProgressTitle.setText("排队中");
        } else if (item.getIsBorn()) {
            tvProgressTitle.setText("生成中");
        } else if (item.getIsFailedAndIllegal()) {
            tvProgressTitle.setText("生成失败");
        } else {
            tvProgressTitle.setText("");
        }
        TextView tvUselessRetry = holder.getView(R.id.tv_useless_retry);
        tvUselessRetry.setVisibility(item.getIsUseless() ? View.VISIBLE : View.GONE);
        View imgSelect = holder.getView(R.id.img_select);
        imgSelect.setVisibility(!isManageMode && position == selectedPosition ? View.VISIBLE : View.GONE);
        View checkView = holder.getView(R.id.view_cb_check);
        View clickCheckView = holder.getView(R.id.view_click_check);
        // The child views answer through the child long-click listener, which the screen uses for
        // taps on them.
        bindChildClick(holder, checkView, item, position);
        bindChildClick(holder, clickCheckView, item, position);
        bindChildClick(holder, tvUselessRetry, item, position);
    }

    private void bindChildClick(BaseViewHolder holder, View view, DallaVoCharacterEntity item, int position) {
        view.setOnClickListener(v -> {
            if (itemChildLongClickListener != null) {
                itemChildLongClickListener.onItemChildLongClick(holder, view, item, position);
            }
        });
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    public DallaVoCharacterEntity findByTaskId(String taskId) {
        int position = getTaskPosition(taskId);
        return position < 0 ? null : data.get(position);
    }

    /** Position of the character with this task id, or -1. */
    public int getTaskPosition(String taskId) {
        for (int i = 1; i < data.size(); i++) {
            if (taskId != null && taskId.equals(data.get(i).taskId)) {
                return i;
            }
        }
        return -1;
    }

    /** The first character still queued or generating, or null. */
    public DallaVoCharacterEntity findGenerating() {
        for (int i = 1; i < data.size(); i++) {
            DallaVoCharacterEntity entity = data.get(i);
            if (entity.getIsInline() || entity.getIsBorn()) {
                return entity;
            }
        }
        return null;
    }

    public int getAvailableCount() {
        int count = 0;
        for (int i = 1; i < data.size(); i++) {
            if (data.get(i).getIsSuccess()) {
                count++;
            }
        }
        return count;
    }

    public void select(int position) {
        selectedPosition = position;
        notifyDataSetChangedOnMain();
    }

    /** The selected character if it is one that has been generated, else null. */
    public DallaVoCharacterEntity getSelectedCharacter() {
        if (selectedPosition < 1 || selectedPosition >= data.size()) {
            return null;
        }
        DallaVoCharacterEntity entity = data.get(selectedPosition);
        return entity.getIsSuccess() ? entity : null;
    }

    /** Selects the character whose task id was saved as the chosen one. */
    public void refreshSelection() {
        select(getTaskPosition(UserManage.getUserBean().selectedAPCharacterTaskId));
    }

    public void onGenerateSuccess() {
        refreshSelection();
    }
}
