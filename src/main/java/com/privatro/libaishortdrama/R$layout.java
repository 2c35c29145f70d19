/*
 * Maps layout names to int resource IDs, which callers pass to inflation calls such as
 * LayoutInflater.inflate or setContentView; as compile-time constants, they are inlined where
 * used.
 */
package com.privatro.libaishortdrama;

public final class R$layout {
  public static final int activity_ai_drama_script_analyze = 2131558435;

  public static final int activity_aishort_drama_main = 2131558478;

  public static final int activity_extend_video_style = 2131558490;

  public static final int dialog_ai_script_make = 2131558580;

  public static final int item_charaters_main_view = 2131558712;

  public static final int item_drama_style_view = 2131558717;

  public static final int item_drama_video_size = 2131558718;

  public static final int item_extend_video_style = 2131558729;

  public static final int item_extend_video_style_btn = 2131558730;

  public static final int item_person_detail_view = 2131558745;

  public static final int item_same_pre_view = 2131558770;

  public static final int layout_pop_extend_video_play = 2131558875;

  public static final int pop_drama_script_short_remind = 2131559003;

  public static final int pop_same_pre_video_play = 2131559062;

  /**
   * Private constructor keeps the class a pure holder of static constants.
   */
  private R$layout() {}
}
