/*
 * Binds picture-history rows: date text, an image from the stored file path, select and publish
 * buttons routed to the child click handler, and a checkbox. Checked state comes from a
 * position-keyed map of ids, and unchecked boxes are disabled while the user has
 * hasImageCannotUpload set.
 */
package com.privatro.metasearchaichat.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.R;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.app.AppInitializer;

import java.util.HashMap;

public final class PictureHistoryAdapter extends BaseAdapter {
    // 用于保存每个位置的CheckBox选中状态
    public HashMap<Integer, Long> selectedIds = new HashMap<>();

    public PictureHistoryAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.picture_history_item;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public void convert(BaseViewHolder holder, Object itemBean, int position) {
        AiPicDbDataEntity bean = (AiPicDbDataEntity) itemBean;
        ImageView imageView = holder.getView(R.id.image);
        View selectView = holder.getView(R.id.select_btn);
        View pubView = holder.getView(R.id.pub_btn);
        CheckBox checkBox = holder.getView(R.id.check_box);
        TextView dateText = holder.getView(R.id.date_text);
        // A null or empty date shows as blank text.
        dateText.setText(TextUtils.isEmpty(bean.picBornDate) ? "" : bean.picBornDate);
        ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), imageView, bean.picFilePath, true);
        bindChildClickListener(holder, selectView, bean, position);
        bindChildClickListener(holder, pubView, bean, position);

        //是否选中
        Long sid = selectedIds.get(position);
        long id = sid == null ? 0 : sid;
        checkBox.setChecked(id > 0);
        // Enabled first so a recycled box isn't left disabled; only unchecked boxes can then be
        // locked, so checked ones can still be cleared.
        checkBox.setEnabled(true);
        if (!checkBox.isChecked()) {
            checkBox.setEnabled(!UserManage.getUserBean().hasImageCannotUpload);
        }

    }
}
