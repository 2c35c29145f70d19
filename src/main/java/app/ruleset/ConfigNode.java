/*
 * Node that accepts its RuleSet only once and carries an id, title, value, options map and an
 * optional rule list. packedKey folds its four priority ints into one long.
 */
package app.ruleset;

import java.util.HashMap;
import java.util.List;

public final class ConfigNode implements Node2 {
    public int id;
    public RuleSet ruleSet;
    public List<Rule> rules = null;
    public String title;
    public String value;
    public final HashMap options = new HashMap();
    public int priorityA = 0;
    public int priorityB = 0;
    public int priorityC = 0;
    public int priorityD = 0;

    public ConfigNode(int i) {
        this.id = i;
    }

    @Override
    public final void setRuleSet(RuleSet ruleSet2) {
        // A second call with any value, even null, throws once a RuleSet is stored.
        if (this.ruleSet != null) {
            throw new IllegalStateException("Ruleset has already been set");
        }
        this.ruleSet = ruleSet2;
    }

    @Override
    public final int getId() {
        return this.id;
    }

    // Combines the four priority values into a single comparable key.
    public final long packedKey() {
        // B starts at bit 32, C at bit 24, D at bit 16 and A at bit 0. Example: A=1, B=2, C=3, D=4
        // gives 0x0000000203040001.
        return (((long) this.priorityB) << 32) | 0 | (((long) this.priorityC) << 24) | (((long) this.priorityD) << 16) | ((long) this.priorityA);
    }
}
