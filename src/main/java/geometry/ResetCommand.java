package geometry;

/**
 * Pops the clip pushed by the last ShapeCommand.
 */
public final class ResetCommand implements RenderCommand {
}
