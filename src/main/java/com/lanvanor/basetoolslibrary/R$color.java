/*
 * Holds the int IDs of color resources, for Android calls such as ContextCompat.getColor that
 * resolve an ID into a color; the class carries only constants and cannot be instantiated.
 */
package com.lanvanor.basetoolslibrary;

/**
 * The fields are resource IDs, not ARGB colors, so passing one straight to a setter that takes a
 * color value would paint with the ID's bits; resolve it through Resources first.
 */
public final class R$color {
  /**
   * A name that spells hex digits, such as color_F6F6F6, only labels the resource; the color shown
   * comes from the resource value the ID resolves to, whatever the name says.
   */
  public static final int color_F6F6F6 = 0x7f0601d2;

  public static final int color_trans_0 = 0x7f060239;

  /**
   * The forty-three ps_color_ entries run one apart, 0x7f060535 through 0x7f06055f, in listing
   * order, while color_F6F6F6 and color_trans_0 lie far below them; look each ID up by its field
   * and never derive one from a neighbor by arithmetic.
   */
  public static final int ps_color_0077F6 = 0x7f060535;

  public static final int ps_color_20 = 0x7f060536;

  public static final int ps_color_20c064 = 0x7f060537;

  public static final int ps_color_33 = 0x7f060538;

  public static final int ps_color_394a3e = 0x7f060539;

  public static final int ps_color_4d = 0x7f06053a;

  public static final int ps_color_4e4d4e = 0x7f06053b;

  public static final int ps_color_529BeA = 0x7f06053c;

  public static final int ps_color_53575e = 0x7f06053d;

  public static final int ps_color_66 = 0x7f06053e;

  public static final int ps_color_70 = 0x7f06053f;

  public static final int ps_color_80 = 0x7f060540;

  public static final int ps_color_8D57FC = 0x7f060541;

  public static final int ps_color_99_black = 0x7f060542;

  public static final int ps_color_9b = 0x7f060543;

  public static final int ps_color_E4E4E4 = 0x7f060544;

  public static final int ps_color_a83 = 0x7f060545;

  public static final int ps_color_aab2bd = 0x7f060546;

  public static final int ps_color_ba3 = 0x7f060547;

  public static final int ps_color_bd = 0x7f060548;

  public static final int ps_color_bfe85d = 0x7f060549;

  public static final int ps_color_black = 0x7f06054a;

  public static final int ps_color_blue = 0x7f06054b;

  public static final int ps_color_e = 0x7f06054c;

  public static final int ps_color_e0ff6100 = 0x7f06054d;

  public static final int ps_color_eb = 0x7f06054e;

  public static final int ps_color_ec = 0x7f06054f;

  public static final int ps_color_f0 = 0x7f060550;

  public static final int ps_color_f2 = 0x7f060551;

  public static final int ps_color_fa = 0x7f060552;

  public static final int ps_color_fa632d = 0x7f060553;

  public static final int ps_color_ff572e = 0x7f060554;

  public static final int ps_color_ffd042 = 0x7f060555;

  public static final int ps_color_ffe85d = 0x7f060556;

  public static final int ps_color_grey = 0x7f060557;

  public static final int ps_color_grey_3e = 0x7f060558;

  public static final int ps_color_half_grey = 0x7f060559;

  public static final int ps_color_half_white = 0x7f06055a;

  public static final int ps_color_light_grey = 0x7f06055b;

  public static final int ps_color_transparent = 0x7f06055c;

  public static final int ps_color_transparent_e0db = 0x7f06055d;

  public static final int ps_color_transparent_white = 0x7f06055e;

  public static final int ps_color_white = 0x7f06055f;

  private R$color() {}
}
