/*
 * Color resource ids as static final ints in a final, non-instantiable class; color_trans_0 and
 * color_trans_black_70 are blank finals set in the static block, so they are not compile-time
 * constants.
 */
package com.lorvozo.libaippt;

public final class R$color {
  public static final int color_252525 = 2131099742;
  
  public static final int color_333333 = 2131099770;
  
  public static final int color_464646 = 2131099812;
  
  public static final int color_5C86FE = 2131099846;
  
  public static final int color_EBEBEB = 2131100088;
  
  public static final int color_F6F6F6 = 2131100114;
  
  public static final int color_trans_0;
  
  public static final int color_trans_black_70;
  
  static {
    color_trans_0 = 2131100217;
    color_trans_black_70 = 2131100229;
  }
  
  private R$color() {}
}
