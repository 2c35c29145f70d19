/*
 * In select mode, toggles a row's checked flag and check box and then notifies the host fragment
 * of the changed selection. Outside select mode the tap does nothing.
 */
package trailer.list;

import android.view.View;
import android.widget.CheckBox;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.metasearchaichat.ui.trailer.TrailerListFragment;

public final class CheckClickListener implements View.OnClickListener {
    public final TrailerHistoryAdapter adapter;
    public final VideoDetailEntity entity;
    public final CheckBox checkBox;

    public CheckClickListener(TrailerHistoryAdapter adapter, VideoDetailEntity entity, CheckBox checkBox) {
        this.adapter = adapter;
        this.entity = entity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectMode) {
            this.entity.checked = !this.entity.checked;
            this.checkBox.setChecked(this.entity.checked);
            if (this.adapter.host != null) {
                ((TrailerListFragment) this.adapter.host).onChooseChange();
            }
        }
    }
}
