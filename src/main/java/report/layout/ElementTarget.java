/*
 * Target that carries a single component, stored as passed.
 */
package report.layout;

import geometry.Component;

public final class ElementTarget implements Target {
    public final Component element;

    public ElementTarget(Component element) { this.element = element; }
}
