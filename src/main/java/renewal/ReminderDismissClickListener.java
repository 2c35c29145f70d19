/*
 * Click handler for a reminder popup button that closes the popup and then finishes the activity
 * hosting the unsubscribe fragment.
 */
package renewal;

import android.view.View;

import com.privatro.baselib.pop.PopReminder;

public final class ReminderDismissClickListener implements View.OnClickListener {
    public final RenewalUnsubscribeFragment owner;
    public final PopReminder reminder;

    public ReminderDismissClickListener(RenewalUnsubscribeFragment renewalUnsubscribeFragment, PopReminder popReminder) {
        this.owner = renewalUnsubscribeFragment;
        this.reminder = popReminder;
    }

    @Override
    public final void onClick(View view) {
        RenewalUnsubscribeFragment renewalUnsubscribeFragment = this.owner;
        PopReminder popReminder = this.reminder;
        // The popup is dismissed first, so it closes before its host activity is finished.
        popReminder.dismiss();
        renewalUnsubscribeFragment.unsubscribeActivity.finish();
    }
}
