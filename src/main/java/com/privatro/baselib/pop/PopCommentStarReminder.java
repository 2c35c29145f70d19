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
        v(false);
        w(false);
    }

    @Override
    public void r(final View contentView) {
        goButton = contentView.findViewById(R.id.tv_go_comment);
        laterButton = contentView.findViewById(R.id.tv_after_moment);
        goButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
    }

    @Override
    public View k() {
        return c(R.layout.pop_comment_star_reminder);
    }

    @Override
    public boolean i() {
        // Same as the plain reminder, but logged under the star event names, so the two dialogs
        // are counted separately.
        UserManage.logEvent(d, "cancel_star_comment");
        return super.i();
    }

    @Override
    public void x() {
        super.x();
        UserManage.logEvent(d, "show_star_comment");
    }

    @Override
    public void onClick(View view) {
        // Dismisses before the network check, so the no-network toast shows after the popup has
        // closed.
        e();
        if (view == goButton) {
            if (!AppUtils.isNetworkAvailable(d)) {
                Toast.makeText(d, "无法连接到网络", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only reached with a network connection; the go_star_comment event is logged after
            // the open request.
            sessionHelper.openCommentAsync();
            UserManage.logEvent(d, "go_star_comment");
        } else if (view == laterButton) {
            UserManage.logEvent(d, "cancel_star_comment");
        }
    }
}
