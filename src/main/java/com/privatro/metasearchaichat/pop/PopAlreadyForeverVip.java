/*
 * Notice popup with a title and a single button. Tapping the button dismisses the popup and
 * finishes the activity passed to the constructor.
 */
package com.privatro.metasearchaichat.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;

public class PopAlreadyForeverVip extends BasePopupWindow implements View.OnClickListener {
    public TextView confirmBtn;
    public final Activity activity;
    public TextView titleText;

    public PopAlreadyForeverVip(Activity context) {
        super(context);
        setContentView(onCreateContentView());
        this.activity = (Activity) com.privatro.baselib.utils.SharedSteps.requireNonNull(context);
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return createPopupById(2131558975);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmBtn) {
            // The popup is dismissed first, then its host activity is finished.
            dismiss();
            activity.finish();
        }
    }

    @Override
    public void onViewCreated(View contentView) {
        // titleText is stored in a public field but no text is written to it here.
        titleText = (TextView) contentView.findViewById(R.id.tv_title);
        confirmBtn = (TextView) contentView.findViewById(R.id.tv_btn);
        // The button is the only click target, so onClick's check against confirmBtn always
        // matches when it fires.
        confirmBtn.setOnClickListener(this);
    }
}
