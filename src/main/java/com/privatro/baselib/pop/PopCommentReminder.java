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
        return c(R.layout.pop_comment_reminder);
    }

    @Override
    public boolean i() {
        // Counts a back or outside dismissal as a cancel, under the same event name the later
        // button logs.
        UserManage.logEvent(d, "cancel_comment");
        return super.i();
    }

    @Override
    public void x() {
        super.x();
        // Logged only after super.x() has run, so the event follows the attempt to show.
        UserManage.logEvent(d, "show_comment");
    }

    @Override
    public void onClick(View view) {
        // Closes the popup before the network check, so with no network the user gets a toast but
        // the popup is already gone.
        e();
        if (view == goButton) {
            if (!AppUtils.isNetworkAvailable(d)) {
                Toast.makeText(d, "无法连接到网络", Toast.LENGTH_SHORT).show();
                return;
            }
            // The store review page opens only when a network is available; otherwise the click
            // ends at the toast.
            sessionHelper.openCommentAsync();
            UserManage.logEvent(d, "go_comment");
        } else if (view == laterButton) {
            UserManage.logEvent(d, "cancel_comment");
        }
    }
}
