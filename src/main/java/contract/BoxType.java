/*
 * Kinds of render box, passed to GraphicsContext.createLayer when a layer is made.
 */
package contract;

public enum BoxType {
    LAYER,
    RUNNING,
    BACKGROUND,
    TEXT,
    FLOAT,
    BLOCK,
    INLINE,
    INLINE_CHILD_BOX,
    LIST_MARKER,
    REPLACED
}
