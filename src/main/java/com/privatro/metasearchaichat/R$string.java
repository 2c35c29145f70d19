/*
 * Maps each named string resource to a fixed int identifier in Android's packed 0xPPTTEEEE form:
 * the top byte is the package, the next byte the resource type, and the low 16 bits the entry
 * index. Every constant here has package 0x7f and type 0x13, so only the low half differs between
 * them. The class holds identifiers only, not the text they name, and keeps no state, so there is
 * no call order to respect. Values rise strictly as the names run alphabetically, so no two
 * constants share an identifier.
 */
package com.privatro.metasearchaichat;

/** Application string identifiers. */
public final class R$string {

  /**
   * Worked example: 0x7f13001e splits into package 0x7f, type 0x13 and entry 0x001e, which is 30;
   * the next constant, 0x7f13001f, is entry 31.
   */
  public static final int analyse_script_person_error = 0x7f13001e;
  public static final int analyse_script_person_unopen = 0x7f13001f;
  /**
   * Entry numbers are not contiguous: here they jump from 0x001f (31) to 0x004f (79), so no
   * identifier can be computed from a neighbour by adding an offset.
   */
  public static final int download_manager_start = 0x7f13004f;
  /**
   * These are static final ints with constant initializers, so the Java compiler copies their
   * values into every class that reads them. Changing a value here therefore has no effect on
   * callers that are already compiled until they are rebuilt as well.
   */
  public static final int format_ai_draw_input_hint_num_points = 0x7f13008c;
  public static final int format_change_local_index_video_first_success_tips = 0x7f13009d;
  public static final int format_change_local_index_video_tips = 0x7f13009e;
  public static final int format_change_local_index_video_unsatisfied_success_tips = 0x7f13009f;
  public static final int format_change_local_index_video_unsatisfied_tips = 0x7f1300a0;
  public static final int format_change_local_str_index_video_frame = 0x7f1300a1;
  public static final int format_change_str_index_video_aside = 0x7f1300a2;
  public static final int format_change_str_index_video_dynamic_frame = 0x7f1300a3;
  public static final int format_change_str_index_video_frame = 0x7f1300a4;
  public static final int format_continue_already_select_num = 0x7f1300a5;
  public static final int format_current_char_total_video_duration = 0x7f1300a6;
  /**
   * This one and the _born name below it hold adjacent entries, 0x00a7 then 0x00a8. That matches
   * alphabetical order, where a name sorts before its own longer extensions.
   */
  public static final int format_current_num_page = 0x7f1300a7;
  public static final int format_current_num_page_born = 0x7f1300a8;
  public static final int format_current_size_str = 0x7f1300a9;
  public static final int format_current_style_str = 0x7f1300aa;
  public static final int format_expire_str_date = 0x7f1300ab;
  public static final int format_get_str_points = 0x7f1300ac;
  public static final int format_height_v_width = 0x7f1300ad;
  /**
   * Entry 0x00ae lies between the previous value (0x00ad) and this one (0x00af) and is used by no
   * constant. Adjacent names therefore need not have adjacent identifiers.
   */
  public static final int format_inline_guess_wait_x_min = 0x7f1300af;
  public static final int format_keep_pay_num_yuan_per_week = 0x7f1300b1;
  public static final int format_limit_cheap_count_down_h_m_s_ms = 0x7f1300b2;
  public static final int format_loading_msg = 0x7f1300b3;
  public static final int format_loading_str_engine = 0x7f1300b4;
  public static final int format_minus_num_price = 0x7f1300b7;
  /**
   * The values step 0x00b3, 0x00b4, 0x00b7, 0x00ba and then 0x00c7 on the next line, a 13-entry
   * jump. Gaps vary in size, and nothing here bounds them.
   */
  public static final int format_mobo_count_down_s = 0x7f1300ba;
  public static final int format_new_user_try_num_week_num = 0x7f1300c7;
  public static final int format_new_user_try_num_week_num_test_b = 0x7f1300c8;
  public static final int format_normal_price_num = 0x7f1300c9;
  public static final int format_normal_price_pay_after = 0x7f1300ca;
  public static final int format_num_five_page = 0x7f1300cb;
  public static final int format_num_points = 0x7f1300cc;
  public static final int format_num_yuan_goods_str_type = 0x7f1300cd;
  public static final int format_num_yuan_per_points = 0x7f1300ce;
  public static final int format_o_price_forever = 0x7f1300cf;
  public static final int format_pay_num_no_renewal_b_vip = 0x7f1300d0;
  public static final int format_price_num_per_day = 0x7f1300d2;
  public static final int format_price_yuan_num_per_day = 0x7f1300d3;
  public static final int format_remind_not_input_illegal_words_str = 0x7f1300d5;
  public static final int format_renewal_auto_state = 0x7f1300d6;
  public static final int format_renewal_num_money_b_vip = 0x7f1300d7;
  public static final int format_renewal_pay_for_last_price_after = 0x7f1300d8;
  public static final int format_str_day_str_yuan = 0x7f1300db;
  public static final int format_str_index_video_dynamic_frame_changing = 0x7f1300dc;
  public static final int format_subscribe_order_can_renewal_total_str = 0x7f1300dd;
  public static final int format_subscribe_order_pay_total_str = 0x7f1300de;
  public static final int format_use_whole_content_make_video_num_min = 0x7f1300df;
  public static final int format_vip_expire_time_date = 0x7f1300e0;
  public static final int format_vip_left_days_num = 0x7f1300e1;
  public static final int format_vip_left_desc_num_wk_money = 0x7f1300e2;
  public static final int format_vip_pay_festival_cheap = 0x7f1300e3;
  public static final int format_vip_speed_born_guess_num_sec = 0x7f1300e4;
  public static final int format_x_inline_wait_x_min_born = 0x7f1300e5;
  public static final int format_your_video_str_board_born = 0x7f1300e6;
  /**
   * hello_blank_fragment holds 0x7f1300e7, entry 231, the highest below 0x0100. The next constant
   * jumps straight to entry 0x01d1.
   */
  public static final int hello_blank_fragment = 0x7f1300e7;
  /**
   * Entry 0x01d1 is 465. The low half has 16 bits, so type 0x13 can hold entries up to 0xffff
   * before the format runs out of room.
   */
  public static final int string_ai_chat = 0x7f1301d1;
  public static final int string_ai_chat_mode = 0x7f1301d2;
  public static final int string_ai_chat_mode_atwill = 0x7f1301d3;
  public static final int string_ai_chat_mode_orienteering = 0x7f1301d4;
  public static final int string_ai_chat_remind_ask = 0x7f1301d5;
  public static final int string_ai_continue_tips = 0x7f1301d6;
  public static final int string_ai_creating = 0x7f1301d7;
  public static final int string_ai_free_mode_desc = 0x7f1301da;
  public static final int string_ai_guide_start_desc_1 = 0x7f1301db;
  public static final int string_ai_guide_start_desc_2 = 0x7f1301dc;
  public static final int string_ai_other_mode_desc = 0x7f1301de;
  public static final int string_ai_question_2 = 0x7f1301e0;
  public static final int string_ai_question_3 = 0x7f1301e1;
  public static final int string_ai_tools = 0x7f1301e4;
  public static final int string_ai_tools_mode_atwill = 0x7f1301e5;
  public static final int string_ai_tools_mode_desc = 0x7f1301e6;
  public static final int string_ai_tools_mode_orienteering = 0x7f1301e7;
  public static final int string_ai_tools_orienteering_example = 0x7f1301e8;
  public static final int string_ai_video_producer = 0x7f1301e9;
  public static final int string_ali_pay = 0x7f1301ea;
  public static final int string_already_change_board_remind = 0x7f1301eb;
  public static final int string_already_change_dynamic_board_remind = 0x7f1301ec;
  public static final int string_already_forever_vip = 0x7f1301ed;
  public static final int string_already_forever_vip_renewal_success = 0x7f1301ee;
  /**
   * Type byte 0x13 keeps these identifiers apart from the styles (0x14) and XML resources (0x16)
   * in the sibling classes. An int from one class therefore never equals one from another, even
   * where entry numbers overlap.
   */
  public static final int string_app_name = 0x7f1301ef;
  public static final int string_auto_pay_setting = 0x7f1301f0;
  public static final int string_born_continue = 0x7f1301f7;
  public static final int string_born_finish_click_check = 0x7f1301fa;
  public static final int string_born_script = 0x7f1301fc;
  public static final int string_born_short_video = 0x7f1301fd;
  public static final int string_change = 0x7f130200;
  public static final int string_change_another = 0x7f130201;
  public static final int string_change_frame = 0x7f130202;
  public static final int string_change_str_index_video_frame_complete = 0x7f130203;
  public static final int string_change_str_index_video_frame_loading = 0x7f130204;
  public static final int string_change_video_frame = 0x7f130205;
  public static final int string_character_image = 0x7f130206;
  public static final int string_chat_continue = 0x7f130207;
  public static final int string_chat_guide_1 = 0x7f130209;
  public static final int string_chat_guide_2 = 0x7f13020a;
  public static final int string_chat_self_introduction = 0x7f13020b;
  public static final int string_check = 0x7f13020d;
  public static final int string_choose_bg_voc = 0x7f13020e;
  public static final int string_choose_dm_voc = 0x7f13020f;
  public static final int string_clear_all = 0x7f130213;
  public static final int string_clear_history = 0x7f130214;
  public static final int string_clear_history_cancel = 0x7f130215;
  public static final int string_clear_history_remove = 0x7f130216;
  public static final int string_click_chat = 0x7f130217;
  public static final int string_click_copy = 0x7f130219;
  public static final int string_contact_in_work_time_pls = 0x7f13021a;
  public static final int string_contact_service_phone = 0x7f13021b;
  public static final int string_contact_wx_service = 0x7f13021c;
  public static final int string_content_have_illegal_words_ai_refuse = 0x7f13021d;
  public static final int string_convert_fail = 0x7f13021f;
  public static final int string_convert_finish = 0x7f130220;
  /**
   * Because each value is a compile-time constant, these fields can serve as case labels in a
   * switch. Strictly increasing values mean two labels never collide.
   */
  public static final int string_convert_progress = 0x7f130221;
  public static final int string_correct_select = 0x7f130222;
  public static final int string_create_content = 0x7f130223;
  public static final int string_day_vip = 0x7f130224;
  public static final int string_delicacy = 0x7f130226;
  public static final int string_download = 0x7f130228;
  public static final int string_drama_title = 0x7f130229;
  public static final int string_draw_pic = 0x7f13022a;
  public static final int string_dressing = 0x7f13022e;
  public static final int string_example_essentials = 0x7f130234;
  public static final int string_example_mainbody = 0x7f130235;
  public static final int string_fight_story = 0x7f130238;
  public static final int string_fight_story_desc = 0x7f130239;
  public static final int string_folk_story = 0x7f13023b;
  public static final int string_folk_story_desc = 0x7f13023c;
  public static final int string_forever_vip = 0x7f13023d;
  public static final int string_free_update_forever_vip = 0x7f13023e;
  public static final int string_freedom_mode = 0x7f13023f;
  public static final int string_freedom_mode_desc = 0x7f130240;
  public static final int string_go_back_check_progress = 0x7f130241;
  public static final int string_guide_first_content = 0x7f130242;
  public static final int string_guide_new_ask_question = 0x7f130243;
  public static final int string_guide_new_copyright_question = 0x7f130244;
  public static final int string_guide_new_format_num_five_page = 0x7f130245;
  public static final int string_guide_new_format_num_three_page = 0x7f130246;
  public static final int string_guide_new_last_result1 = 0x7f130247;
  public static final int string_guide_new_model_success = 0x7f130248;
  public static final int string_guide_new_model_success_content = 0x7f130249;
  public static final int string_guide_new_question_result = 0x7f13024a;
  public static final int string_guide_new_script_question = 0x7f13024b;
  public static final int string_guide_new_statistics_question = 0x7f13024c;
  public static final int string_guide_new_survey_tips = 0x7f13024d;
  public static final int string_guide_new_video_advertise_message = 0x7f13024e;
  public static final int string_guide_new_video_interested_tips = 0x7f13024f;
  public static final int string_guide_new_video_model_message = 0x7f130250;
  public static final int string_guide_new_welcome_tips = 0x7f130251;
  public static final int string_guide_second_content = 0x7f130252;
  public static final int string_guide_sex_age_content = 0x7f130253;
  public static final int string_guide_use_engine = 0x7f130254;
  public static final int string_half_year_vip = 0x7f130255;
  public static final int string_history_content = 0x7f130256;
  public static final int string_history_title = 0x7f130257;
  public static final int string_hot_push_article = 0x7f130258;
  public static final int string_house = 0x7f130259;
  public static final int string_i_have_script = 0x7f13025a;
  public static final int string_limit_cheap_num = 0x7f130260;
  public static final int string_loading_word = 0x7f130261;
  public static final int string_love_story = 0x7f130264;
  public static final int string_love_story_desc = 0x7f130265;
  public static final int string_make_doc = 0x7f130266;
  public static final int string_make_video = 0x7f130269;
  public static final int string_mobo_active_vip_now = 0x7f130272;
  /**
   * Entries jump from 0x0272 (626) to 0x0280 (640) here, so fourteen entry numbers in between
   * belong to no constant.
   */
  public static final int string_mobo_delete_user_account = 0x7f130280;
  public static final int string_mobo_get_verify = 0x7f130284;
  public static final int string_mobo_input_phone_num = 0x7f130287;
  public static final int string_mobo_input_verify = 0x7f130289;
  public static final int string_mobo_log_out = 0x7f13028b;
  public static final int string_mobo_login = 0x7f13028c;
  public static final int string_mobo_login_4_trying_more_func_of_translation = 0x7f13028d;
  public static final int string_mobo_login_now = 0x7f13028e;
  public static final int string_mobo_login_remind = 0x7f13028f;
  public static final int string_mobo_privacy_policy = 0x7f130297;
  public static final int string_mobo_renewal_desc = 0x7f13029b;
  public static final int string_mobo_server_feedback = 0x7f13029e;
  public static final int string_mobo_setting = 0x7f13029f;
  public static final int string_mobo_speak_speed_change = 0x7f1302a0;
  public static final int string_mobo_time_limit_cheap = 0x7f1302a2;
  public static final int string_mobo_translate_with_voice = 0x7f1302a8;
  public static final int string_mobo_unsubscribe = 0x7f1302ac;
  public static final int string_mobo_user_protocol = 0x7f1302ad;
  public static final int string_mobo_verify_login = 0x7f1302af;
  public static final int string_mobo_vip_desc = 0x7f1302b0;
  public static final int string_mobo_vip_permission = 0x7f1302b1;
  /**
   * Worked example: 0x7f1302c0 has entry 0x02c0, which is 2*256 + 12*16 = 704.
   */
  public static final int string_no_app_message = 0x7f1302c0;
  public static final int string_no_consumption_history = 0x7f1302c1;
  public static final int string_no_excited_in_video = 0x7f1302c2;
  public static final int string_no_history = 0x7f1302c3;
  public static final int string_no_renewal_b_vip = 0x7f1302c4;
  public static final int string_ok_i_know = 0x7f1302c6;
  public static final int string_one_click_born_video = 0x7f1302c7;
  public static final int string_one_month_vip = 0x7f1302c8;
  public static final int string_one_more_pic = 0x7f1302c9;
  public static final int string_one_same_pic = 0x7f1302ca;
  public static final int string_one_week_vip = 0x7f1302cb;
  public static final int string_one_year_vip = 0x7f1302cc;
  public static final int string_pay_now = 0x7f1302cd;
  public static final int string_picture_no_satisfaction = 0x7f1302ce;
  public static final int string_picture_no_satisfaction_reborn_4_pics = 0x7f1302cf;
  public static final int string_picture_size = 0x7f1302d0;
  public static final int string_points_tips = 0x7f1302d1;
  public static final int string_price_free = 0x7f1302d3;
  public static final int string_prompt = 0x7f1302d5;
  public static final int string_re_born = 0x7f1302d6;
  public static final int string_remove_history = 0x7f1302da;
  public static final int string_remove_history_sure = 0x7f1302db;
  public static final int string_renewal_auto_state_off = 0x7f1302dd;
  public static final int string_renewal_auto_state_on = 0x7f1302de;
  public static final int string_request_album_write_permission = 0x7f1302e3;
  public static final int string_request_album_write_permission_useful = 0x7f1302e4;
  public static final int string_result_list = 0x7f1302e5;
  public static final int string_retain_cancel = 0x7f1302e6;
  public static final int string_retain_content = 0x7f1302e7;
  public static final int string_retain_sure = 0x7f1302e8;
  public static final int string_save = 0x7f1302ea;
  public static final int string_script_content = 0x7f1302eb;
  public static final int string_select_ur_question = 0x7f1302ec;
  public static final int string_setting = 0x7f1302ed;
  public static final int string_share = 0x7f1302ee;
  public static final int string_skip = 0x7f1302ef;
  public static final int string_start_ai_born = 0x7f1302f0;
  public static final int string_start_my_ai_trip = 0x7f1302f1;
  public static final int string_stop = 0x7f1302f2;
  public static final int string_story_article = 0x7f1302f3;
  public static final int string_story_article_desc = 0x7f1302f4;
  public static final int string_story_intro = 0x7f1302f5;
  public static final int string_story_intro_base = 0x7f1302f6;
  public static final int string_story_intro_introduce = 0x7f1302f7;
  public static final int string_style_select = 0x7f1302f8;
  public static final int string_template_cancel = 0x7f1302fb;
  public static final int string_template_content = 0x7f1302fc;
  public static final int string_template_sure = 0x7f1302fd;
  public static final int string_thumb_image = 0x7f1302fe;
  public static final int string_title = 0x7f130301;
  public static final int string_tjyc_active_vip = 0x7f130302;
  public static final int string_tjyc_after_moment = 0x7f130303;
  public static final int string_tools_content = 0x7f130309;
  public static final int string_tools_guide_1 = 0x7f13030a;
  public static final int string_tools_guide_2 = 0x7f13030b;
  public static final int string_tools_introduction = 0x7f13030d;
  /**
   * The step from 0x030d (781) to 0x0313 (787) skips five entries, another gap consistent with the
   * rest of the file.
   */
  public static final int string_travel = 0x7f130313;
  public static final int string_try_listen = 0x7f130314;
  public static final int string_try_now = 0x7f130315;
  public static final int string_tv_bgm_select = 0x7f130316;
  public static final int string_unlock_now = 0x7f130317;
  public static final int string_upgrade_to_forever_vip = 0x7f130318;
  public static final int string_upload = 0x7f130319;
  public static final int string_ur_sex_pls = 0x7f13031b;
  public static final int string_use_first_frame = 0x7f13031c;
  public static final int string_use_for_free = 0x7f13031d;
  public static final int string_use_for_free_3_days = 0x7f13031e;
  public static final int string_user_server = 0x7f130323;
  public static final int string_video = 0x7f130324;
  public static final int string_video_born = 0x7f130325;
  public static final int string_video_content = 0x7f130326;
  public static final int string_video_load_save_hint = 0x7f130328;
  public static final int string_video_load_save_share_hint = 0x7f130329;
  public static final int string_video_load_share_hint = 0x7f13032a;
  public static final int string_violation = 0x7f13032d;
  public static final int string_vip_page_protocol_content = 0x7f13032e;
  public static final int string_vip_page_protocol_normal_v2_content = 0x7f13032f;
  public static final int string_vip_page_protocol_normal_v3_content = 0x7f130330;
  public static final int string_vip_page_protocol_normal_v4_content = 0x7f130331;
  public static final int string_vip_try_card = 0x7f130334;
  public static final int string_vip_unlock_all_func = 0x7f130335;
  public static final int string_voice_style_select = 0x7f130336;
  public static final int string_wx_pay = 0x7f13033c;
  /**
   * The highest entry, 0x0340 = 832, although the file declares only 270 constants, so most entry
   * numbers below it are unused here. Like every field here it is the resource identifier, not the
   * string's content.
   */
  public static final int wx_appid = 0x7f130340;

  /**
   * The private constructor blocks instantiation; every member is a static constant, so an
   * instance would serve no purpose.
   */
  private R$string() {}
}
