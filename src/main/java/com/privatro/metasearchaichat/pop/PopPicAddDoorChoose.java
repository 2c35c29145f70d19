package com.privatro.metasearchaichat.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.privatro.metasearchaichat.R;

import app.dialogue.Lifecycle;
import app.util.ActivityContextHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 * Two-option popup: the first button forwards to listener.reset() and the second to
 * listener.wake().
 */
public class PopPicAddDoorChoose extends BasePopupWindow implements View.OnClickListener {


    public final Lifecycle listener;
    public TextView firstOption;
    public TextView secondOption;

    public PopPicAddDoorChoose(FragmentActivity activity, Lifecycle listener) {
        super(activity);
        setContentView(onCreateContentView());
        // The checked result is discarded; the call only serves as a null check on activity.
        Context context = (Context) ActivityContextHelper.checkNotNull(activity);
        this.listener = listener;
        setBackgroundColor(activity.getColor(R.color.color_39000000));
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_pic_add_door_choose);
    }


    @Override
    public final void onViewCreated(View view) {
        firstOption = view.findViewById(R.id.first_button);
        secondOption = view.findViewById(R.id.second_button);
        firstOption.setOnClickListener(this);
        secondOption.setOnClickListener(this);
    }


    @Override
    public final void onClick(View v) {
        // This runs for every click before the branches, so either callback fires after it. If
        // listener is null, a click only calls dismiss().
        dismiss();
        if (v == firstOption) {
            if (listener != null) {
                listener.reset();
            }
        } else if (v == secondOption) {
            if (listener != null) {
                listener.wake();
            }
        }
    }
}
