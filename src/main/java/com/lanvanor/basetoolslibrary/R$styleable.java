/*
 * Pairs each custom view's attribute set, an int array of R$attr IDs, with index constants; a view
 * passes the array to obtainStyledAttributes and reads each value from the returned TypedArray at
 * the matching index.
 */
package com.lanvanor.basetoolslibrary;

public final class R$styleable {
  public static final int[] PictureLongScaleImageView = { 0x7f040046, 0x7f0403fb, 0x7f040443, 0x7f0404c3, 0x7f040575, 0x7f0405fc };

  public static final int PictureLongScaleImageView_assetName = 0;

  public static final int PictureLongScaleImageView_panEnabled = 1;

  public static final int PictureLongScaleImageView_quickScaleEnabled = 2;

  /**
   * For example, PictureLongScaleImageView_src is 3, and element 3 of the array is 0x7f0404c3,
   * which is R$attr.src; reordering an array without renumbering its indexes makes reads return
   * another attribute.
   */
  public static final int PictureLongScaleImageView_src = 3;

  public static final int PictureLongScaleImageView_tileBackgroundColor = 4;

  public static final int PictureLongScaleImageView_zoomEnabled = 5;

  public static final int[] PictureMediumBoldTextView = { 0x7f0404e1 };

  public static final int PictureMediumBoldTextView_stroke_Width = 0;

  public static final int[] PictureRoundCornerRelativeLayout = { 0x7f04043a, 0x7f04043b, 0x7f04043c };

  public static final int PictureRoundCornerRelativeLayout_psBottomNormal = 0;

  public static final int PictureRoundCornerRelativeLayout_psCorners = 1;

  public static final int PictureRoundCornerRelativeLayout_psTopNormal = 2;

  private R$styleable() {}
}
