/*
 * Prepares the photo-dance works for the trailer material picker, one row per
 * ZaltaRelHistoryEntity. setData marks rows from the last saved trailer selection as checked.
 * convert then binds each row's time, picture and check box, and builds fresh click listeners for
 * it. The checked flag lives on the entity itself, so it survives rebinding and is what both click
 * listeners receive along with the adapter and the row position.
 */
package app.dance;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.app.AppInitializer;

import com.privatro.baselib.entities.trailer.MelteFenSelectEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libpicdance.R;
import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo-dance works offered as trailer material; rows whose task id is in the last saved
 * trailer selection come back already checked.
 */
public final class MaterialAdapter extends BaseAdapter {

    /**
     * Kept from the constructor; MaterialListener declares no methods.
     */
    public MaterialListener listener;

    public MaterialAdapter(FragmentActivity activity, MaterialListener listener) {
        super(activity);
        this.listener = listener;
    }

    public interface MaterialListener {
    }

    /**
     * data must be an ArrayList of ZaltaRelHistoryEntity when a selection exists, or the casts
     * throw ClassCastException. Rows are only ever set checked here, never cleared, so a row
     * already checked stays checked. With an empty selection the list is stored without being
     * inspected.
     */
    public void setData(List data) {
        List<MelteFenSelectEntity> trailerSelectList = UserManage.getLastTrailerSet().getTrailerSelectList();
        if (trailerSelectList.size() > 0) {
            ArrayList list = (ArrayList) data;
            for (int j = 0; j < list.size(); j++) {
                ZaltaRelHistoryEntity itemEntity = (ZaltaRelHistoryEntity) list.get(j);
                for (MelteFenSelectEntity trailerSelectEntity : trailerSelectList) {
                    // The match is textual: taskId 42 becomes "42" and matches only a selection id
                    // of exactly "42".
                    if (String.valueOf(itemEntity.taskId).equals(trailerSelectEntity.id)) {
                        itemEntity.checked = true;
                    }
                }
            }
        }
        // Stored after the marking, so the rows are already flagged when they are first bound.
        this.data = data;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_pic_dance_works_record;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        ZaltaRelHistoryEntity entity = (ZaltaRelHistoryEntity) item;
        ImageView imgPic = (ImageView) holder.getView(R.id.img_normal_pic);
        View viewCheckArea = holder.getView(R.id.view_check_area);
        View viewShowArea = holder.getView(R.id.view_show_area);
        TextView tvTime = (TextView) holder.getView(R.id.tv_video_date_time);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_img_video_edit);

        // A null or empty retryTime shows a blank time instead of the text "null".
        tvTime.setText(TextUtils.isEmpty(entity.retryTime) ? "" : entity.retryTime);
        // Loaded through whichever activity AppInitializer reports as current, not the one passed
        // to the constructor.
        ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), imgPic, entity.pic_url, true);
        checkBox.setChecked(entity.checked);
        // Checked rows can always be unchecked; unchecked rows are locked while the user has a
        // video that cannot upload.
        checkBox.setEnabled(entity.checked || !UserManage.getUserBean().hasVideoCannotUpload);

        // New listeners on each bind, so a recycled view acts on the entity and position it
        // currently shows.
        viewShowArea.setOnClickListener(new MaterialClickListener(this, entity, position, viewCheckArea));
        viewCheckArea.setOnClickListener(new MaterialCheckClickListener(this, checkBox, entity, position));
    }

    @Override
    public int[] getItemMargins() {
        // Returns an empty array; whatever BaseAdapter does with margins gets no values from here.
        return new int[0];
    }
}
