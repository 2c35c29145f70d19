/*
 * Holds the four integer edges of a rectangle, with no checks.
 */
package video.view;

public final class CropRect {
   public int left;
   public int top;
   public int right;
   public int bottom;
}
