/*
 * Sets the blur radius read by the base class to 60.
 */
package image.blur;

public final class BlurTransformation extends BlurTransformationBase {
  public int radius = 60;
}
