package geometry;

import java.awt.Shape;

/**
 * Pushes a clip: the entries after it, up to the matching ResetCommand, are painted inside shape.
 */
public final class ShapeCommand implements RenderCommand {
    public final Shape shape;

    public ShapeCommand(Shape shape) {
        this.shape = shape;
    }
}
