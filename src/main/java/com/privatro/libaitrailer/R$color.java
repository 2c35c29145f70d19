/*
 * Holds int constants, one per color_ name, in a final class. The private constructor keeps anyone
 * from creating an instance, so the values are only read statically.
 */
package com.privatro.libaitrailer;

public final class R$color {
  public static final int color_5C86FE = 2131099846;
  public static final int color_696FFF = 2131099863;
  public static final int color_6D7AFF = 2131099868;
  public static final int color_7869FF = 2131099914;
  public static final int color_999999 = 2131099958;
  public static final int color_BAC2FF = 2131099997;
  public static final int color_E2E3FF = 2131100063;
  public static final int color_E6E6E6 = 2131100074;
  public static final int color_F5F5F5 = 2131100110;
  public static final int color_F7F7F7 = 2131100117;

  private R$color() {}
}
