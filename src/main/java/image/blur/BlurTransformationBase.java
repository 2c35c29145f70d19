/*
 * Blurs a Bitmap as a Glide transformation. transform checks the requested size, draws the source
 * onto a pooled bitmap of the same size, and blurs that copy in place with RenderScript. If
 * RenderScript throws RSRuntimeException, the copy is blurred in Java by a stack blur: a
 * horizontal pass into per-channel arrays, then a vertical pass back into the pixels. The radius
 * is read by casting this to BlurTransformation, so only that subclass can run these methods.
 */
package image.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideContext;

import java.security.MessageDigest;

import util.Util;

import load.Transformation;

import renderscript.RenderScriptBlur;

import engine.Resource;

import recycle.BitmapPool;

import bitmap.BitmapResource;

/**
 * A {@link Transformation} that blurs a bitmap, falling back to a stack blur
 * in Java when RenderScript fails.
 */

public abstract class BlurTransformationBase implements Transformation<Bitmap> {

  @Override
  public final void updateDigest(MessageDigest messageDigest) {
    BlurTransformation self = (BlurTransformation) this;
    // The key text holds the radius and a fixed sampling of 1, so transformations with different
    // radii produce different digests.
    messageDigest.update((("BlurTransformation" +
                    "(radius=" + self.radius + ", sampling=" + 1 +
                    ")")
                    .getBytes()));
  }

  
  @Override
  public final Resource transform(GlideContext context,
      Resource resource, int outWidth,
      int outHeight) {

    // Sizes that Util.isValidDimensions refuses are rejected before any bitmap is requested.
    if (!Util.isValidDimensions(outWidth, outHeight)) {
      throw new IllegalArgumentException(
          "Cannot apply transformation on width: " + outWidth + " or height: "
              + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }

    final BitmapPool bitmapPool = Glide.get(context).bitmapPool;

    final Bitmap toTransform = (Bitmap) resource.get();
    // Integer.MIN_VALUE stands for the original size
    final int targetWidth =
        outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
    final int targetHeight =
        outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;

    final Context applicationContext = context.getApplicationContext();
    final BlurTransformation self = (BlurTransformation) this;
    final int width = toTransform.getWidth();
    final int height = toTransform.getHeight();
    // The bitmap requested through the pool's e method has the source's own width and height in
    // ARGB_8888.
    Bitmap result = bitmapPool.e(width / 1, height / 1, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(result);
    // With a scale of 1 the source is copied pixel for pixel, so the blur works on the copy and
    // the source bitmap is not changed.
    float scale = 1.0F / 1;
    canvas.scale(scale, scale);
    Paint paint = new Paint();
    paint.setFlags(Paint.FILTER_BITMAP_FLAG);
    canvas.drawBitmap(toTransform, 0.0F, 0.0F, paint);

    try {
      // Only RSRuntimeException switches to the Java blur; any other exception propagates out of
      // transform.
      RenderScriptBlur.blur(applicationContext, result, self.radius);
    } catch (RSRuntimeException e) {
      // Stack blur in Java, done in place on the result's pixels
      final int radius = self.radius;
      if (radius < 1) {
        result = null;
      } else {
        int blurWidth = result.getWidth();
        int blurHeight = result.getHeight();
        int pixelCount = blurWidth * blurHeight;
        int[] pixels = new int[pixelCount];
        result.getPixels(pixels, 0, blurWidth, 0, 0, blurWidth, blurHeight);
        int lastX = blurWidth - 1;
        int lastY = blurHeight - 1;
        // div is the window width; radius 2 gives a window of 5 pixels.
        int div = radius + radius + 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        int[] limits = new int[Math.max(blurWidth, blurHeight)];
        // half equals radius + 1, and the triangular weights sum to its square: radius 2 gives
        // weights 1,2,3,2,1 summing to 9. divide maps any weighted sum up to 255 times that total
        // to the average, so divide[18] is 2.
        int half = (div + 1) >> 1;
        int weightSum = half * half;
        int tableSize = weightSum * 256;
        int[] divide = new int[tableSize];
        for (int i = 0; i < tableSize; i++) {
          divide[i] = i / weightSum;
        }
        // Circular buffer holding the red, green and blue values of the pixels now inside the
        // window.
        int[][] stack = new int[div][3];
        int radiusPlusOne = radius + 1;
        int index = 0;
        int rowStart = 0;

        // Horizontal pass
        for (int y = 0; y < blurHeight; y++) {
          int redSum = 0;
          int greenSum = 0;
          int blueSum = 0;
          int redOut = 0;
          int greenOut = 0;
          int blueOut = 0;
          int redIn = 0;
          int greenIn = 0;
          int blueIn = 0;
          // Primes the window for x = 0, clamping positions left of the row to pixel 0 and right
          // of it to lastX. The out sums cover the centre and left side, and the in sums cover the
          // right side.
          for (int i = -radius; i <= radius; i++) {
            int pixel = pixels[Math.min(lastX, Math.max(i, 0)) + index];
            int[] entry = stack[i + radius];
            entry[0] = (pixel & 0xff0000) >> 16;
            entry[1] = (pixel & 0xff00) >> 8;
            entry[2] = pixel & 0xff;
            int weight = radiusPlusOne - Math.abs(i);
            redSum += entry[0] * weight;
            greenSum += entry[1] * weight;
            blueSum += entry[2] * weight;
            if (i > 0) {
              redIn += entry[0];
              greenIn += entry[1];
              blueIn += entry[2];
            } else {
              redOut += entry[0];
              greenOut += entry[1];
              blueOut += entry[2];
            }
          }
          int stackPointer = radius;
          // Each step emits the current average, drops the oldest pixel from the out sums, and
          // loads the pixel radius + 1 to the right into the freed slot. It then adds the in sums
          // and moves the new centre from the in sums to the out sums.
          for (int x = 0; x < blurWidth; x++) {
            reds[index] = divide[redSum];
            greens[index] = divide[greenSum];
            blues[index] = divide[blueSum];
            redSum -= redOut;
            greenSum -= greenOut;
            blueSum -= blueOut;
            int[] entry = stack[(stackPointer - radius + div) % div];
            redOut -= entry[0];
            greenOut -= entry[1];
            blueOut -= entry[2];
            if (y == 0) {
              // The clamped right-edge positions are the same for every row, so they are computed
              // only on the first row.
              limits[x] = Math.min(x + radius + 1, lastX);
            }
            int pixel = pixels[rowStart + limits[x]];
            entry[0] = (pixel & 0xff0000) >> 16;
            entry[1] = (pixel & 0xff00) >> 8;
            entry[2] = pixel & 0xff;
            redIn += entry[0];
            greenIn += entry[1];
            blueIn += entry[2];
            redSum += redIn;
            greenSum += greenIn;
            blueSum += blueIn;
            stackPointer = (stackPointer + 1) % div;
            entry = stack[stackPointer % div];
            redOut += entry[0];
            greenOut += entry[1];
            blueOut += entry[2];
            redIn -= entry[0];
            greenIn -= entry[1];
            blueIn -= entry[2];
            index++;
          }
          rowStart += blurWidth;
        }

        // Vertical pass
        for (int x = 0; x < blurWidth; x++) {
          int redSum = 0;
          int greenSum = 0;
          int blueSum = 0;
          int redOut = 0;
          int greenOut = 0;
          int blueOut = 0;
          int redIn = 0;
          int greenIn = 0;
          int blueIn = 0;
          // offset starts radius rows above the column; rows above the top read row 0, and
          // stepping stops once i reaches lastY, so rows past the bottom repeat that row.
          int offset = -radius * blurWidth;
          for (int i = -radius; i <= radius; i++) {
            int source = Math.max(0, offset) + x;
            int[] entry = stack[i + radius];
            entry[0] = reds[source];
            entry[1] = greens[source];
            entry[2] = blues[source];
            int weight = radiusPlusOne - Math.abs(i);
            redSum += reds[source] * weight;
            greenSum += greens[source] * weight;
            blueSum += blues[source] * weight;
            if (i > 0) {
              redIn += entry[0];
              greenIn += entry[1];
              blueIn += entry[2];
            } else {
              redOut += entry[0];
              greenOut += entry[1];
              blueOut += entry[2];
            }
            if (i < lastY) {
              offset += blurWidth;
            }
          }
          int stackPointer = radius;
          int target = x;
          for (int y = 0; y < blurHeight; y++) {
            // The original alpha is kept and only red, green and blue are replaced with the
            // averages.
            pixels[target] = pixels[target] & 0xff000000 | divide[redSum] << 16
                | divide[greenSum] << 8 | divide[blueSum];
            redSum -= redOut;
            greenSum -= greenOut;
            blueSum -= blueOut;
            int[] entry = stack[(stackPointer - radius + div) % div];
            redOut -= entry[0];
            greenOut -= entry[1];
            blueOut -= entry[2];
            if (x == 0) {
              // limits is reused to hold row start offsets, overwriting the horizontal values, and
              // is filled only while processing column 0.
              limits[y] = Math.min(y + radiusPlusOne, lastY) * blurWidth;
            }
            int source = limits[y] + x;
            entry[0] = reds[source];
            entry[1] = greens[source];
            entry[2] = blues[source];
            redIn += entry[0];
            greenIn += entry[1];
            blueIn += entry[2];
            redSum += redIn;
            greenSum += greenIn;
            blueSum += blueIn;
            stackPointer = (stackPointer + 1) % div;
            entry = stack[stackPointer];
            redOut += entry[0];
            greenOut += entry[1];
            blueOut += entry[2];
            redIn -= entry[0];
            greenIn -= entry[1];
            blueIn -= entry[2];
            target += blurWidth;
          }
        }
        result.setPixels(pixels, 0, blurWidth, 0, 0, blurWidth, blurHeight);
      }
    }

    // If result is still the source bitmap, the original resource is returned; otherwise the
    // result is wrapped together with the pool.
    return toTransform.equals(result) ? resource : BitmapResource.obtain(result, bitmapPool);

  }
}
