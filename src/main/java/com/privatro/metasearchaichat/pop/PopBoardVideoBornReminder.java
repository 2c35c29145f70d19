/*
 * One-button notice popup whose submit text view is its only click target; tapping it dismisses
 * the popup.
 */
package com.privatro.metasearchaichat.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;

public class PopBoardVideoBornReminder extends BasePopupWindow implements View.OnClickListener {

    public PopBoardVideoBornReminder(Activity context) {
        super(context);
        setContentView(onCreateContentView());
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_board_video_born_reminder);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onViewCreated(View contentView) {
        // The view is kept only as a local. No other view gets a listener, so onClick needs no
        // check on which view was tapped.
        TextView iKnowText = (TextView) contentView.findViewById(R.id.tv_submit);

        iKnowText.setOnClickListener(this);
    }
}
