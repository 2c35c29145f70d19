/*
 * Target that carries a single component in its source field.
 */
package report.layout;

import geometry.Component;

public final class SingleElementTarget implements Target {
    public final Component source;

    public SingleElementTarget(Component source) { this.source = source; }
}
