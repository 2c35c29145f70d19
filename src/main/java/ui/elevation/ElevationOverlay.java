package ui.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import com.google.android.material.color.MaterialColors;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Utility class that decides when to color an elevated Surface with an overlay and performs the
 * correct overlay and tinting of Surfaces based on their elevation.
 *
 * <p>This should only be used to overlay Surfaces with the {@code surface} theme attribute as their
 * background color.
 */
public final class ElevationOverlay {

  /**
   * Attribute to enable/disable the elevation overlay (a setting of surface color by elevation of
   * the surface).
   */
  public final boolean enabled;

  /** The color layered over the surface color according to elevation. */
  @ColorInt public final int overlayColor;

  /** Color composited on top of the result once an overlay is applied. */
  @ColorInt public final int accentColor;

  /** The surface color to be overlaid. */
  @ColorInt public final int surfaceColor;

  /** The density of the device screen. Used as a divisor in logarithmic alpha calculation. */
  public final float density;

  /**
   * Theme values are read once here. Each color lookup gets Color.TRANSPARENT as its default, and
   * the enable flag defaults to false.
   */
  public ElevationOverlay(@NonNull Context context) {
    this.enabled =
        MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    this.overlayColor =
        MaterialColors.getColor(context, R.attr.elevationOverlayColor, Color.TRANSPARENT);
    this.accentColor =
        MaterialColors.getColor(
            context, R.attr.elevationOverlayAccentColor, Color.TRANSPARENT);
    this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, Color.TRANSPARENT);
    this.density = context.getResources().getDisplayMetrics().density;
  }

  /**
   * Used to overlay an elevation alpha overlay on the surface color based on elevation.
   *
   * @param elevation The elevation of the surface.
   * @return The new overlaid color.
   */
  @ColorInt
  public final int applyElevationOverlay(@ColorInt int color, float elevation) {
    // If the overlay is enabled and the color is the surface color
    if (enabled && isColorSurface(color)) {
      float overlayAlphaFraction = getOverlayAlphaFraction(elevation);
      // Store the explicit alpha component in order to add it back after the overlay.
      int originalColorAlpha = Color.alpha(color);

      // Calculate the desired final color with overlay across the alpha range from 00% to 100%.
      int overlayColorAlphaOpaque = ColorUtils.setAlphaComponent(color, 0xFF);
      // The blend uses the opaque color; the caller's alpha is put back below.
      int flatColor = MaterialColors.layer(
              overlayColorAlphaOpaque, overlayColor, overlayAlphaFraction);

      // The accent layer is added only when some overlay was applied and an accent color is set.
      if (overlayAlphaFraction > 0.0f) {
        if (accentColor != Color.TRANSPARENT) {
          flatColor = ColorUtils.compositeColors(
              ColorUtils.setAlphaComponent(
                  accentColor, OVERLAY_ALPHA), flatColor);
        }
      }

      // Restores the original alpha so that only the RGB channels change.
      color = ColorUtils.setAlphaComponent(flatColor, originalColorAlpha);

      return color;
    } else {
      return color;
    }
  }

  /**
   * Defines the accumulated overlay translucency at a specific elevation according to a logarithm
   * formula.
   *
   * @param elevation The elevation of the surface.
   * @return The alpha fraction used when the overlay color is overlaid with the surface color.
   */
  private float getOverlayAlphaFraction(float elevation) {
    // Return 0 when the overlay isn't needed.
    if (density <= 0 || elevation <= 0) {
      // A non-positive density or elevation gives 0, which also keeps the division below from
      // using zero.
      return 0;
    }

    float dp = elevation / density;
    // Example: at density 2 and elevation 8 px, dp = 4, log1p(4) ≈ 1.609, and (4.5 × 1.609 + 2) /
    // 100 ≈ 0.092.
    float alphaPercent = (4.5f * (float) Math.log1p(dp) + 2) / 100f;
    // The cap at 1 applies only at very large elevations; ordinary values stay far below it.
    return Math.min(alphaPercent, 1);
  }

  /** Defines the 2% alpha applied to the accent color in the overlay. */
  public static final int OVERLAY_ALPHA = (int) Math.round(0.02 * 255);

  /**
   * Returns whether the provided color is the surface color (disregarding opacity).
   *
   * @param color The color to check.
   * @return {@code true} if {@code color} is the surface color.
   */
  private boolean isColorSurface(@ColorInt int color) {
    // Only the input is forced opaque, so a surfaceColor with alpha below 0xFF never matches.
    return ColorUtils.setAlphaComponent(color, 0xFF) == surfaceColor;
  }
}
