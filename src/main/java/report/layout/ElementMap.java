/*
 * Target pairing a list of render commands with a map from each Cell to its ClipEntry list; the
 * constructor takes a raw List and HashMap and stores both references.
 */
package report.layout;

import geometry.RenderCommand;
import layout.Cell;
import scene.ClipEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ElementMap implements Target {

    public final Map<Cell, List<ClipEntry>> groups;

    public final List<RenderCommand> elements;

    public ElementMap(List elements, HashMap groups) {
        this.elements = elements;
        this.groups  = groups;
    }
}
