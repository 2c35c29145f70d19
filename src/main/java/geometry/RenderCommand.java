package geometry;

/**
 * One entry of a paint list: a component to paint, or a clip push (ShapeCommand) or pop
 * (ResetCommand) around the entries between them.
 */
public interface RenderCommand {
}
