/*
 * Rule pairing a Property2 key with a RuleValue, an enabled flag and an order; its name comes from
 * the key unless a subclass overrides getName.
 */
package app.ruleset;

import property.Property2;
import values.RuleValue;

public class Rule {
    public boolean enabled;
    public Property2 key;
    public String name;
    public int order;
    public RuleValue value;

    public String getName() {
        return this.key.name;
    }

    public Rule(Property2 property2, RuleValue ruleValue, boolean enabled, int i) {
        this.key = property2;
        this.value = ruleValue;
        this.enabled = enabled;
        this.order = i;
    }

    @Override
    public final String toString() {
        // Uses getName(), so a subclass's name appears here; value must be non-null.
        return getName() + ": " + this.value.toString();
    }
}
