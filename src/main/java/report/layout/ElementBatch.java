/*
 * Target that holds a list of render commands, stored as passed.
 */
package report.layout;

import geometry.RenderCommand;

import java.util.List;

public final class ElementBatch implements Target {
    public final List<RenderCommand> elements;

    public ElementBatch(List<RenderCommand> elements) { this.elements = elements; }
}
