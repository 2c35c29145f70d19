/*
 * Shows a notice popup over a tinted background; both its OK text and its close icon simply
 * dismiss it.
 */
package com.privatro.baselib.pop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privatro.baselib.R;

import razerdp.basepopup.BasePopupWindow;

public class PopPictureIllegalReminder extends BasePopupWindow implements View.OnClickListener {
    public TextView okText;
    public ImageView closeButton;

    public PopPictureIllegalReminder(Activity activity) {
        super(activity);
        // The background tint is applied before the content view is set.
        setBackgroundColor(activity.getColor(R.color.color_trans_black_70));
        setContentView(onCreateContentView());
    }

    @NonNull
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_picture_illegal_reminder);
    }

    @Override
    public final void onClick(@NonNull View v) {
        // Both registered views share this handler, so no check of which one was tapped is needed.
        dismiss();
    }

    @Override
    public final void onViewCreated(@NonNull View contentView) {
        okText = (TextView) contentView.findViewById(R.id.tv_ok);
        closeButton = (ImageView) contentView.findViewById(R.id.img_pop_close);

        okText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }
}
