/*
 * Keeps a reference to the unsubscribe fragment for the free upgrade popup's listener; it
 * overrides no methods itself.
 */
package renewal;

import com.privatro.metasearchaichat.pop.PopFreeUpdateVip;

public final class FreeUpdateVipListener implements PopFreeUpdateVip.UpgradeActionListener {
    public final RenewalUnsubscribeFragment owner;

    public FreeUpdateVipListener(RenewalUnsubscribeFragment renewalUnsubscribeFragment) {
        this.owner = renewalUnsubscribeFragment;
    }
}
