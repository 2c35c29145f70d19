/*
 * Named node with an id and lists of children, rules and listeners. Every setRuleSet call appends
 * to listeners, so several RuleSets can be registered and none is rejected.
 */
package app.ruleset;

import java.util.ArrayList;

public final class NamedNode implements Node2 {
    public final ArrayList children = new ArrayList();
    public final ArrayList rules = new ArrayList();
    public final ArrayList listeners = new ArrayList();
    public final String name;
    public final int id;

    @Override
    public final void setRuleSet(RuleSet ruleSet) {
        this.listeners.add(ruleSet);
    }

    @Override
    public final int getId() {
        return this.id;
    }

    public NamedNode(String str, int i) {
        this.name = str;
        this.id = i;
    }
}
