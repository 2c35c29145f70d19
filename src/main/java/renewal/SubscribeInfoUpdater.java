/*
 * Redraws the renewal screen from one subscription result: it hides the normal and VIP blocks,
 * shows the auto-renewal block, writes an on or off status and posts a follow-up that depends on
 * the fragment's flags. It then fills the expiry date and day lines, or hides both when the expiry
 * string is empty, and writes the price and refund texts. The flags are read from the fragment
 * when run executes, so they must be set before this is posted.
 */
package renewal;

import android.text.TextUtils;
import android.view.View;

import app.callbacks.DispatchRunnable;
import app.render3.ReplaceOrderFailedTask;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.StateResponseCallback;
import com.privatro.metasearchaichat.R;

// Update UI with subscription information
public final class SubscribeInfoUpdater implements Runnable {
    public final RenewalUnsubscribeFragment owner;
    public final String expiresTime;
    public final int remainDays;
    public final float subscribeAmount;
    public final float refundAmount;

    public SubscribeInfoUpdater(RenewalUnsubscribeFragment fragment, String expires, int days, float subscribeAmt, float refundAmt) {
        this.owner = fragment;
        this.expiresTime = expires;
        this.remainDays = days;
        this.subscribeAmount = subscribeAmt;
        this.refundAmount = refundAmt;
    }

    @Override
    public final void run() {
        RenewalUnsubscribeFragment fragment = this.owner;
        String expires = this.expiresTime;
        int days = this.remainDays;
        float subscribeAmt = this.subscribeAmount;
        float refundAmt = this.refundAmount;

        fragment.binding.clVip.setVisibility(View.GONE);
        fragment.binding.clNormal.setVisibility(View.GONE);
        fragment.binding.autoRenewalInfoLayout.setVisibility(View.VISIBLE);

        // The status label follows the fragment's subscribed flag as it stands when run executes,
        // not a value captured at construction.
        String statusText = fragment.subscribed ? "已开启" : "已关闭";
        fragment.binding.tvState.setText(fragment.getString(R.string.auto_renewal_status, statusText));

        // Same order as the fragment's click handler: subscribed first, then canRefund, else
        // markRenewed, which sets renewed and posts its own UI runnable.
        if (fragment.subscribed) {
            fragment.fragmentActivity.runOnUiThread(new DispatchRunnable(fragment, 7));
        } else if (fragment.canRefund) {
            fragment.fragmentActivity.runOnUiThread(new ReplaceOrderFailedTask(fragment, 13));
        } else {
            fragment.markRenewed();
        }

        // TextUtils.isEmpty is true for both null and an empty string, so either case hides the
        // day line too, even when days is non-zero.
        if (TextUtils.isEmpty(expires)) {
            fragment.binding.tvAutoRenewalInfo2.setVisibility(View.GONE);
            fragment.binding.tvAutoRenewalInfo3.setVisibility(View.GONE);
        } else {
            // formatDate receives 4 as its first argument when isHadNewUser is true, and 0
            // otherwise.
            int epochMode = UserManage.isHadNewUser() ? 4 : 0;
            String formattedDate = StateResponseCallback.formatDate(epochMode, expires, "yyyy\u5e74MM\u6708dd\u65e5");
            fragment.binding.tvAutoRenewalInfo2.setText(fragment.getString(R.string.membership_expiry_time, formattedDate));
            // days arrives already made non-negative by the fragment's Math.abs.
            fragment.binding.tvAutoRenewalInfo3.setText(fragment.getString(R.string.membership_expiry_day, String.valueOf(days)));
        }

        fragment.binding.tvVipRule.setText(fragment.getString(R.string.vip_price_sale_info, String.valueOf(subscribeAmt)));
        fragment.binding.tvAutoRenewalInfo1.setText(fragment.getString(R.string.info_renewal_back, String.valueOf(refundAmt)));
    }
}
