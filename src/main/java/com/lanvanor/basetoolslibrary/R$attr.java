/*
 * Holds the IDs of the custom view attributes; each of these ten values also appears in exactly
 * one int array of R$styleable, where views read it by index.
 */
package com.lanvanor.basetoolslibrary;

public final class R$attr {
  public static final int assetName = 0x7f040046;

  public static final int panEnabled = 0x7f0403fb;

  public static final int psBottomNormal = 0x7f04043a;

  public static final int psCorners = 0x7f04043b;

  public static final int psTopNormal = 0x7f04043c;

  public static final int quickScaleEnabled = 0x7f040443;

  public static final int src = 0x7f0404c3;

  public static final int stroke_Width = 0x7f0404e1;

  public static final int tileBackgroundColor = 0x7f040575;

  public static final int zoomEnabled = 0x7f0405fc;

  private R$attr() {}
}
