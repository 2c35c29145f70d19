/*
 * Two-button reminder popup in which both buttons simply dismiss it. onClick ignores which view
 * was tapped, and the title view is looked up but not changed here.
 */
package com.privatro.metasearchaichat.pop;

import android.view.View;
import android.widget.TextView;

import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;

public class PopAlreadyChangeReminder extends BasePopupWindow implements View.OnClickListener {
    public TextView secondBtn;
    public TextView firstBtn;

    protected PopAlreadyChangeReminder() {
        super((android.content.Context) null);
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_already_change_reminder);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onViewCreated(View contentView) {
        TextView title = (TextView) contentView.findViewById(R.id.tv_popup_title);
        // The confirm and cancel views are kept in public fields. The same listener is registered
        // on both, so either one closes the popup.
        secondBtn = (TextView) contentView.findViewById(R.id.tv_style_confirm);
        firstBtn = (TextView) contentView.findViewById(R.id.tv_style_cancel);
        //点击监听
        firstBtn.setOnClickListener(this);
        secondBtn.setOnClickListener(this);
    }
}
