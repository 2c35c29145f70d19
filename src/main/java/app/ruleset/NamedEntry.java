/*
 * Rule whose name comes from its own field, so getName() works even though its key is null.
 */
package app.ruleset;

import java.util.ArrayList;

public final class NamedEntry extends Rule {
    public final String name;

    @Override
    public final String getName() {
        return this.name;
    }

    public NamedEntry(String str, ArrayList rules, int i, boolean enabled) {
        super(null, null, enabled, i);
        this.name = str;
    }
}
