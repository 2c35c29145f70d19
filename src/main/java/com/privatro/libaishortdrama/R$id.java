/*
 * Maps view names to int resource IDs, one public static final constant per name. Code passes
 * these values to view lookups or compares them with View.getId() to tell views apart in inflated
 * layouts. Because each is a compile-time constant, javac inlines the value at every use site, so
 * callers hold the number itself rather than a reference to this class.
 */
package com.privatro.libaishortdrama;

/**
 * Final with a private constructor, so it acts only as a namespace for constants and can be
 * neither subclassed nor instantiated.
 */
public final class R$id {
  /**
   * The values rise strictly in the same order as the alphabetically sorted names through the
   * whole list, so no two constants share a value.
   */
  public static final int ai_box_points = 2131361915;

  public static final int c_analy_view = 2131362039;

  public static final int c_extend_style_param = 2131362053;

  public static final int c_main_view = 2131362064;

  public static final int c_param_config = 2131362069;

  public static final int c_person_view = 2131362070;

  public static final int c_play_video_btn = 2131362072;

  public static final int c_video_main = 2131362094;

  public static final int c_video_view = 2131362095;

  public static final int card_video = 2131362121;

  public static final int cl_script_layout = 2131362201;

  /**
   * As constant expressions these can serve as case labels, for example case R$id.close_btn: in a
   * click-handling switch.
   */
  public static final int close_btn = 2131362218;

  /**
   * A short name such as container is scoped by this class, so the same name in another package's
   * R$id is a separate constant.
   */
  public static final int container = 2131362238;

  public static final int container_born_video = 2131362243;

  public static final int container_input = 2131362276;

  public static final int container_other_control = 2131362282;

  public static final int cv_view = 2131362336;

  public static final int et_idea_input = 2131362425;

  public static final int et_script_content = 2131362444;

  public static final int frame_loading = 2131362542;

  public static final int frame_printer = 2131362546;

  public static final int img_ai_born = 2131362635;

  public static final int img_audio = 2131362643;

  public static final int img_audio_door = 2131362644;

  public static final int img_clear_all = 2131362669;

  public static final int img_clear_input = 2131362671;

  public static final int img_close = 2131362672;

  public static final int img_cover = 2131362687;

  public static final int img_dialog_close = 2131362698;

  public static final int img_history = 2131362741;

  public static final int img_intel_error = 2131362754;

  public static final int img_jiao = 2131362756;

  public static final int img_no_extend = 2131362801;

  public static final int img_page_close = 2131362805;

  public static final int img_sd_guide_bg = 2131362856;

  public static final int img_size = 2131362870;

  public static final int img_style = 2131362882;

  public static final int img_video_cover = 2131362926;

  public static final int linear_born_area = 2131363007;

  public static final int lottie_loading = 2131363124;

  public static final int lottie_robot = 2131363126;

  public static final int lottie_robot_head = 2131363128;

  public static final int material_view = 2131363169;

  public static final int no_network_manage = 2131363243;

  public static final int play_btn = 2131363312;

  public static final int rv_drama_style = 2131363513;

  public static final int rv_extend_video_style = 2131363515;

  public static final int rv_person_deal = 2131363527;

  public static final int rv_person_list = 2131363528;

  public static final int rv_same_list = 2131363537;

  public static final int rv_video_size = 2131363557;

  public static final int rv_video_style = 2131363558;

  public static final int scroll_input_view = 2131363572;

  public static final int scroll_view_content = 2131363575;

  public static final int seek_bar = 2131363590;

  public static final int small_video_play_control = 2131363635;

  public static final int stop_video_icon = 2131363671;

  public static final int tv_ai_expand_btn = 2131363831;

  public static final int tv_analy_hint = 2131363844;

  public static final int tv_back = 2131363860;

  public static final int tv_born_num = 2131363879;

  public static final int tv_born_state = 2131363882;

  public static final int tv_born_video = 2131363883;

  public static final int tv_bottom_hint = 2131363887;

  public static final int tv_content = 2131363948;

  public static final int tv_copy = 2131363954;

  public static final int tv_correct = 2131363955;

  public static final int tv_current_play_time = 2131363973;

  public static final int tv_extent_btn = 2131364024;

  public static final int tv_hint = 2131364083;

  public static final int tv_illegal_remind = 2131364095;

  public static final int tv_input_limit = 2131364104;

  public static final int tv_make_btn = 2131364146;

  public static final int tv_name = 2131364188;

  public static final int tv_net_hint = 2131364190;

  public static final int tv_refresh = 2131364290;

  public static final int tv_size = 2131364343;

  /**
   * tv_t1 to tv_t4 hold consecutive values; code should still use each name rather than compute
   * one value from another, since nothing here ties them together.
   */
  public static final int tv_t1 = 2131364373;

  public static final int tv_t2 = 2131364374;

  public static final int tv_t3 = 2131364375;

  public static final int tv_t4 = 2131364376;

  public static final int tv_tag = 2131364380;

  public static final int tv_title = 2131364398;

  public static final int tv_total_play_time = 2131364413;

  public static final int tv_use_btn = 2131364429;

  public static final int v_bg = 2131364503;

  public static final int v_choose_bg = 2131364506;

  /**
   * v_line and v_line2 are also consecutive only by position in the list, not by any rule this
   * class states.
   */
  public static final int v_line = 2131364512;

  public static final int v_line2 = 2131364513;

  public static final int video_control_view = 2131364531;

  public static final int video_view = 2131364544;

  public static final int view_bg = 2131364552;

  public static final int view_disable_click = 2131364573;

  public static final int view_space = 2131364617;

  public static final int view_top_bg = 2131364625;

  /**
   * Blocks instantiation; all access goes through the static fields.
   */
  private R$id() {}
}
