/*
 * Binds a list of history items to rows with a check box, pre-checking rows whose task id matches
 * the user's last stored trailer selection. setData sets the checked flag on matching entities
 * before storing the list. convert later reads that flag to set each check box and to decide
 * whether an unchecked box may be enabled. Taps on a row's show area and check area go to listener
 * objects that receive this adapter, the entity and its position, so selection state lives on the
 * entities themselves.
 */
package ai.person;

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
import app.app.AppInitializer;

import com.privatro.baselib.entities.trailer.MelteFenSelectEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libaiperson.R;
import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;

import java.util.ArrayList;
import java.util.List;

public final class PersonHistoryAdapter extends BaseAdapter {

    /**
     * Host callback supplied at construction and exposed publicly on the adapter.
     */
    public SelectListener listener;

    public PersonHistoryAdapter(FragmentActivity activity, SelectListener listener) {
        super(activity);
        this.listener = listener;
        new Handler(Looper.getMainLooper());
    }

    public interface SelectListener {
        /** Pauses the host's own playback before a material preview opens; a host that plays nothing has nothing to pause. */
        default void pauseMedia() {
        }
    }

    /**
     * Any item whose taskId, turned into a string, equals the id of an entry in the last trailer
     * selection gets checked = true. Example: selection ids "12" and "40" with items of taskId 12,
     * 7 and 40 checks the first and third items and leaves the second's flag as it was. Items are
     * never unchecked here. With an empty selection the cast and loop are skipped and the list is
     * stored as given.
     */
    public void setData(List data) {
        List<MelteFenSelectEntity> trailerSelectList = UserManage.getLastTrailerSet().getTrailerSelectList();
        if (trailerSelectList.size() > 0) {
            // Casts to ArrayList, so callers must pass an ArrayList of DallaVoHistoryItemEntity
            // or this throws ClassCastException.
            ArrayList list = (ArrayList) data;
            for (int j = 0; j < list.size(); j++) {
                DallaVoHistoryItemEntity itemEntity = ((DallaVoHistoryItemEntity) list.get(j));
                for (MelteFenSelectEntity trailerSelectEntity : trailerSelectList) {
                    // A row matches a selection by its task id.
                    if (String.valueOf(itemEntity.taskId).equals(trailerSelectEntity.id)) {
                        itemEntity.checked = true;
                        // Writes the same, already-changed object back into its slot; the flag is
                        // already visible through the shared reference.
                        list.set(j, itemEntity);
                    }
                }
            }
        }
        // The caller's list itself is kept, so the flags set above sit on the same objects the
        // caller holds.
        this.data = data;

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_person_works_record;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        // Rows are bound only from DallaVoHistoryItemEntity; any other item type fails this cast.
        DallaVoHistoryItemEntity entity = (DallaVoHistoryItemEntity) item;

        ImageView img_pic = holder.getView(R.id.img_normal_pic);
        View view_check_area = holder.getView(R.id.view_check_area);
        View view_show_area = holder.getView(R.id.view_show_area);
        TextView tv_time = holder.getView(R.id.tv_video_date_time);
        CheckBox checkBox = holder.getView(R.id.cb_img_video_edit);

        // A null or empty retryTime shows a blank label rather than the text "null".
        tv_time.setText(TextUtils.isEmpty(entity.retryTime) ? "" : entity.retryTime);

        ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), img_pic, entity.pic_url, true);

        checkBox.setChecked(entity.checked);

        // A checked box stays enabled so it can always be unchecked. An unchecked box is enabled
        // only while the user's hasVideoCannotUpload flag is false.
        checkBox.setEnabled(true);

        if (!entity.checked) {
            checkBox.setEnabled(!UserManage.getUserBean().hasVideoCannotUpload);

        }

        // Each bind installs new listeners that hold this row's entity and position, replacing any
        // listeners left on a recycled view.
        view_show_area.setOnClickListener(new VideoMaterialClickListener(this, entity, position, view_check_area));

        view_check_area.setOnClickListener(new ChooseClickListener(this, checkBox, entity, position));

    }

    @Override
    public int[] getItemMargins() {
        // Returns an empty array, so no item margins are supplied, unlike TrailerFrameAdapter's
        // three-value array.
        return new int[0];
    }
}
