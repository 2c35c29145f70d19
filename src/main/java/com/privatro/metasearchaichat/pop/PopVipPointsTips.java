/*
 * A tip popup over a light translucent backdrop whose only content is a message built from
 * UserManage.getAiDrawPerPoints, formatted into the vip_welfare_point_each_time string.
 */
package com.privatro.metasearchaichat.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.app.AppInitializer;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;

public class PopVipPointsTips extends BasePopupWindow {
    public PopVipPointsTips(Context context) {
        super(context);
        setContentView(onCreateContentView());
        setBackgroundColor(context.getColor(R.color.white_col_20));
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        View vw = createPopupById(R.layout.pop_vip_point_tips);
        return vw;
    }

    @Override
    public final void onViewCreated(View contentView) {
        // The count is read once, when the view is built, so a later change is not shown while
        // this popup instance exists.
        int menPoints = UserManage.getAiDrawPerPoints();
        TextView massage = (TextView) contentView.findViewById(R.id.text_massage);
        // The string is resolved through the current activity rather than the popup's own context,
        // with the int boxed as the format argument.
        massage.setText(AppInitializer.getCurrentActivity().getString(R.string.vip_welfare_point_each_time, Integer.valueOf(menPoints)));
    }
}
