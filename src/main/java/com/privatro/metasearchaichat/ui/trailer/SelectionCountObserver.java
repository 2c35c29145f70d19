/*
 * Reacts to changes in the list of selected works. It logs the count, turns the confirm text on or
 * off and shows or hides the cover over it, and writes the count into the label. It also saves the
 * whole list into the last trailer settings, so the selection is stored again on every change,
 * including when it becomes empty.
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.view.View;
import androidx.lifecycle.Observer;

import app.core.ResultFilter;

import com.privatro.baselib.entities.LastTrailerSetEntity;
import com.privatro.baselib.mgr.UserManage;

import java.util.List;
import java.util.Locale;

public final class SelectionCountObserver implements Observer<List> {
    public final MelteFenWorksSelectActivity activity;

    public SelectionCountObserver(MelteFenWorksSelectActivity melteFenWorksSelectActivity) {
        activity = melteFenWorksSelectActivity;
    }

    @Override
    public final void onChanged(List list) {
        int size = list.size();
        ResultFilter.log("\u63a5\u6536\u9009\u62e9\u56de\u8c03\u4e8b\u4ef6 \u9009\u62e9\u4e2a\u6570 = ", size);
        // With nothing selected the button is disabled and the tip is shown. The confirm text is
        // the screen's tv_correct (cancelButton) and the cover over it view_disable_click
        // (confirmButton).
        if (size == 0) {
            activity.cancelButton.setEnabled(false);
            activity.confirmButton.setVisibility(View.VISIBLE);
            activity.cancelButton.setText("\u786e\u5b9a");
        } else {
            activity.cancelButton.setEnabled(true);
            activity.confirmButton.setVisibility(View.GONE);
            // Locale.CHINA is fixed for the format; for example, 3 selected items put the number 3
            // in the %s slot of the label.
            activity.cancelButton.setText(String.format(Locale.CHINA, "\u786e\u5b9a\uff08\u5df2\u9009%s\u4e2a\uff09",
                    Integer.valueOf(size)));
        }
        // Read, modify, write: the stored settings object is loaded, only its selection list is
        // replaced, and it is saved back, so its other fields are kept.
        LastTrailerSetEntity entity = UserManage.getLastTrailerSet();
        entity.setTrailerSelectList(list);
        UserManage.saveLastTrailerSet(entity);
    }
}
