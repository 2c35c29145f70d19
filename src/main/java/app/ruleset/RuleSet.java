/*
 * Holds an id plus lists of rules and children. getRules returns a read-only view, so changes have
 * to go through the rules field.
 */
package app.ruleset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleSet {
    public ArrayList extra;
    public final int id;
    public final ArrayList rules;
    public final ArrayList children;

    public final List<Rule> getRules() {
        return Collections.unmodifiableList(this.rules);
    }

    public RuleSet(int i) {
        this.id = i;
        this.rules = new ArrayList();
        this.children = new ArrayList();
    }
}
