/*
 * Asks the user to rate the app with stars and logs the steps as events: shown, went to rate, or
 * cancelled. It uses the star-rating layout and its own "star" event names. Outside taps and the
 * back key are disabled, so a button must be used. Tapping "go" opens the market review page only
 * when a network is available.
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

public class PopCommentStarReminder extends BasePopupWindow implements View.OnClickListener {
    public TextView goButton;
    public TextView laterButton;
    public final MarketCommentManager sessionHelper;

    public PopCommentStarReminder(Application context) {
        super(context);
        sessionHelper = MarketCommentManager.getInstance();
        // With outside dismiss and back press disabled, the popup closes only through its buttons.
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
        return createPopupById(R.layout.pop_comment_star_reminder);
    }

    @Override
    public boolean onBackPressed() {
        // Logs the star cancel event, then defers to the base class for the back handling result.
        UserManage.logDuantian(getContext(), "cancel_star_comment");
        return super.onBackPressed();
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // The show event is logged after the base class has displayed the window.
        UserManage.logDuantian(getContext(), "show_star_comment");
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed first, so when the network check fails only the toast is shown
        // and no go_star_comment event is logged.
        dismiss();
        if (view == goButton) {
            if (!AppUtils.isNetworkAvailable(getContext())) {
                Toast.makeText(getContext(), "无法连接到网络", Toast.LENGTH_SHORT).show();
                return;
            }
            // The review page opens only when a network is available.
            sessionHelper.openMarketComment();
            UserManage.logDuantian(getContext(), "go_star_comment");
        } else if (view == laterButton) {
            UserManage.logDuantian(getContext(), "cancel_star_comment");
        }
    }
}
