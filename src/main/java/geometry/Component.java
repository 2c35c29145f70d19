package geometry;

import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * A box of the laid-out document: the DOM node it was made for (null for an anonymous box) and the
 * boxes inside it. (Only what app.util.AppUtils.findBodyComponent reads; the layout engine that
 * builds these stays out of the build.)
 */
public class Component {

    /** The DOM node this box shows, or null. */
    public Node node;

    private final List<Component> children = new ArrayList<>();

    public Component() {
    }

    public Component(Node node) {
        this.node = node;
    }

    /** The boxes directly inside this one, in document order. */
    public List<Component> children() {
        return children;
    }
}
