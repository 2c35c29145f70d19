/*
 * Handles a tap on one extend-style button. It first works out a fromBtnType flag, then makes the
 * tapped button the only selected one if it wasn't already. For any button other than no-extend,
 * it then starts ExtendVideoStyleActivity through the main activity's result launcher. The flag
 * must be computed before the selection changes, since it reads the tapped entity's previous
 * isSelect.
 */
package ai.drama.select;

import android.content.Intent;
import android.view.View;

import com.privatro.libaishortdrama.entities.ExtendVideoStyleBtnEntity;
import com.privatro.libaishortdrama.ui.AiShortDramaMainActivity;
import com.privatro.libaishortdrama.ui.ExtendVideoStyleActivity;

import java.util.Iterator;
import java.util.List;

public final class ExtendVideoStyleBtnClickListener implements View.OnClickListener {
    public final ExtendVideoStyleBtnAdapter adapter;
    public final ExtendVideoStyleBtnEntity entity;

    public ExtendVideoStyleBtnClickListener(ExtendVideoStyleBtnAdapter adapter, ExtendVideoStyleBtnEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        List<ExtendVideoStyleBtnEntity> items = adapter.data;
        // 1 when the clicked button was already selected and some option inherits a style
        int fromBtnType = 0;
        Iterator<ExtendVideoStyleBtnEntity> it = items.iterator();
        while (true) {
            if (it.hasNext()) {
                ExtendVideoStyleBtnEntity e = it.next();
                // Example: tapping an unselected button leaves the flag at 0; tapping the selected
                // button when the list has any item with isNoExtend false sets it to 1.
                if (this.entity.isSelect && !e.isNoExtend) {
                    fromBtnType = 1;
                    break;
                }
            } else {
                break;
            }
        }
        // A tap on the already selected button changes no flags and skips the redraw, but still
        // reaches the launch below.
        if (!this.entity.isSelect) {
            for (ExtendVideoStyleBtnEntity e2 : items) {
                e2.isSelect = false;
            }
            this.entity.isSelect = true;
            adapter.notifyDataSetChanged();
        }
        ExtendVideoStyleBtnAdapter.ExtendVideoStyleBtnListener listener = adapter.listener;
        if (listener != null) {
            // The listener must be the AiShortDramaMainActivity; any other implementation makes
            // this cast throw ClassCastException.
            AiShortDramaMainActivity activity = (AiShortDramaMainActivity) listener;
            if (!this.entity.isNoExtend) {
                Intent intent = new Intent(activity, ExtendVideoStyleActivity.class);
                intent.putExtra("videoStyle", activity.dramaStyleAdapter.getSelectedId());
                intent.putExtra("fromBtnType", fromBtnType);
                activity.resultLauncher.launch(intent);
            }
        }
    }
}
