/*
 * Holds four int constants under drawable names. The private constructor keeps the class from
 * being instantiated.
 */
package com.privatro.libaitrailer;

public final class R$drawable {
  public static final int selector_trailer_bgm_voice_pressed = 2131231264;

  public static final int selector_trailer_select_mood_checked = 2131231266;

  public static final int shape_oval_upload_material = 2131231487;

  public static final int shape_trailer_make_input_bg = 2131231545;

  private R$drawable() {}
}
