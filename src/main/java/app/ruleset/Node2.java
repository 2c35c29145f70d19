/*
 * Contract for nodes that expose an id and receive a RuleSet.
 */
package app.ruleset;

public interface Node2 {
    void setRuleSet(RuleSet ruleSet);

    int getId();
}
