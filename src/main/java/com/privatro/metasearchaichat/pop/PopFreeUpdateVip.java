/*
 * An offer dialog shown from RenewalUnsubscribeActivityV2 with upgrade, renew and close buttons.
 * The listener is cast to FreeUpdateVipListener, and the work is done through its owner, a
 * RenewalUnsubscribeFragment. remainDays chooses both the upgrade path and which event name is
 * sent through UserManage.reportLog. Every button ends by dismissing the dialog, and each show
 * logs a display event.
 */
package com.privatro.metasearchaichat.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.RenewalResultActivity;
import com.privatro.metasearchaichat.ui.RenewalUnsubscribeActivityV2;

import java.lang.ref.WeakReference;

import razerdp.basepopup.BasePopupWindow;

import renewal.ApplicationReasonListener;
import renewal.FreeUpdateVipListener;
import renewal.RenewalUnsubscribeFragment;

import billing.SubscribePresenter;

public class PopFreeUpdateVip extends BasePopupWindow implements View.OnClickListener {

    public interface UpgradeActionListener {}

    public final Activity activity;

    public UpgradeActionListener listener;

    public ImageView closeIcon;
    public TextView upgradeText;
    public TextView renewalText;

    public TextView titleText;

    /**
     * remainDays is only compared against 1. Values of 1 or less, including the default 0, take
     * the second branch in every comparison.
     */
    public int remainDays;

    public PopFreeUpdateVip(RenewalUnsubscribeActivityV2 activity) {
        super(activity);
        setContentView(onCreateContentView());
        this.activity = new WeakReference<Activity>(activity).get();
        setBackgroundColor(activity.getColor(R.color.windowPoup));
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_free_update_vip);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        closeIcon = contentView.findViewById(R.id.icon_close);
        upgradeText = contentView.findViewById(R.id.text_upgrade);
        titleText = contentView.findViewById(R.id.title);
        renewalText = contentView.findViewById(R.id.text_cancel);
        TextView hintText = contentView.findViewById(R.id.tip);
        TextView cancelText = contentView.findViewById(R.id.text_cancel_renewal);

        closeIcon.setOnClickListener(this);
        upgradeText.setOnClickListener(this);
        renewalText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == upgradeText) {

            // Without a listener, the upgrade button only dismisses.
            if(listener != null){

                // The owner's loading indicator is shown first. With remainDays above 1, for
                // example 3, RenewalResultActivity opens with KEY_IS_RENEWAL_ALL set to false and
                // the owner's activity finishes. With 1 or less, the owner's presenter, cast to
                // SubscribePresenter, is asked for requestUpgrade(false).
                boolean isRuleA = remainDays > 1;
                FreeUpdateVipListener updateListener = (FreeUpdateVipListener) listener;
                updateListener.owner.showLoading();
                if (isRuleA) {
                    Activity fragmentActivity = updateListener.owner.fragmentActivity;
                    Intent intent = new Intent(fragmentActivity, RenewalResultActivity.class);
                    intent.putExtra("KEY_IS_RENEWAL_ALL", false);
                    fragmentActivity.startActivity(intent);
                    updateListener.owner.fragmentActivity.finish();
                } else {
                    ((SubscribePresenter) updateListener.owner.getPresenter()).requestUpgrade(false);
                }

                // The logged event name follows the same threshold of remainDays above 1.
                if(remainDays > 1){
                    UserManage.reportLog(getContext(), "above_one_week_be_forever_vip", "");
                }else{
                    UserManage.reportLog(getContext(), "one_week_be_forever_vip", "");
                }
            }

            dismiss();
        } else if (v == renewalText) {

            if(listener != null){

                if(remainDays > 1){
                    UserManage.reportLog(getContext(), "above_one_week_renewal_all", "");
                }else{
                    UserManage.reportLog(getContext(), "one_week_renewal_all", "");
                }

                // After logging, a PopApplicationReason opens over the fragment's
                // unsubscribeActivity, with a listener tied to the fragment. This dialog then
                // dismisses itself.
                RenewalUnsubscribeFragment fragment = ((FreeUpdateVipListener) listener).owner;
                PopApplicationReason reason = new PopApplicationReason(fragment.unsubscribeActivity);
                reason.listener = new ApplicationReasonListener(fragment);
                reason.showPopupWindow();
            }
            dismiss();
        }else if(v == closeIcon){

            dismiss();
        }
    }

    /**
     * A display event is logged every time the dialog is shown.
     */
    @Override
    public void showPopupWindow() {
        super.showPopupWindow();

        //升级永久会员弹窗
        UserManage.reportLog(getContext(), "显示升级永久会员弹窗", "");
    }
}
