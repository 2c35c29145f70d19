/*
 * A hint popup about history sessions, drawn on the menuBg background, that closes on any click it
 * handles. After the content view is created, it posts an a1_2 built with this popup and 11 to
 * that view's queue.
 */
package com.privatro.metasearchaichat.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.a1_2;
import androidx.fragment.app.FragmentActivity;

import app.util.ActivityContextHelper;

import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Describe: 历史会话提示
 */
public class PopHistorySessionHint extends BasePopupWindow implements View.OnClickListener {

    public static final int dismissDelay = 0;

    public PopHistorySessionHint(FragmentActivity activity) {
        super(activity);
        setContentView(onCreateContentView());

        Context context = (Context) ActivityContextHelper.unwrap(activity);

        setBackgroundColor(activity.getColor(R.color.menuBg));
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_history_session_hint);
    }

    @Override
    public void onClick(View v) {
        // This calls super.dismiss directly. The dismiss override below only delegates to super,
        // so both routes behave the same.
        super.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        // Posting to the content view defers the a1_2 task until the view's queue runs it on the
        // UI thread, after the current creation step finishes.
        getContentView().post(new a1_2(this, 11));

    }
}
