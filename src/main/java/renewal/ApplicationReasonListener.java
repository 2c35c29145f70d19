/*
 * Holds the unsubscribe fragment as the receiver for the application reason popup's listener; it
 * declares no callbacks of its own.
 */
package renewal;

import com.privatro.metasearchaichat.pop.PopApplicationReason;

public final class ApplicationReasonListener implements PopApplicationReason.ReasonListener {
    public final RenewalUnsubscribeFragment owner;

    public ApplicationReasonListener(RenewalUnsubscribeFragment renewalUnsubscribeFragment) {
        this.owner = renewalUnsubscribeFragment;
    }
}
