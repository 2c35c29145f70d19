/*
 * Holds the int IDs of string resources, which getString and TextView.setText resolve into text
 * for the device's current locale. The class carries only constants and cannot be instantiated.
 * Because the fields are compile-time constants, classes compiled against them embed the values.
 */
package com.lanvanor.basetoolslibrary;

public final class R$string {
  /**
   * The seventy-six ps_ and psp_ entries run one apart, 0x7f130176 through 0x7f1301c1, in listing
   * order; string_request_album_read_permission lies apart at 0x7f1302e0.
   */
  public static final int ps_all_audio = 0x7f130176;

  public static final int ps_audio = 0x7f130177;

  public static final int ps_audio_empty = 0x7f130178;

  public static final int ps_audio_error = 0x7f130179;

  public static final int ps_camera = 0x7f13017a;

  public static final int ps_camera_roll = 0x7f13017b;

  /**
   * Names ending in _num, such as ps_camera_roll_num, ps_done_front_num and ps_send_num, are
   * separate resources from ps_camera_roll, ps_done and ps_send; the resource text decides whether
   * a string takes format arguments, and getString(id, args) throws when given fewer arguments
   * than its format specifiers need.
   */
  public static final int ps_camera_roll_num = 0x7f13017c;

  public static final int ps_cancel = 0x7f13017d;

  /**
   * ps_choose_limit_seconds, ps_choose_max_seconds and ps_choose_min_seconds are three separate
   * IDs, 0x7f13017e, 0x7f13017f and 0x7f130180; the compiler cannot catch a pick of the wrong one,
   * since all are plain ints.
   */
  public static final int ps_choose_limit_seconds = 0x7f13017e;

  public static final int ps_choose_max_seconds = 0x7f13017f;

  public static final int ps_choose_min_seconds = 0x7f130180;

  public static final int ps_confirm = 0x7f130181;

  public static final int ps_current_month = 0x7f130182;

  public static final int ps_current_week = 0x7f130183;

  public static final int ps_data_exception = 0x7f130184;

  public static final int ps_data_null = 0x7f130185;

  public static final int ps_default_original_image = 0x7f130186;

  public static final int ps_done = 0x7f130187;

  public static final int ps_done_front_num = 0x7f130188;

  public static final int ps_editor = 0x7f130189;

  public static final int ps_empty = 0x7f13018a;

  public static final int ps_empty_audio_title = 0x7f13018b;

  public static final int ps_empty_title = 0x7f13018c;

  public static final int ps_error = 0x7f13018d;

  /**
   * ps_gif_tag also names a drawable, R$drawable.ps_gif_tag at 0x7f0801a5; the two are different
   * IDs, and the class prefix decides which resource a call gets.
   */
  public static final int ps_gif_tag = 0x7f13018e;

  public static final int ps_go_setting = 0x7f13018f;

  public static final int ps_jurisdiction = 0x7f130190;

  public static final int ps_know = 0x7f130191;

  public static final int ps_long_chart = 0x7f130192;

  public static final int ps_message_audio_max_num = 0x7f130193;

  public static final int ps_message_max_num = 0x7f130194;

  public static final int ps_message_video_max_num = 0x7f130195;

  public static final int ps_min_audio_num = 0x7f130196;

  public static final int ps_min_img_num = 0x7f130197;

  public static final int ps_min_video_num = 0x7f130198;

  public static final int ps_not_crop_data = 0x7f130199;

  public static final int ps_original_image = 0x7f13019a;

  public static final int ps_pause_audio = 0x7f13019b;

  public static final int ps_photograph = 0x7f13019c;

  public static final int ps_play_audio = 0x7f13019d;

  public static final int ps_please = 0x7f13019e;

  public static final int ps_please_select = 0x7f13019f;

  public static final int ps_preview = 0x7f1301a0;

  public static final int ps_preview_image_num = 0x7f1301a1;

  public static final int ps_preview_num = 0x7f1301a2;

  public static final int ps_prompt = 0x7f1301a3;

  public static final int ps_prompt_audio_content = 0x7f1301a4;

  public static final int ps_prompt_image_content = 0x7f1301a5;

  public static final int ps_prompt_video_content = 0x7f1301a6;

  public static final int ps_quit_audio = 0x7f1301a7;

  public static final int ps_record_video = 0x7f1301a8;

  public static final int ps_rule = 0x7f1301a9;

  public static final int ps_save_audio_error = 0x7f1301aa;

  public static final int ps_save_image_error = 0x7f1301ab;

  public static final int ps_save_success = 0x7f1301ac;

  public static final int ps_save_video_error = 0x7f1301ad;

  public static final int ps_select = 0x7f1301ae;

  public static final int ps_select_audio_max_second = 0x7f1301af;

  public static final int ps_select_audio_min_second = 0x7f1301b0;

  public static final int ps_select_max_size = 0x7f1301b1;

  public static final int ps_select_min_size = 0x7f1301b2;

  public static final int ps_select_no_support = 0x7f1301b3;

  public static final int ps_select_video_max_second = 0x7f1301b4;

  public static final int ps_select_video_min_second = 0x7f1301b5;

  public static final int ps_send = 0x7f1301b6;

  public static final int ps_send_num = 0x7f1301b7;

  public static final int ps_stop_audio = 0x7f1301b8;

  public static final int ps_take_picture = 0x7f1301b9;

  public static final int ps_tape = 0x7f1301ba;

  public static final int ps_use_camera = 0x7f1301bb;

  public static final int ps_use_sound = 0x7f1301bc;

  public static final int ps_video_error = 0x7f1301bd;

  public static final int ps_video_toast = 0x7f1301be;

  public static final int ps_warning = 0x7f1301bf;

  public static final int ps_webp_tag = 0x7f1301c0;

  public static final int psp_completed = 0x7f1301c1;

  /**
   * An int from another R$ class passed where a string ID is expected still compiles, since every
   * field is an int; the mix-up shows only when the lookup runs.
   */
  public static final int string_request_album_read_permission = 0x7f1302e0;

  private R$string() {}
}
