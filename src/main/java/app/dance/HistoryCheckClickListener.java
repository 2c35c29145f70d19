/*
 * Handles a tap on a history row's check area. In edit mode it toggles the item's selection,
 * except for items still making, and asks the works fragment to update its delete button. Outside
 * edit mode, a done item opens the play screen with the item as JSON, through the fragment's
 * result launcher. The adapter's listener must be an AiZaltaRelWorksFragment, or the cast throws.
 */
package app.dance;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;
import com.privatro.libpicdance.ui.AiZaltaRelPlayActivity;
import com.privatro.libpicdance.ui.fragment.AiZaltaRelWorksFragment;

public final class HistoryCheckClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final ZaltaRelHistoryEntity entity;
    public final CheckBox checkBox;

    public HistoryCheckClickListener(HistoryAdapter adapter, ZaltaRelHistoryEntity entity, CheckBox checkBox) {
        this.adapter = adapter;
        this.entity = entity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        HistoryAdapter _adapter = adapter;
        ZaltaRelHistoryEntity _entity = entity;

        if (_adapter.inEditMode) {
            if (_entity.taskStatus == 50) { //制作中忽略
                Toast.makeText(_adapter.context, "制作中的照片不可删除", Toast.LENGTH_SHORT).show();
                return;
            }
            // The model flag is flipped before the checkbox, so a later rebind shows the same
            // state.
            boolean checked = !_entity.checked;
            _entity.checked = checked;
            checkBox.setChecked(checked);
            HistoryAdapter.HistoryListener _listener = adapter.listener;
            if (_listener != null) {
                ((AiZaltaRelWorksFragment) _listener).updateDelButtonState();
            }
            return;
        }

        // Outside edit mode, only done items (100) react.
        if (_entity.taskStatus != 100) {
            return;
        }

        HistoryAdapter.HistoryListener _listener = _adapter.listener;
        if (_listener != null) {
            AiZaltaRelWorksFragment fragment = (AiZaltaRelWorksFragment) _listener;
            Intent intent = new Intent(fragment.fragmentActivity, AiZaltaRelPlayActivity.class);
            // The play screen reads the item back from this JSON under KEY_BUNDLE_DATA.
            intent.putExtra("KEY_BUNDLE_DATA", JSON.toJSONString(_entity));
            fragment.resultLauncher.launch(intent);//启动下一个页面并获取返回值
        }
    }
}
