/*
 * Inflates pop_service_update as a popup notice holding a message text, a check button and a close
 * button, all found in onViewCreated.
 */
package com.privatro.baselib.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.baselib.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 服务更新提示
 */
public class PopServiceUpdate extends BasePopupWindow implements View.OnClickListener {
    public TextView checkButton;
    public ImageView closeButton;

    public TextView remindMessage;

    public PopServiceUpdate(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_service_update);
    }

    @Override
    public void onViewCreated(View view) {
        checkButton = view.findViewById(R.id.tv_click_check);
        remindMessage = view.findViewById(R.id.tv_remind_msg);
        closeButton = view.findViewById(R.id.img_pop_close);
        checkButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both registered views end here and the tapped view is not inspected, so check and close
        // each simply dismiss the popup.
        dismiss();
    }
}
