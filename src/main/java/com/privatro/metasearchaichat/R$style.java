/*
 * Holds style resource identifiers, all with package 0x7f and type byte 0x14; SwitchStyle's
 * 0x7f1401be, for instance, is entry 0x01be, or 446.
 */
package com.privatro.metasearchaichat;

/** Style identifiers referenced by themes, styles, and widgets. */
public final class R$style {

  public static final int SwitchStyle = 0x7f1401be;
  public static final int Theme_DeepAi = 0x7f140254;
  public static final int style_tv_20_size_7061fe = 0x7f1404a0;
  public static final int style_tv_extrude = 0x7f1404a1;
  public static final int style_tv_normal = 0x7f1404a2;
  public static final int style_tv_size_normal = 0x7f1404a3;

  private R$style() {}
}
