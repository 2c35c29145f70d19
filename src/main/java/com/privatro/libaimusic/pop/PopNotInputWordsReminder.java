/*
 * A two-button reminder popup whose confirm button leads into BeltaRaScriptAnswerActivity.
 * onViewCreated binds both buttons to onClick. Confirm goes through the listener, which must be a
 * BeltaRaFragment, and starts the activity from that fragment's activity unless
 * isGenerateBlocked() returns true.
 */
package com.privatro.libaimusic.pop;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.privatro.libaimusic.BeltaRaScriptAnswerActivity;
import com.privatro.libaimusic.R;
import com.privatro.libaimusic.ui.fragment.BeltaRaFragment;

import razerdp.basepopup.BasePopupWindow;

//你还没输入关键词，跳转关键词页面
public class PopNotInputWordsReminder extends BasePopupWindow implements View.OnClickListener {
    public TextView cancelText;
    public TextView confirmText;
    public ReminderListener listener;

    public PopNotInputWordsReminder(FragmentActivity activity) {
        super(activity);
        // The overlay is translucent black. Outside-tap and back-press dismissal are left as
        // BasePopupWindow sets them by default.
        setBackgroundColor(activity.getColor(R.color.color_trans_black_70));
        setContentView(onCreateContentView());
    }

    /**
     * Empty type. onClick casts any listener to BeltaRaFragment.
     */
    public interface ReminderListener {
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_not_input_words_reminder);
    }

    /**
     * Both buttons call dismiss() first. Only confirm then continues, and only if the listener is set.
     */
    @Override
    public final void onClick(View v) {
        dismiss();
        if (v == confirmText) {
            ReminderListener listener = this.listener;
            if (listener != null) {
                // The listener is assumed to be an BeltaRaFragment. The cast fails for any other
                // implementation.
                BeltaRaFragment fragment = ((BeltaRaFragment) listener);
                // When generation is blocked, confirm only closes the popup. Otherwise the
                // activity is started with an empty string, from the fragment's activity rather
                // than this popup's context.
                if (!fragment.isGenerateBlocked()) {
                    BeltaRaScriptAnswerActivity.startActivity(fragment.fragmentActivity, "");
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View contentView) {
        cancelText = (TextView) contentView.findViewById(R.id.tv_remind_cancel);
        confirmText = (TextView) contentView.findViewById(R.id.tv_remind_correct);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }
}
