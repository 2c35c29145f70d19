/*
 * A mutable holder grouping a render target's size with one texture id and one framebuffer id.
 */
package glrender;

public final class RenderTargetInfo {
   public int width;
   public int height;
   public int textureIds;
   public int framebuffer;
}
