/*
 * Shows a reminder popup in which the confirm text and the close icon both just dismiss it. Its
 * only constructor is protected and hands the base popup a null context, so only subclasses or
 * classes in this package can create it.
 */
package com.privatro.baselib.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.baselib.R;

import razerdp.basepopup.BasePopupWindow;

public class PopIllegalWordReminder extends BasePopupWindow implements View.OnClickListener{

    public TextView submitView;
    public ImageView closeView;

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_illegal_word_reminder);
    }

    @Override
    public final void onClick(View v) {
        // Every registered view lands here, so there is no separate confirm action.
        dismiss();
    }

    @Override
    public final void onViewCreated(View contentView) {
        TextView illegalWordsView = contentView.findViewById(R.id.tv_illegal_words);
        submitView = contentView.findViewById(R.id.tv_pop_correct);
        closeView = contentView.findViewById(R.id.img_pop_close);

        submitView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    protected PopIllegalWordReminder() {
        super((android.content.Context) null);
        setContentView(onCreateContentView());
    }
}
