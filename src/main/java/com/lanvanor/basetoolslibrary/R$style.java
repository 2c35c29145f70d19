/*
 * Holds the int IDs of theme and style resources, for calls such as setTheme or dialog
 * constructors that take a theme ID.
 */
package com.lanvanor.basetoolslibrary;

public final class R$style {
  public static final int Base_Theme_NoActionBar = 0x7f140079;

  public static final int PictureThemeDialogFragmentAnim = 0x7f14015e;

  public static final int PictureThemeDialogWindowStyle = 0x7f14015f;

  public static final int PictureThemeWindowStyle = 0x7f140160;

  /**
   * Values do not follow listing order here: Picture_Theme_AlertDialog at 0x7f14015a is below
   * PictureThemeDialogFragmentAnim at 0x7f14015e.
   */
  public static final int Picture_Theme_AlertDialog = 0x7f14015a;

  public static final int Picture_Theme_Dialog = 0x7f14015b;

  public static final int Picture_Theme_Dialog_AudioStyle = 0x7f14015c;

  public static final int Picture_Theme_Translucent = 0x7f14015d;

  private R$style() {}
}
