/*
 * Holds int layout identifiers as public static final constants in a class that cannot be
 * instantiated.
 */
package com.privatro.libaitrailer;

public final class R$layout {
  public static final int activity_ai_trailer_make = 2131558470;

  public static final int dialog_trailer_ai_born = 2131558581;

  public static final int item_trailer_select_bgm_layout = 2131558785;

  public static final int item_trailer_select_mood_layout = 2131558786;

  public static final int item_trailer_select_no_bgm_layout = 2131558787;

  public static final int item_trailer_select_voice_layout = 2131558788;

  public static final int item_trailer_video_size_select_layout = 2131558789;

  public static final int layout_ai_trailer_bgm_voice_select_widget = 2131558847;

  /**
   * Same name PopLessUseAiBorn passes through R.layout to createPopupById.
   */
  public static final int pop_less_use_ai_born = 2131559027;

  /**
   * Same name PopNoWorksGoFunc inflates its content from.
   */
  public static final int pop_no_works_go_use_func = 2131559035;

  /**
   * Same name PopTrailerBgmSelector inflates its content from.
   */
  public static final int pop_trailer_bgm_selector = 2131559073;

  public static final int pop_trailer_voice_configure = 2131559074;

  public static final int pop_upload_material = 2131559077;

  public static final int pop_upload_remind = 2131559078;

  private R$layout() {}
}
