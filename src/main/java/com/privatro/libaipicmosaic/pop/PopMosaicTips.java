/*
 * A tip popup over the color_trans_black_70 background that only its tv_i_know button closes:
 * outside touches neither dismiss it nor pass through. onViewCreated binds that button to onClick,
 * which dismisses the popup when that button is tapped.
 */
package com.privatro.libaipicmosaic.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privatro.libaipicmosaic.R;

import razerdp.basepopup.BasePopupWindow;

public class PopMosaicTips extends BasePopupWindow implements View.OnClickListener {


    public TextView tvKnow;


    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_mosaic_tips);
    }

    @Override
    public void onClick(View v) {
        if (v == tvKnow) {
            dismiss();
        }
    }

    public PopMosaicTips(Context act) {
        super(act);
        setContentView(onCreateContentView());
        setBackgroundColor(act.getColor(com.privatro.baselib.R.color.color_trans_black_70));
        setOutSideDismiss(false);
        setOutSideTouchable(false);
    }


    @Override
    public void onViewCreated(View v) {
        tvKnow = v.findViewById(R.id.tv_i_know);
        tvKnow.setOnClickListener(this);
    }


}
