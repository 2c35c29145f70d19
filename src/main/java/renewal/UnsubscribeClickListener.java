/*
 * Confirm handler for the cancel auto-renewal popup: it closes the popup, shows the fragment's
 * loading state and sends the unsubscribe agreement request through the fragment's presenter. The
 * request carries encrypted common info, a millisecond timestamp and a signature built from the
 * user code, that same timestamp and a fixed string, and UnsubscribeCallback receives the reply.
 * Loading stays visible until something hides it, such as the fragment's onUnSubscribeResult.
 */
package renewal;

import android.view.View;

import billing.SubscribePresenter;
import billing.UnsubscribeCallback;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopReminder;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.PipeJoiner;

public final class UnsubscribeClickListener implements View.OnClickListener {
    public final RenewalUnsubscribeFragment owner;
    public final PopReminder reminder;

    public UnsubscribeClickListener(RenewalUnsubscribeFragment renewalUnsubscribeFragment, PopReminder popReminder) {
        this.owner = renewalUnsubscribeFragment;
        this.reminder = popReminder;
    }

    @Override
    public final void onClick(View view) {
        RenewalUnsubscribeFragment renewalUnsubscribeFragment = this.owner;
        PopReminder popReminder = this.reminder;
        popReminder.dismiss();
        renewalUnsubscribeFragment.showLoading();
        SubscribePresenter subscribePresenter = (SubscribePresenter) renewalUnsubscribeFragment.getPresenter();
        String userCode = UserManage.getUserCode("unSubscribe");
        // The timestamp is read once and used both inside the signed string and as a separate
        // request field, so the two values always match.
        long currentTimeMillis = System.currentTimeMillis();
        PipeJoiner pipeJoiner = PipeJoiner.getInstance();
        // Request signature over user code, timestamp and secret
        String[] strArr = {userCode, String.valueOf(currentTimeMillis), "SIGN_SECRET_PLACEHOLDER"};
        String joinAndSign = PipeJoiner.joinAndSign(strArr);
        subscribePresenter.subscribeObservable(DataService.getInstanceSingleDebug().unSignAgreement("deepai", AttributionHelper.encryptCommonInfo(subscribePresenter.view24.getViewContext()), currentTimeMillis, joinAndSign), new UnsubscribeCallback(subscribePresenter, subscribePresenter.view24));
    }
}
