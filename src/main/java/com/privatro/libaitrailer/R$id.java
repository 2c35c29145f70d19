/*
 * Holds int view identifiers as public static final constants, one per name, in a final class that
 * cannot be instantiated. Every value differs from every other, so they can serve as distinct
 * switch cases or map keys. Several names are the ones the popups in the pop package pass through
 * R.id to findViewById in their onViewCreated methods.
 */
package com.privatro.libaitrailer;

public final class R$id {
  public static final int ai_box_bgm_voice = 2131361900;

  public static final int ai_box_drag_listen = 2131361905;

  public static final int ai_box_speed_seek_bar = 2131361924;

  public static final int ai_box_tone_seek_bar = 2131361928;

  public static final int ai_printer = 2131361956;

  public static final int canshu_line = 2131362102;

  public static final int card_item_logo = 2131362113;

  public static final int cb_bgm_select = 2131362134;

  public static final int cb_item_bg = 2131362147;

  public static final int cb_select_mood = 2131362159;

  public static final int constraint_param_title = 2131362233;

  public static final int constraint_subtitle_site_style = 2131362235;

  public static final int constraint_video_ratio = 2131362236;

  public static final int container_config_data = 2131362251;

  public static final int container_control = 2131362252;

  public static final int container_input = 2131362276;

  public static final int et_idea_input = 2131362425;

  public static final int frame_loading = 2131362542;

  public static final int frame_play_area = 2131362544;

  /**
   * Same name as PopTrailerBgmSelector's list group, made visible only after showBgmList receives
   * a non-null list.
   */
  public static final int group_bgm_list = 2131362573;

  public static final int group_bgm_voice_loading = 2131362574;

  public static final int group_drag_listen = 2131362581;

  /**
   * Same name as the selector's error group, shown when showBgmList receives null.
   */
  public static final int group_error = 2131362583;

  /**
   * Same name as the selector's loading group, which showPopupWindow and a retry click make
   * visible.
   */
  public static final int group_loading = 2131362590;

  public static final int group_mood = 2131362591;

  public static final int group_selector = 2131362598;

  public static final int img_can_speed = 2131362659;

  public static final int img_clear_content = 2131362670;

  public static final int img_clear_input = 2131362671;

  public static final int img_dialog_close = 2131362698;

  public static final int img_history = 2131362741;

  public static final int img_listen_bgm = 2131362769;

  public static final int img_listener_try = 2131362770;

  public static final int img_loading = 2131362778;

  public static final int img_mood_logo = 2131362790;

  public static final int img_page_close = 2131362805;

  /**
   * All three popups use this one name for their close icon, so each of them depends on it.
   */
  public static final int img_pop_close = 2131362826;

  public static final int img_recommend_tag = 2131362833;

  public static final int img_scroll_to_right = 2131362855;

  public static final int img_size_sample = 2131362871;

  public static final int img_time_tag = 2131362902;

  public static final int img_voice_logo = 2131362939;

  /**
   * Declaration order is not value order: lottie_error and lottie_loading are larger than the
   * linear_ entries that follow, so nothing should assume these constants ascend.
   */
  public static final int lottie_error = 2131363115;

  public static final int lottie_loading = 2131363124;

  public static final int linear_album_upload = 2131363004;

  public static final int linear_works_upload = 2131363066;

  /**
   * Same name as the list that PopTrailerBgmSelector fills with a new BgmSelectAdapter on each
   * successful load.
   */
  public static final int recycler_view_bgm = 2131363398;

  public static final int recycler_view_mood = 2131363409;

  public static final int recycler_view_size = 2131363416;

  public static final int recycler_view_voice = 2131363420;

  public static final int scroll_input_view = 2131363572;

  public static final int tv_ai_born = 2131363828;

  /**
   * Same name as the selector's Continue text, enabled once a list has been shown.
   */
  public static final int tv_bgm_continue = 2131363863;

  public static final int tv_bgm_desc = 2131363864;

  public static final int tv_bgm_duration = 2131363865;

  public static final int tv_bgm_name = 2131363866;

  /**
   * Same name as the selector's retry text, which reloads through the presenter.
   */
  public static final int tv_bgm_retry = 2131363867;

  public static final int tv_bgm_selector = 2131363869;

  public static final int tv_bgm_tag = 2131363870;

  public static final int tv_correct = 2131363955;

  public static final int tv_correct_use = 2131363962;

  public static final int tv_description = 2131363988;

  public static final int tv_go_use_func = 2131364065;

  public static final int tv_illegal_remind = 2131364095;

  public static final int tv_input_limit = 2131364104;

  public static final int tv_load_content = 2131364136;

  public static final int tv_load_error = 2131364137;

  public static final int tv_loading = 2131364141;

  public static final int tv_mood_name = 2131364163;

  /**
   * Same name as the OK text in PopNoWorksGoFunc.
   */
  public static final int tv_ok = 2131364208;

  public static final int tv_site_tag = 2131364341;

  public static final int tv_size_name = 2131364344;

  public static final int tv_subtitle_site = 2131364366;

  public static final int tv_upload = 2131364421;

  /**
   * Another value out of order: by value it falls between tv_description and tv_go_use_func.
   */
  public static final int tv_drag_try_listen = 2131364000;

  public static final int tv_pop_reminder = 2131364248;

  /**
   * Same name as the text button in PopLessUseAiBorn.
   */
  public static final int tv_use_ai_born = 2131364428;

  public static final int tv_video_ratio = 2131364450;

  public static final int tv_voice_name = 2131364464;

  public static final int tv_voice_retry = 2131364465;

  public static final int tv_voice_selector = 2131364466;

  public static final int tv_voice_tag = 2131364468;

  public static final int view_pop_bg = 2131364607;

  public static final int view_size = 2131364614;

  public static final int view_status_bar = 2131364620;

  public static final int view_top_bar = 2131364624;

  /**
   * Private so the class only serves as a holder of constants.
   */
  private R$id() {}
}
