/*
 * Shows a two-button popup where either click first dismisses it. The view-board button then calls
 * the optional callback's onToChange and opens AiChangeBoardListActivityV2 for boardId, while the
 * cancel button calls onCancel.
 */
package com.privatro.metasearchaichat.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.net.Contact;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;

import razerdp.basepopup.BasePopupWindow;

public class PopReceiveFeedBack extends BasePopupWindow implements View.OnClickListener {


    public TextView viewBoardButton;
    public TextView cancelButton;
    public Contact.ReceiveFeedBackCallBack callback;
    /**
     * Set by the caller before a click; it is passed as it stands to the launch.
     */
    public String boardId;

    public PopReceiveFeedBack(Activity activity) {
        super(activity);
        setContentView(onCreateContentView());
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_receive_feedback);
    }

    @Override
    public final void onClick(View v) {
        dismiss();
        if (v == viewBoardButton) {
            if (callback != null) {
                callback.onToChange();
            }
            // The launch happens whether or not a callback is set, using the popup's context.
            AiChangeBoardListActivityV2.launch(getContext(), boardId);
        } else if (v == cancelButton) {
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    @Override
    public final void onViewCreated(View view) {
        viewBoardButton = view.findViewById(R.id.view_board_button);
        cancelButton = view.findViewById(R.id.cancel_button);
        viewBoardButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

}
