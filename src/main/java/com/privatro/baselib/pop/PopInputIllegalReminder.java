/*
 * Shows a notice over a 70% dimmed background saying the user's input contains prohibited content,
 * optionally listing the offending words. Both the OK text and the close icon dismiss it.
 * showIllegalContent uses views bound in onViewCreated, so call it only after construction.
 */
package com.privatro.baselib.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.R;

import razerdp.basepopup.BasePopupWindow;

public class PopInputIllegalReminder extends BasePopupWindow implements View.OnClickListener{

    public TextView illegalContent;
    public TextView okButton;
    public ImageView closeView;
    public TextView titleView;
    public ConstraintLayout popContainer;
    public TextView bottomView;

    public PopInputIllegalReminder(Activity context) {
        super(context);
        setBackgroundColor(context.getColor(R.color.color_trans_black_70));
        setContentView(onCreateContentView());
    }

    /**
     * An empty or null word shows the short title and hides the content line. Otherwise the title
     * variant that introduces a list is used, and the words are shown below it.
     */
    public final void showIllegalContent(String illegalWord) {
        if (TextUtils.isEmpty(illegalWord)) {
            titleView.setText("您输入的内容中包含违规内容");
            illegalContent.setVisibility(View.GONE);
        } else {
            titleView.setText("您输入的内容中包含违规内容，如下");
            illegalContent.setVisibility(View.VISIBLE);
            illegalContent.setText(illegalWord);
        }
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_input_illegal_reminder);
    }

    @Override
    public final void onClick(View v) {
        // Only okButton and closeView are registered, so the container and bottom text never reach
        // this handler.
        dismiss();
    }

    @Override
    public final void onViewCreated(View contentView) {
        popContainer = contentView.findViewById(R.id.pop_container);
        illegalContent = contentView.findViewById(R.id.tv_illegal_content);
        okButton = contentView.findViewById(R.id.tv_ok);
        closeView = contentView.findViewById(R.id.img_pop_close);
        titleView = contentView.findViewById(R.id.tv_title);
        bottomView = contentView.findViewById(R.id.tv_bottom);

        okButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

}
