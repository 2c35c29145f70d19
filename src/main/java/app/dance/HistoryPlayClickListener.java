/*
 * Opens the play screen for a done history item when its success area is tapped, passing the item
 * as JSON through the works fragment's result launcher. Taps do nothing in edit mode, for
 * unfinished items, or when the adapter has no listener.
 */
package app.dance;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;
import com.privatro.libpicdance.ui.AiZaltaRelPlayActivity;
import com.privatro.libpicdance.ui.fragment.AiZaltaRelWorksFragment;

public final class HistoryPlayClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final ZaltaRelHistoryEntity entity;

    public HistoryPlayClickListener(HistoryAdapter adapter, ZaltaRelHistoryEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        HistoryAdapter _adapter = adapter;
        ZaltaRelHistoryEntity _entity = entity;

        if (_adapter.inEditMode) {
            return;
        }

        if (_entity.taskStatus != 100) {
            return;
        }

        HistoryAdapter.HistoryListener _listener = _adapter.listener;
        if (_listener != null) {
            // Any HistoryListener that is not an AiZaltaRelWorksFragment makes this cast throw.
            AiZaltaRelWorksFragment fragment = (AiZaltaRelWorksFragment) _listener;
            Intent intent = new Intent(fragment.fragmentActivity, AiZaltaRelPlayActivity.class);
            intent.putExtra("KEY_BUNDLE_DATA", JSON.toJSONString(_entity));
            fragment.resultLauncher.launch(intent);//启动下一个页面并获取返回值
        }
    }
}
