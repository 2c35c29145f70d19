/*
 * Holds view ids as static final ints. A few, such as cl_input_content and container, are
 * initialised in their declarations, so they are compile-time constants copied into every class
 * that uses them. The rest are blank finals assigned once in the static block, which makes each
 * one a run-time read of this class and keeps it out of switch case labels. Both kinds draw from
 * one rising sequence of values, so where a field is initialised has no bearing on its value.
 */
package com.lorvozo.libaippt;

public final class R$id {
  /**
   * First of the blank finals; each one needs a matching assignment in the static block below, or
   * the class does not compile.
   */
  public static final int ai_box_video_seek_bar;
  
  public static final int c_bottom_btn_view;
  
  public static final int c_download_view;
  
  public static final int c_finish_page;
  
  public static final int c_loading;
  
  public static final int c_master_m;
  
  public static final int c_next_last;
  
  public static final int c_ppt_content_view;
  
  public static final int c_share_save;
  
  public static final int c_wbv_move_ev;
  
  /**
   * Inline constant: a change to this value reaches other classes only when they are recompiled.
   */
  public static final int cl_input_content = 2131362191;
  
  public static final int cl_layout_parent;
  
  public static final int cl_ppt_content;
  
  public static final int cl_watch_all_template;
  
  public static final int con_bg_view = 2131362226;
  
  public static final int con_fail;
  
  public static final int con_making;
  
  /**
   * Inline constant, separate from container_top_bar (2131362292), which is assigned in the static
   * block.
   */
  public static final int container = 2131362238;
  
  public static final int container_top_bar;
  
  public static final int cv_cover = 2131362332;
  
  public static final int del_btn = 2131362347;
  
  public static final int empty_data_hint_view;
  
  public static final int et_input_ppt_content;
  
  public static final int et_input_rename;
  
  public static final int et_script_content;
  
  public static final int fail_lottie_robot = 2131362503;
  
  /**
   * Shares its name with the container that AiPowerPointActivity.createContentView looks up first
   * and into which initViews places AiPowerPointFragment.
   */
  public static final int frame_container;
  
  public static final int g_print_view;
  
  public static final int g_vip_points_v;
  
  /**
   * A separate id from img_page_close, with value 2131362673 against 2131362805; the activity
   * looks up its close button under img_page_close, not this one.
   */
  public static final int img_close_page;
  
  public static final int img_cover;
  
  public static final int img_home_edit = 2131362746;
  
  public static final int img_item;
  
  public static final int img_left_tips;
  
  public static final int img_loading;
  
  public static final int img_lookout = 2131362784;
  
  public static final int img_more_menu;
  
  /**
   * Same name as the music-history button the activity checks second and then listens to.
   */
  public static final int img_music_history;
  
  /**
   * Same name as the close button the activity checks third; clicking it sets backPressed in the
   * same way as the back action.
   */
  public static final int img_page_close;
  
  public static final int img_points;
  
  public static final int img_pop_close;
  
  public static final int img_return_back;
  
  public static final int img_select_icon;
  
  public static final int img_stop_born;
  
  /**
   * img_template and img_template_icon through img_template_icon5 take the consecutive values
   * 2131362895 to 2131362900, but each is a separate id to be read by its own name.
   */
  public static final int img_template;
  
  public static final int img_template_icon;
  
  public static final int img_template_icon2;
  
  public static final int img_template_icon3;
  
  public static final int img_template_icon4;
  
  public static final int img_template_icon5;
  
  public static final int img_tip_close;
  
  public static final int img_trumpet;
  
  public static final int img_video_resume;
  
  public static final int l_view_manage;
  
  public static final int linear_born_layout;
  
  public static final int linear_empty_state;
  
  /**
   * linear_stop_born and linear_stop_born_m are two distinct ids (2131363054 and 2131363055), as
   * are tv_make_power_point_btn and tv_make_ppt_btn further down.
   */
  public static final int linear_stop_born;
  
  public static final int linear_stop_born_m;
  
  public static final int linear_video_tools;
  
  public static final int lottie_remind_anim = 2131363125;
  
  public static final int make_ppt_btn_view;
  
  public static final int making_lottie_robot = 2131363143;
  
  /**
   * Also the name of a field in R$mipmap with a different value (2131757446 there, 2131363221
   * here); the enclosing class decides which resource the name refers to.
   */
  public static final int music_tz_white;
  
  public static final int p_progressbar;
  
  public static final int ppt_content_rv;
  
  public static final int ppt_history_rv;
  
  public static final int ppt_webview;
  
  public static final int rl_content_layout;
  
  public static final int rl_dynamic_play_tip;
  
  public static final int rl_preview_ppt;
  
  public static final int rl_web_top_layout;
  
  public static final int rv_call_word;
  
  public static final int rv_detail_list;
  
  public static final int rv_four_level;
  
  public static final int rv_kinds_of_template;
  
  public static final int rv_tab;
  
  public static final int rv_template;
  
  public static final int rv_template_title;
  
  public static final int rv_three_level;
  
  public static final int rv_title;
  
  public static final int sel_ppt;
  
  public static final int sv_content;
  
  public static final int tv_addtime;
  
  public static final int tv_ai_tip;
  
  public static final int tv_btn_word;
  
  /**
   * Inline value 2131363894 sits between tv_btn_word (2131363890) and tv_clear_input (2131363931),
   * both assigned in the static block.
   */
  public static final int tv_cancel_edit = 2131363894;
  
  public static final int tv_clear_input;
  
  public static final int tv_click_check;
  
  public static final int tv_delete;
  
  public static final int tv_download;
  
  public static final int tv_download_play;
  
  public static final int tv_download_progress;
  
  public static final int tv_dynamic_tag;
  
  public static final int tv_fail_hint;
  
  public static final int tv_finish_content;
  
  public static final int tv_full_screen_change;
  
  public static final int tv_horizontal_number;
  
  public static final int tv_idea_name;
  
  public static final int tv_input_number;
  
  public static final int tv_l_tip;
  
  public static final int tv_last;
  
  public static final int tv_make_power_point_btn;
  
  public static final int tv_make_ppt_btn;
  
  public static final int tv_need_wait;
  
  public static final int tv_next;
  
  public static final int tv_other_app_open;
  
  public static final int tv_play;
  
  public static final int tv_points;
  
  public static final int tv_power_point_name;
  
  public static final int tv_remind_cancel;
  
  public static final int tv_remind_correct;
  
  public static final int tv_remind_msg;
  
  public static final int tv_rename;
  
  public static final int tv_rename_correct;
  
  public static final int tv_rename_limit;
  
  public static final int tv_report;
  
  public static final int tv_retry_btn;
  
  public static final int tv_select_type = 2131364330;
  
  public static final int tv_share;
  
  public static final int tv_stop_born;
  
  public static final int tv_tab_name;
  
  public static final int tv_tag_name;
  
  public static final int tv_template_all;
  
  public static final int tv_template_title;
  
  public static final int tv_tip;
  
  public static final int tv_title;
  
  public static final int tv_trumpet_content;
  
  public static final int tv_use_template;
  
  public static final int tv_video_title;
  
  /**
   * v_b and v_yuan are inline constants, while v_h, v_line and v_tip_bg between them are assigned
   * in the static block; the names show no pattern for which kind a field is.
   */
  public static final int v_b = 2131364502;
  
  public static final int v_h;
  
  public static final int v_line;
  
  public static final int v_tip_bg;
  
  public static final int v_yuan = 2131364525;
  
  public static final int video_img;
  
  public static final int video_view;
  
  public static final int view_fixed = 2131364577;
  
  public static final int view_no_select_bg;
  
  public static final int view_pop_bg = 2131364607;
  
  public static final int view_select_bg;
  
  public static final int view_status_bar;
  
  /**
   * Last of the blank finals, and the id whose presence the activity checks without keeping the
   * view.
   */
  public static final int view_top_bar;
  
  static {
    // These assignments run once, when the class is initialised, in the order written; none reads
    // another field, so reordering them changes nothing.
    ai_box_video_seek_bar = 2131361930;
    c_bottom_btn_view = 2131362041;
    c_download_view = 2131362050;
    c_finish_page = 2131362057;
    c_loading = 2131362063;
    c_master_m = 2131362066;
    c_next_last = 2131362068;
    c_ppt_content_view = 2131362073;
    c_share_save = 2131362078;
    c_wbv_move_ev = 2131362096;
    cl_layout_parent = 2131362195;
    cl_ppt_content = 2131362200;
    cl_watch_all_template = 2131362208;
    con_fail = 2131362227;
    con_making = 2131362228;
    container_top_bar = 2131362292;
    empty_data_hint_view = 2131362412;
    et_input_ppt_content = 2131362431;
    et_input_rename = 2131362433;
    et_script_content = 2131362444;
    // Because this field is not a constant, every class using frame_container reads 2131362536
    // from here at run time.
    frame_container = 2131362536;
    g_print_view = 2131362562;
    g_vip_points_v = 2131362564;
    img_close_page = 2131362673;
    img_cover = 2131362687;
    img_item = 2131362755;
    img_left_tips = 2131362762;
    img_loading = 2131362778;
    img_more_menu = 2131362792;
    img_music_history = 2131362795;
    img_page_close = 2131362805;
    img_points = 2131362820;
    img_pop_close = 2131362826;
    img_return_back = 2131362846;
    img_select_icon = 2131362859;
    img_stop_born = 2131362881;
    img_template = 2131362895;
    img_template_icon = 2131362896;
    img_template_icon2 = 2131362897;
    img_template_icon3 = 2131362898;
    img_template_icon4 = 2131362899;
    img_template_icon5 = 2131362900;
    img_tip_close = 2131362904;
    img_trumpet = 2131362914;
    img_video_resume = 2131362930;
    l_view_manage = 2131362986;
    linear_born_layout = 2131363008;
    linear_empty_state = 2131363026;
    linear_stop_born = 2131363054;
    linear_stop_born_m = 2131363055;
    linear_video_tools = 2131363062;
    make_ppt_btn_view = 2131363140;
    music_tz_white = 2131363221;
    p_progressbar = 2131363280;
    ppt_content_rv = 2131363320;
    ppt_history_rv = 2131363321;
    ppt_webview = 2131363322;
    rl_content_layout = 2131363451;
    rl_dynamic_play_tip = 2131363458;
    rl_preview_ppt = 2131363475;
    rl_web_top_layout = 2131363489;
    rv_call_word = 2131363505;
    rv_detail_list = 2131363512;
    rv_four_level = 2131363518;
    rv_kinds_of_template = 2131363522;
    rv_tab = 2131363541;
    rv_template = 2131363542;
    rv_template_title = 2131363544;
    rv_three_level = 2131363545;
    rv_title = 2131363547;
    sel_ppt = 2131363595;
    sv_content = 2131363679;
    tv_addtime = 2131363819;
    tv_ai_tip = 2131363838;
    tv_btn_word = 2131363890;
    tv_clear_input = 2131363931;
    tv_click_check = 2131363934;
    tv_delete = 2131363984;
    tv_download = 2131363995;
    tv_download_play = 2131363998;
    tv_download_progress = 2131363999;
    tv_dynamic_tag = 2131364008;
    tv_fail_hint = 2131364025;
    tv_finish_content = 2131364036;
    tv_full_screen_change = 2131364048;
    tv_horizontal_number = 2131364088;
    tv_idea_name = 2131364093;
    tv_input_number = 2131364105;
    tv_l_tip = 2131364116;
    tv_last = 2131364117;
    tv_make_power_point_btn = 2131364148;
    tv_make_ppt_btn = 2131364149;
    tv_need_wait = 2131364189;
    tv_next = 2131364194;
    tv_other_app_open = 2131364212;
    tv_play = 2131364233;
    tv_points = 2131364240;
    tv_power_point_name = 2131364252;
    tv_remind_cancel = 2131364293;
    tv_remind_correct = 2131364295;
    tv_remind_msg = 2131364298;
    tv_rename = 2131364300;
    tv_rename_correct = 2131364301;
    tv_rename_limit = 2131364302;
    tv_report = 2131364305;
    tv_retry_btn = 2131364312;
    tv_share = 2131364334;
    tv_stop_born = 2131364355;
    tv_tab_name = 2131364378;
    tv_tag_name = 2131364381;
    tv_template_all = 2131364384;
    tv_template_title = 2131364385;
    tv_tip = 2131364393;
    tv_title = 2131364398;
    tv_trumpet_content = 2131364416;
    tv_use_template = 2131364431;
    tv_video_title = 2131364454;
    v_h = 2131364508;
    v_line = 2131364512;
    v_tip_bg = 2131364520;
    video_img = 2131364535;
    video_view = 2131364544;
    view_no_select_bg = 2131364598;
    view_select_bg = 2131364612;
    view_status_bar = 2131364620;
    // Last assignment; every blank final declared above has exactly one assignment in this block,
    // which the compiler enforces.
    view_top_bar = 2131364624;
  }
  
  /**
   * Private constructor: the class exists only for its static fields.
   */
  private R$id() {}
}
