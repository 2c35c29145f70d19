/*
 * Asks the user to leave a store review and logs each step as an event: shown, went to comment, or
 * cancelled. Outside taps and the back key are disabled, so a button must be used to leave it.
 * Tapping "go" checks the network first and opens the market review page only when a connection
 * exists.
 */
package com.privatro.baselib.pop;

import android.app.Application;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.privatro.baselib.R;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.MarketCommentManager;

import razerdp.basepopup.BasePopupWindow;

public class PopCommentReminder extends BasePopupWindow implements View.OnClickListener {
    public TextView goButton;
    public TextView laterButton;
    public final MarketCommentManager sessionHelper;

    public PopCommentReminder(Application context) {
        super(context);
        sessionHelper = MarketCommentManager.getInstance();
        // These two settings keep the popup open until a button is pressed.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setContentView(onCreateContentView());
    }

    @Override
    public void onViewCreated(final View contentView) {
        goButton = contentView.findViewById(R.id.tv_go_comment);
        laterButton = contentView.findViewById(R.id.tv_after_moment);
        goButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_comment_reminder);
    }

    @Override
    public boolean onBackPressed() {
        // Logs the same cancel event as the later button, then lets the base class decide whether
        // back is handled.
        UserManage.logDuantian(getContext(), "cancel_comment");
        return super.onBackPressed();
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // The show event is logged only after the base class has displayed the window.
        UserManage.logDuantian(getContext(), "show_comment");
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed before the network check, so when the network is down the user
        // sees only the toast, and no go_comment event is logged.
        dismiss();
        if (view == goButton) {
            if (!AppUtils.isNetworkAvailable(getContext())) {
                Toast.makeText(getContext(), "无法连接到网络", Toast.LENGTH_SHORT).show();
                return;
            }
            // The review page opens only when a network is available.
            sessionHelper.openMarketComment();
            UserManage.logDuantian(getContext(), "go_comment");
        } else if (view == laterButton) {
            UserManage.logDuantian(getContext(), "cancel_comment");
        }
    }
}
