package com.privatro.metasearchaichat.pop;

import android.view.View;
import android.widget.TextView;

import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Two-button popup whose clicks reach no callback; both buttons only call dismiss().
 */
public class PopPicDoorChoose extends BasePopupWindow implements View.OnClickListener {


    public TextView firstButton;
    public TextView secondButton;


    /**
     * Protected and passes null to the superclass, so only a subclass or this package can build
     * it.
     */
    protected PopPicDoorChoose() {
        super((android.content.Context) null);
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_pic_door_choose);
    }


    @Override
    public final void onViewCreated(View view) {
        firstButton = view.findViewById(R.id.first_button);
        secondButton = view.findViewById(R.id.second_button);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);

    }


    @Override
    public final void onClick(View v) {
        dismiss();
    }

}
