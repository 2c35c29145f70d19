/*
 * Target that holds a list of render commands named items.
 */
package report.layout;

import geometry.RenderCommand;

import java.util.List;

public final class ItemList implements Target {
    public final List<RenderCommand> items;

    public ItemList(List<RenderCommand> items) { this.items = items; }
}
