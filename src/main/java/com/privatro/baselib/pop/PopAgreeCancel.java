/*
 * Confirms a reset that clears the user's collect record, withdraws the protocol agreement and
 * closes all open screens. Cancel only dismisses the popup. Confirm replaces the CollectInfo
 * stored under UserManage.phoneNumberLabel with a fresh one that has a count of 0 and an empty
 * string. It then persists the user bean, sets the user state to -1 and stores protocol_agree as
 * false. Finally it finishes each activity held by the shared ActivityStack and empties the stack.
 */
package com.privatro.baselib.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.CollectInfo;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.SingletonHolder;
import com.privatro.baselib.utils.ActivityStack;
import com.privatro.baselib.utils.SpConfig;

import java.util.Iterator;

import razerdp.basepopup.BasePopupWindow;

public class PopAgreeCancel extends BasePopupWindow implements View.OnClickListener {


    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_agree_cancel);
    }

    public TextView cancelView, confirmView;

    @Override
    public final void onViewCreated(View contentView) {

        confirmView = contentView.findViewById(R.id.tv_correct);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

    }


    public PopAgreeCancel(Activity context) {
        super(context);
        setContentView(onCreateContentView());
    }

    @Override
    public final void onClick(View v) {
        if (v == cancelView) {
            dismiss();
        } else if (v == confirmView) {
            String phone = UserManage.phoneNumberLabel;
            CollectInfo collectInfo = UserManage.getUserBean().personalCollect.get(phone);

            CollectInfo resetInfo = new CollectInfo();
            if (!"".equals(collectInfo.getCollectStr())) {
                resetInfo.setCollectCount(0);

            } else if (phone.equals(UserManage.appVersionLabel)) {
                resetInfo.setCollectCount(0);
            } else {
                resetInfo.setCollectCount(0);
            }
            resetInfo.setCollectStr("");
            //save
            UserManage.getUserBean().personalCollect.put(phone,resetInfo);
            UserManage.saveUserBean();

            SpConfig.setUserState(-1);
            SpConfig.getInstance();
            // apply writes asynchronously, so the flag change is queued before any activity starts
            // finishing.
            SpConfig.getPrefs().edit().putBoolean("protocol_agree", false).apply();

            ActivityStack activityStack = SingletonHolder.INSTANCE;
            Iterator<Activity> iterator = activityStack.activityIterator();
            // Null entries are skipped rather than ending the loop; the stack itself is cleared
            // once, after the loop has finished every activity it holds.
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity == null) {
                    continue;
                }
                activity.finish();
            }
            activityStack.clearActivities();


        }


    }
}
