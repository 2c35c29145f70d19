package com.privatro.metasearchaichat.pop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 分镜生成
 */
public class PopBoardBornReminder extends BasePopupWindow implements View.OnClickListener {

    /**
     * Callers set boardName and sortValue before showing. onClick passes them unchanged, and they
     * default to null and 0.
     */
    public TextView titleText;
    public TextView confirmButton;
    public ImageView closeButton;
    public BoardBornListener listener;
    public String boardName;
    public int sortValue;

    public PopBoardBornReminder(Activity context) {
        super(context);
        setContentView(onCreateContentView());
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_board_born_reminder);
    }

    @Override
    public void onClick(View v) {
        // Every tap dismisses first, including close. Only the confirm button goes on to call the
        // listener.
        dismiss();
        if (v == confirmButton) {
            if (listener != null) {
                listener.onConfirm(boardName, sortValue);
            }
        }
    }

    @Override
    public void onViewCreated(View contentView) {
        titleText = (TextView) contentView.findViewById(R.id.tv_popup_title);
        confirmButton = (TextView) contentView.findViewById(R.id.tv_board_confirm);
        closeButton = (ImageView) contentView.findViewById(R.id.iv_close);

        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public interface BoardBornListener {
        /**
         * Receives the boardName and sortValue fields as they stand when confirm is tapped.
         */
        void onConfirm(String boardName, int sort);
    }
}
