/*
 * Node whose RuleSet can be set only once, with a second call throwing RuleException. It can check
 * whether any rule in that set has a given name.
 */
package app.ruleset;

import errors.RuleException;
import render.Renderable;

public final class SingleRuleNode implements Node2 {
    public int id;
    public RuleSet ruleSet;
    public Renderable ruleSetRef;

    public SingleRuleNode(int i) {
        this.id = i;
    }

    @Override
    public final void setRuleSet(RuleSet ruleSet2) {
        if (this.ruleSet != null) {
            throw new RuleException("Ruleset can only be set once");
        }
        this.ruleSet = ruleSet2;
    }

    @Override
    public final int getId() {
        return this.id;
    }

    public final boolean matchesName(String str) {
        // setRuleSet must be called first, or this throws NullPointerException; an empty rule list
        // gives false.
        return this.ruleSet.getRules().stream().anyMatch(new NameMatcher(str));
    }
}
