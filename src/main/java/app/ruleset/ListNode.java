/*
 * Node with an id and an item list; each setRuleSet call appends to listeners.
 */
package app.ruleset;

import java.util.ArrayList;

public final class ListNode implements Node2 {
    public final ArrayList items = new ArrayList(1);
    public final ArrayList listeners = new ArrayList();
    public final int id;

    @Override
    public final void setRuleSet(RuleSet ruleSet) {
        // Repeated calls add more entries rather than throwing.
        this.listeners.add(ruleSet);
    }

    @Override
    public final int getId() {
        return this.id;
    }

    public ListNode(int i) {
        this.id = i;
    }
}
