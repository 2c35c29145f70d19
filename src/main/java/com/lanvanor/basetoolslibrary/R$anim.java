/*
 * Holds the int IDs of animation resources, for Android calls that take an animation ID; the
 * private constructor leaves the static constants as the class's only use.
 */
package com.lanvanor.basetoolslibrary;

public final class R$anim {
  /**
   * The sixteen IDs run one apart, 0x7f010037 to 0x7f010046, in listing order; as compile-time
   * constants they are copied into callers, which keep an old value until recompiled.
   */
  public static final int ps_anim_album_dismiss = 0x7f010037;

  public static final int ps_anim_album_show = 0x7f010038;

  public static final int ps_anim_alpha_enter = 0x7f010039;

  public static final int ps_anim_alpha_exit = 0x7f01003a;

  public static final int ps_anim_anticipate_interpolator = 0x7f01003b;

  public static final int ps_anim_down_out = 0x7f01003c;

  public static final int ps_anim_enter = 0x7f01003d;

  public static final int ps_anim_exit = 0x7f01003e;

  public static final int ps_anim_fade_in = 0x7f01003f;

  public static final int ps_anim_fade_out = 0x7f010040;

  public static final int ps_anim_fall_enter = 0x7f010041;

  public static final int ps_anim_layout_fall_enter = 0x7f010042;

  public static final int ps_anim_modal_in = 0x7f010043;

  public static final int ps_anim_modal_out = 0x7f010044;

  public static final int ps_anim_overshoot_interpolator = 0x7f010045;

  public static final int ps_anim_up_in = 0x7f010046;

  private R$anim() {}
}
