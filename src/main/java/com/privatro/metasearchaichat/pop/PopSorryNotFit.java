/*
 * Shows a notice popup with one OK button; tapping it dismisses the popup.
 */
package com.privatro.metasearchaichat.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;

public class PopSorryNotFit extends BasePopupWindow implements View.OnClickListener {


    public TextView okButton;

    public PopSorryNotFit(Activity activity) {
        super(activity);
        setContentView(onCreateContentView());
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_sorry_not_fit);
    }


    @Override
    public final void onClick(View v) {
        // Only okButton is given this listener, so every click that reaches here matches this
        // check.
        if (v == okButton) {
            dismiss();
        }
    }

    @Override
    public final void onViewCreated(View view) {
        okButton = view.findViewById(R.id.ok_button);
        okButton.setOnClickListener(this);
    }
}
