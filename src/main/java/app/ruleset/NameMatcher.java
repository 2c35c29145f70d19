/*
 * Predicate that matches a Rule whose getName() equals the stored name; a non-Rule argument throws
 * ClassCastException.
 */
package app.ruleset;

import java.util.function.Predicate;

public final class NameMatcher implements Predicate {
    public final String name;

    @Override
    public final boolean test(Object obj) {
        return name.equals(((Rule) obj).getName());
    }

    public NameMatcher(String str) {
        this.name = str;
    }
}
