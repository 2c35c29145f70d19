/*
 * A small menu for a history entry with a single action. Tapping it opens a PopDeleteRemind
 * confirmation, which gets the confirm listener passed to this constructor and uses selectedId as
 * its title.
 */
package com.privatro.metasearchaichat.pop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.privatro.baselib.pop.PopDeleteRemind;
import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 工具栏
 */
public class PopHistoryTools extends BasePopupWindow implements View.OnClickListener {

    public TextView toolsText;

    public PopDeleteRemind deleteRemind;

    /**
     * The caller sets this before the tap. It is read only when the delete dialog is first
     * created.
     */
    public String selectedId;
    public final PopDeleteRemind.ConfirmListener listener;

    public PopHistoryTools(FragmentActivity activity, PopDeleteRemind.ConfirmListener listener) {
        super(activity);
        setContentView(onCreateContentView());

        this.listener = listener;
        setBackgroundColor(activity.getColor(R.color.menuBg));
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_history_tools);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        toolsText = contentView.findViewById(R.id.text_tools);

        toolsText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == toolsText) {

            //显示删除弹窗
            if (null == deleteRemind) {
                deleteRemind = new PopDeleteRemind(getContext());
                deleteRemind.setTitle(selectedId);
                deleteRemind.listener = listener;
            }
            deleteRemind.showPopupWindow();
        }
    }
}
