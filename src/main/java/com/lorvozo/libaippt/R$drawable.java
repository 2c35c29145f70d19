/*
 * Drawable resource ids as static final ints in a final class. Fields given a literal in their
 * declaration are compile-time constants, copied into the classes that read them when those
 * classes compile, so callers need recompiling if a value changes. selector_ppt_list_checked and
 * shape_corner_ffffff_10dp are blank finals filled in by the static block, so they are read from
 * this class at run time and cannot serve as switch case labels.
 */
package com.lorvozo.libaippt;

public final class R$drawable {
  public static final int gradient_border = 2131231008;
  
  public static final int gradient_border_color = 2131231009;
  
  public static final int selector_power_point_idea_item_bg = 2131231252;
  
  public static final int selector_ppt_enabled_22dp = 2131231253;
  
  /**
   * Declared without a value; the class does not compile unless the static block assigns it
   * exactly once.
   */
  public static final int selector_ppt_list_checked;
  
  public static final int shape_bottom_corner_11dp_80000000 = 2131231288;
  
  public static final int shape_bottom_corner_12dp_60_000000 = 2131231289;
  
  public static final int shape_corner_222222_13dp = 2131231305;
  
  public static final int shape_corner_2b2b2b_10dp = 2131231307;
  
  public static final int shape_corner_2b2b2b_13dp = 2131231308;
  
  public static final int shape_corner_2d2d2d_10dp = 2131231310;
  
  public static final int shape_corner_2d2d2d_15dp = 2131231311;
  
  public static final int shape_corner_373737_10dp = 2131231314;
  
  public static final int shape_corner_464646_10dp = 2131231317;
  
  public static final int shape_corner_5b88fe_21dp = 2131231321;
  
  public static final int shape_corner_725fff_21dp = 2131231323;
  
  public static final int shape_corner_999999_22dp = 2131231325;
  
  /**
   * Listed ahead of the eaeaea fields, yet its value 2131231342 is above theirs (2131231336,
   * 2131231337) and below shape_corner_gradient_blue_21dp (2131231352), so declaration order says
   * nothing about value order.
   */
  public static final int shape_corner_ffffff_10dp;
  
  public static final int shape_corner_eaeaea_10dp = 2131231336;
  
  public static final int shape_corner_eaeaea_15dp = 2131231337;
  
  public static final int shape_corner_gradient_blue_21dp = 2131231352;
  
  public static final int shape_corner_gradient_chose = 2131231353;
  
  public static final int shape_corner_red_gradient_enabled_22dp = 2131231364;
  
  public static final int shape_corner_solid_121212_16dp = 2131231369;
  
  public static final int shape_corner_solid_1d1d1d_top_left_right_16dp = 2131231376;
  
  public static final int shape_corner_solid_60_00000_12dp = 2131231400;
  
  public static final int shape_corner_solid_666600_6dp = 2131231401;
  
  public static final int shape_corner_solid_d8d8d8_6dp = 2131231413;
  
  public static final int shape_corner_solid_ffffff_16dp = 2131231417;
  
  public static final int shape_corner_solid_stroke_666666_6dp = 2131231437;
  
  public static final int shape_corner_solid_stroke_979797_6dp = 2131231441;
  
  public static final int shape_topleft_bottomright_corner_7062fe_13dp = 2131231544;
  
  public static final int solid_round14_333333 = 2131231585;
  
  public static final int solid_round14_ebebeb = 2131231587;
  
  public static final int solid_top_corner_16dp_121212 = 2131231652;
  
  public static final int solid_top_corner_16dp_1d1d1d = 2131231653;
  
  public static final int solid_top_corner_16dp_ffffff = 2131231654;
  
  public static final int stroke_1dp_6b68fc_solid_191919 = 2131231660;
  
  public static final int stroke_1dp_6b68fc_solid_191919_round10 = 2131231661;
  
  public static final int stroke_1dp_7868ff_solid_round10 = 2131231662;
  
  static {
    // 2131231254 falls between selector_ppt_enabled_22dp (2131231253) and
    // shape_bottom_corner_11dp_80000000 (2131231288), so run-time and inline fields draw from one
    // value sequence.
    selector_ppt_list_checked = 2131231254;
    shape_corner_ffffff_10dp = 2131231342;
  }
  
  /**
   * Private, so the class only groups its static fields and is never instantiated.
   */
  private R$drawable() {}
}
