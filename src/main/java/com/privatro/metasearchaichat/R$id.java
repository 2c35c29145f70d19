/*
 * Declares a set of named int constants and nothing else: there are no methods, no mutable state
 * and no instances, so the rest of the program uses it only by reading a field through the class
 * name. Every field is a public static final int set from a literal, which makes each one a
 * compile-time constant that the Java compiler copies into any class that reads it. Values climb
 * as one reads down the file, and names follow character order, so a field's position hints at its
 * value but says nothing about its meaning. The values have gaps, so neighbouring names are not
 * reliably one apart.
 */
package com.privatro.metasearchaichat;

/**
 * Marked final, so no class can extend it; it holds only static fields, so a subclass would have
 * nothing of its own to build on. The dollar sign is an ordinary identifier character in Java, so
 * references are written as R$id.abg_age, R$id.tv_title and so on, with no nested-class syntax
 * involved.
 */
public final class R$id {
    /**
     * The private, empty constructor is the only one, and nothing in the class calls it, so
     * ordinary code can never create an R$id object. All access goes through static field reads,
     * which need no instance and, for constant variables like these, do not even need the class to
     * be initialised.
     */
    private R$id() {
    }

    /**
     * Smallest value in the class, 2131361814. Because the field is a constant variable, a class
     * that reads R$id.abg_age is compiled with 2131361814 written into its own bytecode; if this
     * number is changed here, every reader must be recompiled, otherwise it keeps the old number
     * with no error at build or run time.
     */
    public static final int abg_age = 2131361814;

    /**
     * Exactly one above abg_age (2131361815 minus 2131361814), and abg_understand_use is one above
     * this, so the three form an unbroken run. That run is a fact of these literals, not something
     * the class enforces, so code should name each field rather than add an offset to abg_age.
     */
    public static final int abg_can_use = 2131361815;

    public static final int abg_understand_use = 2131361816;

    /**
     * abp_age and abg_age differ in a single letter, and their values differ by 3 (2131361817
     * against 2131361814). Both are plain int, so using one in place of the other compiles without
     * complaint; only the number that ends up in use shows the slip.
     */
    public static final int abp_age = 2131361817;

    public static final int abp_can_use = 2131361818;

    /**
     * abp_desc, abp_desc_1 and abp_desc_2 take 2131361819, 2131361820 and 2131361821. The bare
     * name comes first because a string that is a prefix of another sorts before it, and the
     * numbered forms then follow in digit order.
     */
    public static final int abp_desc = 2131361819;

    public static final int abp_desc_1 = 2131361820;

    public static final int abp_desc_2 = 2131361821;

    public static final int abp_engine = 2131361822;

    /**
     * abp_engine_2 (2131361823) comes before abp_engine_name (2131361824) because, after the
     * shared text abp_engine_, the digit 2 is a lower character than the letter n. The numbering
     * follows characters, not whatever the suffix is meant to say.
     */
    public static final int abp_engine_2 = 2131361823;

    public static final int abp_engine_name = 2131361824;

    public static final int abp_enter = 2131361825;

    public static final int abp_had_func = 2131361826;

    public static final int abp_had_question = 2131361827;

    public static final int abp_i_have = 2131361828;

    public static final int abp_i_made = 2131361829;

    /**
     * abp_question1 and abp_question2 are 2131361830 and 2131361831, one apart. The trailing digit
     * is part of the name and does not index anything; no abp_question0 or abp_question3 exists in
     * this class, so a loop over a numeric suffix has nothing to reach.
     */
    public static final int abp_question1 = 2131361830;

    public static final int abp_question2 = 2131361831;

    public static final int abp_sex = 2131361832;

    public static final int abp_title = 2131361833;

    public static final int abp_understand_use = 2131361834;

    /**
     * Jumps from 2131361834 for abp_understand_use to 2131361893 here, a step of 59. This is the
     * first break in an otherwise unit-step run at the top of the file, and it shows why the
     * distance between two names cannot be computed from their position in the list.
     */
    public static final int age = 2131361893;

    /**
     * ageWheelView (2131361894) sits before age_select_view (2131361895) because uppercase W is
     * character 0x57 and the underscore is 0x5F. Mixed-case and snake-case names are therefore
     * interleaved by raw character code, not grouped by style.
     */
    public static final int ageWheelView = 2131361894;

    public static final int age_select_view = 2131361895;

    public static final int ai_born_load = 2131361897;

    public static final int ai_box_ab_test_gift = 2131361898;

    public static final int ai_box_active_vip_container = 2131361899;

    /**
     * ai_box_bgm_voice and ai_box_bgm_voice_select are 2131361900 and 2131361901, the longer name
     * coming right after its prefix. The next field, ai_box_clip_img, is 2131361904, three further
     * on, so even inside one shared prefix the steps are uneven.
     */
    public static final int ai_box_bgm_voice = 2131361900;

    public static final int ai_box_bgm_voice_select = 2131361901;

    public static final int ai_box_clip_img = 2131361904;

    public static final int ai_box_drag_listen = 2131361905;

    public static final int ai_box_effect_progress = 2131361906;

    public static final int ai_box_goods_widget = 2131361907;

    public static final int ai_box_idea_base = 2131361908;

    public static final int ai_box_like_state = 2131361909;

    /**
     * The 2 in ai_box_load2 belongs to the name only. Its value, 2131361911, is simply one above
     * ai_box_load at 2131361910, and no ai_box_load1 exists here, so the digit does not count from
     * one.
     */
    public static final int ai_box_load = 2131361910;

    public static final int ai_box_load2 = 2131361911;

    public static final int ai_box_pay_type = 2131361912;

    public static final int ai_box_person = 2131361913;

    public static final int ai_box_pic_style_selector = 2131361914;

    public static final int ai_box_points = 2131361915;

    /**
     * ai_box_progress is 2131361917 while ai_box_points just before it is 2131361915, a step of 2;
     * ai_box_progress_bar then follows at 2131361918. Prefix order holds, with ai_box_progress
     * before ai_box_progress_bar, but the gap before it shows that adjacency in the source does
     * not mean adjacency in value.
     */
    public static final int ai_box_progress = 2131361917;

    public static final int ai_box_progress_bar = 2131361918;

    public static final int ai_box_protocol = 2131361919;

    public static final int ai_box_second_tool_bar = 2131361920;

    /**
     * ai_box_speed_seek_bar at 2131361924 is four above ai_box_second_tool_bar at 2131361920. The
     * fields ai_box_style, ai_box_sub_gift and ai_box_sub_gift_anim that follow run 2131361925 to
     * 2131361927 without a break.
     */
    public static final int ai_box_speed_seek_bar = 2131361924;

    public static final int ai_box_style = 2131361925;

    public static final int ai_box_sub_gift = 2131361926;

    public static final int ai_box_sub_gift_anim = 2131361927;

    public static final int ai_box_tone_seek_bar = 2131361928;

    public static final int ai_box_top_bar = 2131361929;

    public static final int ai_box_video_seek_bar = 2131361930;

    public static final int ai_box_video_view = 2131361931;

    public static final int ai_box_vip_card = 2131361932;

    /**
     * ai_chat_btn and ai_chat_line are 2131361934 and 2131361935, and ai_tool_btn and ai_tool_line
     * further down are 2131361958 and 2131361959. Each pair is one apart, but the two pairs are 24
     * apart, so a parallel naming pattern says nothing about the distance between pairs.
     */
    public static final int ai_chat_btn = 2131361934;

    public static final int ai_chat_line = 2131361935;

    public static final int ai_circle_load = 2131361936;

    public static final int ai_clip_view = 2131361937;

    public static final int ai_correct_view = 2131361938;

    public static final int ai_download_failed_view = 2131361939;

    public static final int ai_load = 2131361942;

    public static final int ai_load_clip_view = 2131361943;

    public static final int ai_main_tab_layout = 2131361945;

    public static final int ai_personal_func = 2131361954;

    public static final int ai_tool_btn = 2131361958;

    public static final int ai_tool_line = 2131361959;

    public static final int ai_top_bar = 2131361960;

    public static final int ai_video_view = 2131361961;

    /**
     * answer_left_view, answer_m and answer_options_item take three consecutive values, 2131361971
     * to 2131361973; they are the first of several runs written without blank lines between them,
     * and that layout has no effect on the numbers.
     */
    public static final int answer_left_view = 2131361971;
    public static final int answer_m = 2131361972;
    public static final int answer_options_item = 2131361973;

    /**
     * Like every value here, 2131361976 is positive and below Integer.MAX_VALUE (2147483647), so
     * ordinary int comparison is exact. Adding two of these values, however, overflows: 2131361976
     * plus itself is 4262723952, which wraps to -32243344 in int arithmetic.
     */
    public static final int app_bar_layout = 2131361976;

    public static final int bottom_container = 2131361995;

    public static final int bottom_view_manage = 2131362000;

    /**
     * btn_born_picture at 2131362009 is nine above bottom_view_manage at 2131362000. The btn_
     * names run from here to btn_skip_video_play at 2131362032 with only small steps, but those
     * small steps still rule out treating the block as dense.
     */
    public static final int btn_born_picture = 2131362009;

    public static final int btn_delete = 2131362013;

    public static final int btn_edit_item = 2131362014;

    public static final int btn_good = 2131362015;

    public static final int btn_lora_born = 2131362016;

    public static final int btn_normal_born = 2131362017;

    /**
     * btn_pop_count_over, btn_pop_points_over and btn_pop_sub_pay are 2131362018, 2131362019 and
     * 2131362020; their order comes from the letters c, p and s after btn_pop_, not from any flow
     * between them.
     */
    public static final int btn_pop_count_over = 2131362018;

    public static final int btn_pop_points_over = 2131362019;

    public static final int btn_pop_sub_pay = 2131362020;

    public static final int btn_pressed_speak = 2131362021;

    public static final int btn_random_inspiration = 2131362022;

    /**
     * Because these fields are constant variables, any of them can serve as a case label; btn_good
     * (2131362015) and btn_refuse (2131362023) can share one switch because their values differ.
     * If an edit gave two such fields the same number, a switch using both would fail to compile
     * with a duplicate label error.
     */
    public static final int btn_refuse = 2131362023;

    public static final int btn_relevance = 2131362024;

    public static final int btn_report = 2131362025;

    public static final int btn_request_perm = 2131362026;

    public static final int btn_rubbish = 2131362027;

    public static final int btn_set_ai_type = 2131362028;

    public static final int btn_set_um_channel = 2131362029;

    /**
     * btn_skip_img_2_video (2131362030) precedes btn_skip_music_play (2131362031) because i sorts
     * before m; the digit inside the first name has no effect on ordering until the strings have
     * already diverged.
     */
    public static final int btn_skip_img_2_video = 2131362030;

    public static final int btn_skip_music_play = 2131362031;

    public static final int btn_skip_video_play = 2131362032;

    /**
     * c_alert_pic is 2131362038 and c_bg is 2131362040, a step of 2. Short prefixes like c_ gather
     * fields only by spelling; the values across the c_ block run from 2131362038 to 2131362093
     * with scattered gaps.
     */
    public static final int c_alert_pic = 2131362038;

    public static final int c_bg = 2131362040;

    public static final int c_camera = 2131362042;

    public static final int c_chat_answer_dialogue = 2131362043;

    public static final int c_create_new_dialog = 2131362044;

    public static final int c_doc = 2131362048;

    public static final int c_download_view = 2131362050;

    public static final int c_file_detail = 2131362054;

    public static final int c_file_manage = 2131362055;

    public static final int c_file_manage_view = 2131362056;

    public static final int c_fun_check = 2131362058;

    public static final int c_lianwang = 2131362061;

    public static final int c_making_video_m = 2131362065;

    public static final int c_master_m = 2131362066;

    public static final int c_net_error = 2131362067;

    public static final int c_pic = 2131362071;

    public static final int c_play_video_btn = 2131362072;

    public static final int c_send_manage = 2131362075;

    public static final int c_sequel_main_view = 2131362076;

    public static final int c_sequel_view = 2131362077;

    public static final int c_share_save = 2131362078;

    public static final int c_think_door = 2131362081;

    public static final int c_think_v = 2131362082;

    public static final int c_tip = 2131362087;

    public static final int c_top_network_view = 2131362088;

    public static final int c_top_tab = 2131362089;

    public static final int c_upload_manage = 2131362091;

    public static final int c_video_detail = 2131362092;

    public static final int c_video_m = 2131362093;

    /**
     * canUse holds 2131362099, while abg_can_use and abp_can_use hold 2131361815 and 2131361818.
     * Names that look alike still map to separate numbers, so swapping one for another silently
     * changes which identifier is used.
     */
    public static final int canUse = 2131362099;

    /**
     * canUse (2131362099) comes before canshu_line (2131362102) because uppercase U is 0x55 and
     * lowercase s is 0x73; case affects order here exactly as in ageWheelView earlier.
     */
    public static final int canshu_line = 2131362102;

    public static final int card_board = 2131362104;

    public static final int card_data = 2131362105;

    /**
     * The four card_example_ fields run four, one, three, two, at 2131362107, 2131362108,
     * 2131362109 and 2131362110. The values follow alphabetical order of the words, so
     * card_example_one is not the lowest, and a value cannot be derived from the number the word
     * spells.
     */
    public static final int card_example_four = 2131362107;

    public static final int card_example_one = 2131362108;

    public static final int card_example_three = 2131362109;

    public static final int card_example_two = 2131362110;

    public static final int card_img = 2131362111;

    public static final int card_img_example = 2131362112;

    public static final int card_item_logo = 2131362113;

    public static final int card_item_video = 2131362114;

    public static final int card_script_content = 2131362117;

    public static final int card_story_intro = 2131362118;

    public static final int card_story_intro_base = 2131362119;

    public static final int card_table = 2131362120;

    public static final int card_video = 2131362121;

    public static final int card_video_born = 2131362122;

    public static final int card_video_had_born = 2131362123;

    public static final int card_view_video = 2131362124;

    public static final int cb_ab_test = 2131362131;

    public static final int cb_abbreviation_protocol = 2131362132;

    public static final int cb_ali_pay = 2131362133;

    public static final int cb_bgm_select = 2131362134;

    /**
     * cb_check is 2131362136 and cb_check_relevance is 2131362137; a field whose name extends
     * another's sits right after it here, but cb_content at 2131362138 follows at once, so only
     * one slot lies between them.
     */
    public static final int cb_check = 2131362136;

    public static final int cb_check_relevance = 2131362137;

    public static final int cb_content = 2131362138;

    public static final int cb_content_bgm = 2131362139;

    public static final int cb_ct = 2131362140;

    public static final int cb_goods_check = 2131362141;

    public static final int cb_goods_forever = 2131362142;

    public static final int cb_goods_other = 2131362143;

    public static final int cb_img_video_edit = 2131362146;

    public static final int cb_item_bg = 2131362147;

    public static final int cb_ks = 2131362148;

    public static final int cb_low_in = 2131362149;

    public static final int cb_material_not_perm = 2131362150;

    public static final int cb_not_remind = 2131362151;

    public static final int cb_options_item = 2131362153;

    public static final int cb_protocol = 2131362156;

    public static final int cb_renewal_reason = 2131362157;

    public static final int cb_select_mood = 2131362159;

    public static final int cb_ss = 2131362160;

    public static final int cb_tab = 2131362161;

    public static final int cb_wx_pay = 2131362163;

    public static final int change_picture = 2131362173;

    public static final int change_video_view = 2131362174;

    public static final int chat_type_icon = 2131362175;

    public static final int chat_type_open_btn = 2131362176;

    public static final int cl_deepseek_r1 = 2131362187;

    public static final int cl_deepseek_v3 = 2131362188;

    public static final int cl_input_bottom_tip = 2131362190;

    public static final int cl_input_parent_layout = 2131362192;

    public static final int cl_script_layout = 2131362201;

    public static final int cl_upload_img = 2131362206;

    /**
     * clear_ai_muscle_data (2131362209) and clear_img_video_data (2131362211) are two apart, and
     * clear_last_trailer follows at 2131362212. Each is a distinct constant; none is built from
     * the others.
     */
    public static final int clear_ai_muscle_data = 2131362209;

    public static final int clear_img_video_data = 2131362211;

    public static final int clear_last_trailer = 2131362212;

    public static final int conslayout_bg = 2131362230;

    public static final int constraint_abbreviation_title = 2131362232;

    public static final int constraint_param_title = 2131362233;

    public static final int constraint_subtitle_site_style = 2131362235;

    public static final int constraint_video_ratio = 2131362236;

    public static final int constraint_video_style = 2131362237;

    /**
     * container is 2131362238 and container_answer is 2131362239. About sixty container_ names
     * follow, running up to container_voice_select at 2131362298, which shows how far one prefix
     * can stretch across the value range.
     */
    public static final int container = 2131362238;

    public static final int container_answer = 2131362239;

    public static final int container_bgm_item_select = 2131362240;

    public static final int container_bgm_select = 2131362241;

    public static final int container_born_video = 2131362243;

    public static final int container_bottom_create_img = 2131362245;

    public static final int container_bottom_tools = 2131362246;

    public static final int container_complete = 2131362250;

    public static final int container_config_data = 2131362251;

    public static final int container_control = 2131362252;

    public static final int container_data = 2131362253;

    public static final int container_delete = 2131362254;

    /**
     * container_empty and container_error are 2131362256 and 2131362257. As in every pair here,
     * the nearness of two values reflects only how their names sort, not how the identifiers are
     * used.
     */
    public static final int container_empty = 2131362256;

    public static final int container_error = 2131362257;

    /**
     * The exchange group runs cancel, failed, illegal, success at 2131362258 to 2131362261, then
     * container_exchanging at 2131362262. That last one sorts after container_exchange_success
     * because, after container_exchang, the letter e comes before i.
     */
    public static final int container_exchange_cancel = 2131362258;

    public static final int container_exchange_failed = 2131362259;

    public static final int container_exchange_illegal = 2131362260;

    public static final int container_exchange_success = 2131362261;

    public static final int container_exchanging = 2131362262;

    /**
     * container_failed, container_failed_control and container_failed_data are 2131362263,
     * 2131362264 and 2131362265; the bare prefix takes the lowest value and the longer forms
     * follow in letter order of their suffix.
     */
    public static final int container_failed = 2131362263;

    public static final int container_failed_control = 2131362264;

    public static final int container_failed_data = 2131362265;

    public static final int container_fast_progress = 2131362267;

    public static final int container_first_guide = 2131362268;

    public static final int container_frame = 2131362269;

    public static final int container_gift = 2131362271;

    public static final int container_gift_anim = 2131362272;

    public static final int container_in_line = 2131362274;

    public static final int container_item_goods = 2131362277;

    public static final int container_load_error = 2131362278;

    public static final int container_loading = 2131362279;

    public static final int container_normal = 2131362281;

    public static final int container_other_control = 2131362282;

    public static final int container_price = 2131362283;

    public static final int container_script = 2131362286;

    public static final int container_send = 2131362287;

    public static final int container_success_data = 2131362289;

    public static final int container_tab = 2131362290;

    public static final int container_table = 2131362291;

    public static final int container_top_bar = 2131362292;

    public static final int container_video = 2131362295;

    public static final int container_video_born = 2131362296;

    public static final int container_video_load = 2131362297;

    public static final int container_voice_select = 2131362298;

    public static final int content_manage = 2131362302;

    public static final int control_show_param = 2131362305;

    public static final int cover_img = 2131362314;

    public static final int cover_manage = 2131362315;

    public static final int creating_video_view = 2131362317;

    public static final int cv_file_view = 2131362333;

    public static final int cv_img_view = 2131362334;

    public static final int cv_view = 2131362336;

    /**
     * data_container (2131362338) and container_data (2131362253) use the same two words in
     * reverse order and are 85 apart; confusing them compiles but yields a different identifier.
     */
    public static final int data_container = 2131362338;

    public static final int deep_ai_input_view = 2131362344;

    public static final int deep_read_text = 2131362345;

    public static final int detail = 2131362355;

    public static final int dm_barrage = 2131362367;

    public static final int drawer_layout = 2131362400;

    public static final int empty_data_hint_view = 2131362412;

    public static final int et_article_title = 2131362421;

    public static final int et_content = 2131362422;

    public static final int et_copy = 2131362423;

    public static final int et_func_set_um_channel = 2131362424;

    public static final int et_input = 2131362426;

    public static final int et_input_draw_describe = 2131362427;

    public static final int et_input_instruct_string = 2131362428;

    public static final int et_input_mind = 2131362429;

    public static final int et_input_question_string = 2131362432;

    public static final int et_login_account = 2131362435;

    public static final int et_login_psw = 2131362436;

    public static final int et_other_reason = 2131362439;

    public static final int et_pic_height = 2131362440;

    public static final int et_pic_width = 2131362441;

    public static final int et_prompt = 2131362442;

    public static final int et_report_content = 2131362443;

    public static final int et_script_content = 2131362444;

    public static final int et_set_correct_count = 2131362445;

    public static final int et_story_intro = 2131362446;

    public static final int et_us_input = 2131362447;

    /**
     * expire_video_view is 2131362500, while et_us_input just above is 2131362447, a step of 53.
     * The step appears between prefixes, et_ then ex, again with nothing in the code to explain or
     * fill it.
     */
    public static final int expire_video_view = 2131362500;

    public static final int fail_hint_img = 2131362502;

    public static final int fail_video_view = 2131362504;

    /**
     * fileName is 2131362506; tv_file_name, much further down, is 2131364033, 1527 higher. Two
     * spellings of a similar name are unrelated fields.
     */
    public static final int fileName = 2131362506;

    public static final int fit_last_view = 2131362521;

    public static final int fl_tools_mode_page = 2131362525;

    public static final int frame_ads = 2131362532;

    public static final int frame_clip = 2131362535;

    public static final int frame_container = 2131362536;

    public static final int frame_in_line = 2131362540;

    public static final int frame_layout = 2131362541;

    public static final int frame_page_container = 2131362543;

    public static final int frame_play_area = 2131362544;

    public static final int frame_renewal_type_container = 2131362547;

    public static final int frame_show = 2131362548;

    public static final int frame_state = 2131362549;

    /**
     * The g_ fields take 2131362555, 2131362556, 2131362558, 2131362559, 2131362560, 2131362561
     * and 2131362563. The single-letter prefix carries no further meaning that the code shows;
     * only the values are defined.
     */
    public static final int g_add_view = 2131362555;

    public static final int g_against_view = 2131362556;

    public static final int g_format_view = 2131362558;

    public static final int g_jx = 2131362559;

    public static final int g_loading_hint = 2131362560;

    public static final int g_point = 2131362561;

    public static final int g_think_manage = 2131362563;

    public static final int goods_container = 2131362569;

    public static final int grid = 2131362572;

    public static final int group_bgm_list = 2131362573;

    public static final int group_bgm_voice_loading = 2131362574;

    public static final int group_born_video = 2131362576;

    public static final int group_click_play = 2131362577;

    public static final int group_data_control = 2131362578;

    public static final int group_drag_listen = 2131362581;

    public static final int group_edit = 2131362582;

    public static final int group_error = 2131362583;

    public static final int group_example_video = 2131362584;

    public static final int group_forever_vip = 2131362586;

    public static final int group_loading = 2131362590;

    public static final int group_mood = 2131362591;

    public static final int group_progress = 2131362594;

    public static final int group_script_ok = 2131362595;

    public static final int group_select_bgm = 2131362596;

    public static final int group_select_voice = 2131362597;

    public static final int group_selector = 2131362598;

    public static final int group_top_bar = 2131362600;

    public static final int group_voice_list = 2131362603;

    /**
     * The 210 in guideline_210dp is part of the identifier only; the value is 2131362606, and
     * nothing in the class ties any number in a name to a numeric value.
     */
    public static final int guideline_210dp = 2131362606;

    /**
     * haveOrNo is 2131362608, while yesOrNo at the bottom of the class is 2131364658, the largest
     * value here. They differ by 2050, so names of the same shape can sit far apart.
     */
    public static final int haveOrNo = 2131362608;

    public static final int ic_show_hint = 2131362618;

    public static final int id_upload_img = 2131362622;

    /**
     * imageView is 2131362627 and imageView3 is 2131362628, one apart; no imageView2 exists in
     * this class, so the digit does not reflect a position or a count.
     */
    public static final int imageView = 2131362627;

    public static final int imageView3 = 2131362628;

    /**
     * img_add (2131362629) is followed by img_ads at 2131362630 and img_ads_1 through img_ads_4 at
     * 2131362631 to 2131362634, an unbroken run of six values.
     */
    public static final int img_add = 2131362629;

    public static final int img_ads = 2131362630;

    public static final int img_ads_1 = 2131362631;

    public static final int img_ads_2 = 2131362632;

    public static final int img_ads_3 = 2131362633;

    public static final int img_ads_4 = 2131362634;

    public static final int img_ai_create_picture = 2131362636;

    public static final int img_ai_img = 2131362637;

    public static final int img_ai_tag = 2131362638;

    public static final int img_ai_video_clear = 2131362639;

    public static final int img_ai_video_upload = 2131362640;

    public static final int img_ali = 2131362641;

    public static final int img_assignment = 2131362642;

    public static final int img_audio_play = 2131362645;

    public static final int img_avatar = 2131362647;

    public static final int img_banner_bg = 2131362649;

    public static final int img_base_fold = 2131362650;

    public static final int img_board = 2131362652;

    public static final int img_board_frame = 2131362654;

    public static final int img_board_state = 2131362655;

    public static final int img_btn_close = 2131362657;

    public static final int img_camera = 2131362658;

    public static final int img_can_speed = 2131362659;

    public static final int img_chat = 2131362663;

    public static final int img_chat_type_icon = 2131362664;

    public static final int img_chose_logo = 2131362665;

    public static final int img_chose_state = 2131362666;

    public static final int img_chose_state_bg = 2131362667;

    public static final int img_close = 2131362672;

    public static final int img_cloud_tag = 2131362674;

    /**
     * img_collapse is 2131362675, and the six img_commen_ fields copy, del, good, refresh, report
     * and rubbish take 2131362676 to 2131362681 in that alphabetical order.
     */
    public static final int img_collapse = 2131362675;

    public static final int img_commen_copy = 2131362676;

    public static final int img_commen_del = 2131362677;

    public static final int img_commen_good = 2131362678;

    public static final int img_commen_refresh = 2131362679;

    public static final int img_commen_report = 2131362680;

    public static final int img_commen_rubbish = 2131362681;

    public static final int img_comparison = 2131362682;

    public static final int img_complete_tag = 2131362683;

    public static final int img_contact_type = 2131362684;

    public static final int img_corner_video = 2131362685;

    public static final int img_cover = 2131362687;

    public static final int img_create_error = 2131362688;

    public static final int img_create_illegal = 2131362689;

    public static final int img_del = 2131362692;

    public static final int img_delete_material = 2131362693;

    public static final int img_detail_more = 2131362696;

    public static final int img_detail_pic = 2131362697;

    public static final int img_dislike = 2131362700;

    public static final int img_doc = 2131362702;

    public static final int img_dot = 2131362703;

    public static final int img_edit_history = 2131362705;

    public static final int img_error_tag = 2131362706;

    public static final int img_ex_illegal = 2131362707;

    public static final int img_ex_video_first_frame = 2131362708;

    public static final int img_ex_video_play = 2131362709;

    /**
     * img_example_four, one, picture, three and two take 2131362710 to 2131362714.
     * img_example_picture falls between one and three because p sorts between o and t, so even the
     * four numbered-word fields are not contiguous among themselves.
     */
    public static final int img_example_four = 2131362710;

    public static final int img_example_one = 2131362711;

    public static final int img_example_picture = 2131362712;

    public static final int img_example_three = 2131362713;

    public static final int img_example_two = 2131362714;

    public static final int img_expired = 2131362715;

    public static final int img_fast_state = 2131362718;

    public static final int img_festival_bg = 2131362719;

    public static final int img_file_parse_loading = 2131362720;

    public static final int img_files_add = 2131362721;

    public static final int img_first_frame = 2131362724;

    public static final int img_fold_manager = 2131362726;

    public static final int img_format_not_support = 2131362727;

    public static final int img_fullscreen = 2131362729;

    public static final int img_gift_box = 2131362731;

    public static final int img_gift_cover = 2131362732;

    public static final int img_gift_receive = 2131362733;

    public static final int img_guanbi_lianwang = 2131362734;

    public static final int img_guide_ads = 2131362735;

    public static final int img_guide_hand = 2131362736;

    public static final int img_hand_indicate = 2131362737;

    public static final int img_head = 2131362738;

    public static final int img_head_picture = 2131362739;

    public static final int img_header = 2131362740;

    public static final int img_history = 2131362741;

    public static final int img_history_clear = 2131362742;

    public static final int img_history_door = 2131362743;

    public static final int img_history_more = 2131362744;

    public static final int img_home_back = 2131362745;

    public static final int img_home_edit = 2131362746;

    public static final int img_home_history = 2131362747;

    public static final int img_icon = 2131362748;

    public static final int img_illegal = 2131362750;

    public static final int img_info = 2131362753;

    public static final int img_left = 2131362758;

    public static final int img_left_days_loading = 2131362759;

    public static final int img_left_desc_bg = 2131362760;

    public static final int img_left_points_loading = 2131362761;

    public static final int img_lianwang = 2131362763;

    public static final int img_life_help = 2131362764;

    public static final int img_light = 2131362765;

    public static final int img_like = 2131362766;

    public static final int img_linear_check_tag = 2131362768;

    public static final int img_listen_bgm = 2131362769;

    public static final int img_listener_try = 2131362770;

    /**
     * img_load_1 to img_load_6 are the consecutive values 2131362771 to 2131362776, so img_load_1
     * plus k gives img_load_(k+1) for k from 0 to 5. That arithmetic holds only because of these
     * literals; img_load_error follows at 2131362777, so k equal to 6 lands on an unrelated field.
     */
    public static final int img_load_1 = 2131362771;

    public static final int img_load_2 = 2131362772;

    public static final int img_load_3 = 2131362773;

    public static final int img_load_4 = 2131362774;

    public static final int img_load_5 = 2131362775;

    public static final int img_load_6 = 2131362776;

    public static final int img_load_error = 2131362777;

    public static final int img_loading = 2131362778;

    public static final int img_local = 2131362779;

    public static final int img_login_close = 2131362781;

    public static final int img_login_logo = 2131362782;

    public static final int img_man_chose = 2131362785;

    public static final int img_material = 2131362787;

    public static final int img_mid_bg = 2131362789;

    public static final int img_mood_logo = 2131362790;

    public static final int img_new_session = 2131362798;

    public static final int img_new_talk = 2131362799;

    public static final int img_normal_pic = 2131362803;

    public static final int img_page_back = 2131362804;

    public static final int img_page_close = 2131362805;

    public static final int img_page_feed_service = 2131362806;

    public static final int img_pay_banner = 2131362807;

    public static final int img_photos_add = 2131362810;

    public static final int img_pic = 2131362811;

    public static final int img_picture = 2131362815;

    public static final int img_play_video = 2131362818;

    public static final int img_point = 2131362819;

    public static final int img_points_tips = 2131362823;

    public static final int img_pop_ads = 2131362824;

    public static final int img_pop_bg = 2131362825;

    public static final int img_pop_close = 2131362826;

    public static final int img_position = 2131362827;

    public static final int img_price_bg = 2131362830;

    public static final int img_price_down = 2131362831;

    public static final int img_recommend_tag = 2131362833;

    public static final int img_record = 2131362835;

    /**
     * img_rectangle_height and img_rectangle_width are 2131362837 and 2131362838; the
     * rl_rectangle_height and rl_rectangle_width pair later are 2131363480 and 2131363481. The
     * height-then-width order is alphabetical in both places.
     */
    public static final int img_rectangle_height = 2131362837;

    public static final int img_rectangle_width = 2131362838;

    public static final int img_remind_question_refresh = 2131362840;

    public static final int img_remove_upload = 2131362842;

    public static final int img_report_success = 2131362843;

    public static final int img_retry = 2131362844;

    public static final int img_return = 2131362845;

    public static final int img_right = 2131362847;

    public static final int img_right_bg = 2131362848;

    public static final int img_right_tag = 2131362849;

    public static final int img_robot = 2131362850;

    public static final int img_script_ok = 2131362853;

    public static final int img_scroll_to_bottom = 2131362854;

    public static final int img_scroll_to_right = 2131362855;

    public static final int img_sel = 2131362857;

    public static final int img_select_tag = 2131362861;

    public static final int img_send = 2131362862;

    public static final int img_send_chat = 2131362863;

    public static final int img_show_upload = 2131362866;

    public static final int img_single_picpik = 2131362869;

    public static final int img_size_sample = 2131362871;

    public static final int img_sorry_pic = 2131362872;

    public static final int img_special_tag = 2131362877;

    public static final int img_square = 2131362878;

    public static final int img_star = 2131362879;

    public static final int img_static_frame = 2131362880;

    public static final int img_stop_born = 2131362881;

    public static final int img_style = 2131362882;

    public static final int img_style_pic = 2131362883;

    public static final int img_tab_bg = 2131362886;

    public static final int img_tab_tag = 2131362887;

    public static final int img_tab_title = 2131362888;

    public static final int img_table_bg = 2131362889;

    public static final int img_tag = 2131362890;

    /**
     * img_tag is 2131362890 and img_tag_1 to img_tag_4 are 2131362891 to 2131362894, so the
     * unnumbered name sits directly below the numbered run, as img_ads does below img_ads_1.
     */
    public static final int img_tag_1 = 2131362891;

    public static final int img_tag_2 = 2131362892;

    public static final int img_tag_3 = 2131362893;

    public static final int img_tag_4 = 2131362894;

    public static final int img_think_pack = 2131362901;

    public static final int img_time_tag = 2131362902;

    public static final int img_tip = 2131362903;

    public static final int img_tool_more = 2131362907;

    public static final int img_tools = 2131362908;

    public static final int img_top = 2131362909;

    public static final int img_top_ads = 2131362910;

    public static final int img_top_tag = 2131362911;

    public static final int img_top_vip_bg = 2131362913;

    public static final int img_upgrades_tag = 2131362915;

    public static final int img_upload_file_type = 2131362916;

    public static final int img_upload_pic = 2131362918;

    public static final int img_upload_show = 2131362920;

    public static final int img_upload_type = 2131362922;

    public static final int img_user_avatar = 2131362924;

    public static final int img_video_control = 2131362925;

    public static final int img_video_first_frame = 2131362927;

    public static final int img_video_play = 2131362929;

    public static final int img_video_resume = 2131362930;

    public static final int img_video_type = 2131362932;

    public static final int img_vip = 2131362933;

    public static final int img_vip_enter = 2131362934;

    public static final int img_vip_logo = 2131362935;

    public static final int img_vip_power = 2131362936;

    public static final int img_vip_tag = 2131362937;

    public static final int img_vip_type = 2131362938;

    public static final int img_voice_logo = 2131362939;

    public static final int img_voice_try_listen = 2131362941;

    public static final int img_woman_chose = 2131362943;

    public static final int img_wx = 2131362944;

    /**
     * The four include_ fields take 2131362948 to 2131362951 with no gaps, in the order final_pop,
     * grid_ads, selected_bgm, selected_voice.
     */
    public static final int include_final_pop = 2131362948;

    public static final int include_grid_ads = 2131362949;

    public static final int include_selected_bgm = 2131362950;

    public static final int include_selected_voice = 2131362951;

    public static final int inter_base_tool_bar = 2131362955;

    public static final int inter_personal_center_func_container = 2131362956;

    public static final int item_solid_bg = 2131362961;

    public static final int jg_view = 2131362975;

    public static final int l_chat = 2131362979;

    public static final int l_empty_view = 2131362980;

    public static final int l_life_help = 2131362981;

    public static final int l_pic_list = 2131362982;

    public static final int l_tools = 2131362984;

    public static final int l_top_navigation = 2131362985;

    public static final int layout_input_state = 2131362989;

    public static final int layout_success_state = 2131362990;

    public static final int left_view = 2131362994;

    public static final int level = 2131362996;

    public static final int line = 2131362998;

    public static final int linear = 2131363001;

    public static final int linear_again = 2131363003;

    public static final int linear_ali_pay = 2131363005;

    public static final int linear_born_area = 2131363007;

    public static final int linear_bottom_control = 2131363010;

    public static final int linear_check_info = 2131363012;

    public static final int linear_clear_all = 2131363013;

    public static final int linear_contact_container = 2131363014;

    public static final int linear_control = 2131363015;

    public static final int linear_count_down = 2131363016;

    public static final int linear_count_down_title = 2131363017;

    public static final int linear_data = 2131363018;

    public static final int linear_download = 2131363019;

    public static final int linear_dynamic_born = 2131363020;

    public static final int linear_dynamic_failed = 2131363021;

    public static final int linear_dynamic_frame = 2131363022;

    public static final int linear_dynamic_illegal = 2131363023;

    public static final int linear_empty_state = 2131363026;

    public static final int linear_guide_control = 2131363031;

    public static final int linear_guide_highlight = 2131363032;

    public static final int linear_guide_intro = 2131363033;

    public static final int linear_limit_cheap = 2131363035;

    public static final int linear_lora_img = 2131363036;

    public static final int linear_no_satisfaction = 2131363038;

    public static final int linear_normal_img = 2131363039;

    public static final int linear_normal_user = 2131363040;

    public static final int linear_pay_tag = 2131363041;

    public static final int linear_person = 2131363042;

    public static final int linear_prompt = 2131363044;

    public static final int linear_protocol = 2131363045;

    public static final int linear_rewrite_part = 2131363046;

    public static final int linear_save = 2131363049;

    public static final int linear_script = 2131363050;

    public static final int linear_second_title = 2131363051;

    public static final int linear_share = 2131363052;

    public static final int linear_simple_some = 2131363053;

    public static final int linear_stop_born = 2131363054;

    public static final int linear_tab = 2131363056;

    public static final int linear_target_container = 2131363057;

    public static final int linear_unsubscribe = 2131363058;

    public static final int linear_video_born_failed = 2131363060;

    public static final int linear_video_title = 2131363061;

    public static final int linear_video_tools = 2131363062;

    public static final int linear_vip = 2131363063;

    public static final int linear_vip_power = 2131363064;

    public static final int linear_vip_user = 2131363065;

    public static final int linear_wx_pay = 2131363068;

    public static final int ll_btn_sure = 2131363075;

    /**
     * ll_dialog and ll_dialog2 are 2131363077 and 2131363078. As with ai_box_load2, the trailing 2
     * is only part of the name, and the unsuffixed name takes the lower value.
     */
    public static final int ll_dialog = 2131363077;

    public static final int ll_dialog2 = 2131363078;

    public static final int ll_drawing_loading = 2131363079;

    public static final int ll_example = 2131363080;

    public static final int ll_illegal_pic_state = 2131363082;

    public static final int ll_item_indicate = 2131363085;

    public static final int ll_item_like_state = 2131363086;

    public static final int ll_item_tools = 2131363087;

    public static final int ll_model_chose = 2131363089;

    public static final int ll_outline = 2131363094;

    public static final int ll_title = 2131363099;

    public static final int ll_top_robot_layout = 2131363101;

    public static final int login_container = 2131363111;

    public static final int lottie_born = 2131363112;

    public static final int lottie_dot_load = 2131363114;

    public static final int lottie_error = 2131363115;

    public static final int lottie_ex_error = 2131363116;

    public static final int lottie_failed = 2131363117;

    public static final int lottie_guide_load = 2131363118;

    public static final int lottie_head = 2131363119;

    public static final int lottie_load = 2131363121;

    public static final int lottie_load_anim = 2131363122;

    public static final int lottie_load_error = 2131363123;

    public static final int lottie_loading = 2131363124;

    public static final int lottie_robot = 2131363126;

    public static final int lottie_robot_anim = 2131363127;

    public static final int lottie_robot_head = 2131363128;

    public static final int lottie_stop = 2131363129;

    public static final int lottie_video_fail = 2131363130;

    public static final int lottie_video_load = 2131363131;

    public static final int lottie_voice_anim = 2131363132;

    /**
     * m_webview (2131363136), main (2131363138) and main_content (2131363139) show a step of 2 and
     * then 1; the single-letter prefix and underscore make m_webview sort before main.
     */
    public static final int m_webview = 2131363136;

    public static final int main = 2131363138;

    public static final int main_content = 2131363139;

    public static final int make_video_fail_hint = 2131363142;

    /**
     * nest_scroll_view at 2131363231 is 89 above make_video_fail_hint at 2131363142, one of the
     * widest steps between neighbouring fields in this class.
     */
    public static final int nest_scroll_view = 2131363231;

    public static final int nested_history_scroll_view = 2131363232;

    public static final int nested_login = 2131363233;

    public static final int no_history_manage = 2131363242;

    /**
     * p_progressbar (2131363280) and progress_bar (2131363330) are 50 apart despite the similar
     * spelling, so choosing the wrong one changes the identifier by a large, arbitrary amount.
     */
    public static final int p_progressbar = 2131363280;

    public static final int person_load_error = 2131363302;

    public static final int person_load_unopen = 2131363303;

    public static final int pic_drawing_history_rv = 2131363307;

    public static final int pic_one_img = 2131363309;

    public static final int pop_container = 2131363315;

    public static final int pop_sub_vip = 2131363316;

    public static final int progress = 2131363328;

    public static final int progress_bar = 2131363330;

    public static final int progress_load_bar = 2131363333;

    public static final int progress_log = 2131363334;

    public static final int progress_s = 2131363335;

    public static final int progress_start = 2131363336;

    public static final int progress_video_bar = 2131363338;

    public static final int question_answer_list = 2131363355;
    public static final int question_container = 2131363356;
    public static final int question_m = 2131363357;
    public static final int question_options_item = 2131363358;

    public static final int r_top_door = 2131363359;

    public static final int rate = 2131363361;

    public static final int rb_bless = 2131363363;

    public static final int rb_can = 2131363364;

    public static final int rb_dance = 2131363365;

    public static final int rb_draw = 2131363366;

    public static final int rb_exchange_video = 2131363367;

    public static final int rb_img_video = 2131363368;

    /**
     * rb_man is 2131363369 and rb_woman is 2131363383, 14 apart; every rb_ field that sorts
     * between m and w lies in between, so their distance comes only from how many names fall in
     * that range.
     */
    public static final int rb_man = 2131363369;

    public static final int rb_mosaic = 2131363370;

    public static final int rb_music = 2131363371;

    public static final int rb_no = 2131363372;

    public static final int rb_person = 2131363373;

    public static final int rb_pic_sing = 2131363374;

    public static final int rb_ppt = 2131363375;

    /**
     * rb_side_default, rb_side_down and rb_side_up take 2131363377, 2131363378 and 2131363379 in
     * letter order.
     */
    public static final int rb_side_default = 2131363377;

    public static final int rb_side_down = 2131363378;

    public static final int rb_side_up = 2131363379;

    /**
     * rb_size_big, rb_size_mid and rb_size_small are 2131363380, 2131363381 and 2131363382; the
     * values follow the letters b, m, s, which here happens to match the size words, but only
     * because of spelling.
     */
    public static final int rb_size_big = 2131363380;

    public static final int rb_size_mid = 2131363381;

    public static final int rb_size_small = 2131363382;

    public static final int rb_woman = 2131363383;

    public static final int recycler_perm_view = 2131363389;

    public static final int recycler_renewal_reason = 2131363390;

    public static final int recycler_trailer = 2131363393;

    public static final int recycler_view = 2131363394;

    public static final int recycler_view_age = 2131363395;

    public static final int recycler_view_alone_explore = 2131363396;

    public static final int recycler_view_app_msg = 2131363397;

    public static final int recycler_view_bgm = 2131363398;

    public static final int recycler_view_command = 2131363400;

    public static final int recycler_view_comment = 2131363401;

    public static final int recycler_view_explore = 2131363402;

    public static final int recycler_view_frame = 2131363403;

    public static final int recycler_view_func = 2131363404;

    public static final int recycler_view_guide_ads = 2131363405;

    public static final int recycler_view_history = 2131363406;

    public static final int recycler_view_mood = 2131363409;

    public static final int recycler_view_other_goods = 2131363410;

    public static final int recycler_view_points_goods = 2131363412;

    public static final int recycler_view_record = 2131363413;

    public static final int recycler_view_select_func = 2131363415;

    public static final int recycler_view_size = 2131363416;

    public static final int recycler_view_style = 2131363417;

    public static final int recycler_view_video_exchange = 2131363418;

    public static final int recycler_view_video_tab = 2131363419;

    public static final int recycler_view_voice = 2131363420;

    public static final int recycler_view_voice_style = 2131363421;

    /**
     * rg_ai_type through rg_size_setup run 2131363428 to 2131363432 without a break, even though
     * the first three are written on adjacent lines and the last two are separated by blank lines;
     * spacing in the source has no bearing on value.
     */
    public static final int rg_ai_type = 2131363428;
    public static final int rg_answer = 2131363429;
    public static final int rg_sex = 2131363430;

    public static final int rg_site_setup = 2131363431;

    public static final int rg_size_setup = 2131363432;

    /**
     * The four rl_answer_ fields take 2131363439 to 2131363442; rl_answer_example and
     * rl_answer_example_layout are adjacent because the second extends the first.
     */
    public static final int rl_answer_example = 2131363439;
    public static final int rl_answer_example_layout = 2131363440;
    public static final int rl_answer_layout = 2131363441;
    public static final int rl_answer_style = 2131363442;

    public static final int rl_bottom_layout = 2131363443;

    public static final int rl_btn_create_story = 2131363444;
    public static final int rl_change_city = 2131363445;

    public static final int rl_change_province = 2131363446;

    public static final int rl_chat_bottom_layout = 2131363447;

    public static final int rl_chat_mode = 2131363448;
    public static final int rl_click_change = 2131363449;

    public static final int rl_click_open_script = 2131363450;

    public static final int rl_dialog = 2131363456;

    public static final int rl_drawing_bottom_layout = 2131363457;

    public static final int rl_history_layout = 2131363460;

    public static final int rl_img_message = 2131363461;

    public static final int rl_item = 2131363462;

    public static final int rl_item_bg = 2131363463;

    public static final int rl_model_essay_layout = 2131363468;
    public static final int rl_nohistory_view = 2131363471;
    public static final int rl_orientation_chat = 2131363472;

    public static final int rl_orientation_create_layout = 2131363473;
    public static final int rl_person_picture_layout = 2131363474;

    public static final int rl_production = 2131363476;
    public static final int rl_question_layout = 2131363477;
    public static final int rl_question_rechose = 2131363478;

    public static final int rl_record = 2131363479;

    public static final int rl_rectangle_height = 2131363480;

    public static final int rl_rectangle_width = 2131363481;

    public static final int rl_remind = 2131363482;

    public static final int rl_square = 2131363483;

    public static final int rl_top = 2131363486;

    public static final int rl_top_layout = 2131363487;

    public static final int rl_warn = 2131363488;

    public static final int rolling_tv_guide_price_forever = 2131363490;

    public static final int rolling_tv_price_forever = 2131363491;

    public static final int rolling_tv_test = 2131363492;

    public static final int root_layout = 2131363495;

    public static final int rv_ai_chat_list = 2131363501;

    public static final int rv_all_person_list = 2131363503;
    public static final int rv_answerlist_example = 2131363504;

    public static final int rv_chat_detail = 2131363506;

    public static final int rv_chat_list = 2131363507;

    public static final int rv_create_img = 2131363509;

    public static final int rv_darw_paint_example_list = 2131363511;

    public static final int rv_drawlist = 2131363514;

    public static final int rv_hint_words = 2131363519;

    public static final int rv_history_list = 2131363520;

    /**
     * rv_histoy (2131363521) and rv_history_list (2131363520) differ by one in value and by a few
     * letters in name; both names stand as written, and a typo between them would still compile.
     */
    public static final int rv_histoy = 2131363521;

    public static final int rv_main_body_list = 2131363523;
    public static final int rv_model_essay_list = 2131363524;

    public static final int rv_orienteering_list = 2131363526;

    public static final int rv_person_list = 2131363528;

    public static final int rv_pic_list = 2131363532;

    public static final int rv_picture_list = 2131363533;

    public static final int rv_production_list = 2131363534;

    public static final int rv_radio_list = 2131363535;

    public static final int rv_role_name_list = 2131363536;

    public static final int rv_select_person_list = 2131363538;

    public static final int rv_template_list = 2131363543;

    public static final int rv_tip_list = 2131363546;

    public static final int rv_tools_chat_list = 2131363548;

    public static final int rv_tools_list = 2131363549;

    public static final int rv_tools_type_list = 2131363550;

    public static final int rv_top_tab_list = 2131363551;

    public static final int rv_upload_file = 2131363553;

    public static final int rv_upload_pic = 2131363554;

    public static final int rv_video_list = 2131363556;

    public static final int scroll_main_view = 2131363573;

    public static final int scroll_view = 2131363574;

    public static final int scroll_view_content = 2131363575;

    public static final int scroll_works_view = 2131363576;

    public static final int sel_temp_us = 2131363596;

    public static final int sel_video = 2131363597;

    public static final int set_ai_type = 2131363614;

    public static final int simple = 2131363621;

    public static final int skip_new_history_page = 2131363628;

    public static final int skip_test = 2131363629;

    public static final int skip_vip = 2131363630;

    public static final int smear_view = 2131363636;

    public static final int soulPlanetView = 2131363642;

    public static final int space = 2131363644;

    public static final int splash_icon = 2131363648;

    public static final int srl_rv = 2131363658;

    /**
     * swipeRefreshLayout is 2131363680 and swipe_refresh_layout is 2131363681: two separate
     * constants whose names differ only in case style. Code that means one and names the other
     * gets the neighbouring number.
     */
    public static final int swipeRefreshLayout = 2131363680;

    public static final int swipe_refresh_layout = 2131363681;

    public static final int switch_reach = 2131363682;

    public static final int tab_container = 2131363685;

    public static final int tab_idea_layout = 2131363686;

    public static final int tab_layout = 2131363687;

    public static final int tab_result_layout = 2131363688;

    public static final int tab_works_layout = 2131363690;

    public static final int tc_tab = 2131363704;

    public static final int test_attribution_channel = 2131363705;

    public static final int test_bless_door = 2131363706;

    public static final int test_born_image = 2131363707;

    public static final int test_firstcity = 2131363708;

    public static final int test_page = 2131363709;

    public static final int test_pika_door = 2131363710;

    public static final int test_reset_guide_state = 2131363711;

    public static final int test_set_audit = 2131363712;

    public static final int test_set_pay_anim = 2131363713;

    public static final int test_set_um_channel = 2131363714;

    public static final int test_single_born_image = 2131363715;

    public static final int test_ui_page = 2131363716;

    public static final int test_vip_protocol = 2131363717;

    /**
     * textView and textView2 are 2131363725 and 2131363726. The same rule applies as for
     * imageView3: the digit does not mark a position, and the unsuffixed name comes first.
     */
    public static final int textView = 2131363725;

    public static final int textView2 = 2131363726;

    /**
     * thick and thin are 2131363737 and 2131363738, consecutive because no other field name sorts
     * between them.
     */
    public static final int thick = 2131363737;

    public static final int thin = 2131363738;

    public static final int tl_fixed_edit_layout = 2131363781;

    public static final int top_ads_container = 2131363785;

    public static final int top_layout = 2131363786;

    public static final int top_line = 2131363787;

    public static final int top_title = 2131363789;

    public static final int tv_abbreviation_tips = 2131363808;

    public static final int tv_above_one_week_pay = 2131363810;

    public static final int tv_active_vip = 2131363812;

    public static final int tv_add_audio = 2131363813;

    public static final int tv_add_child_grade = 2131363814;

    public static final int tv_add_same_grade = 2131363818;

    public static final int tv_ads_1 = 2131363820;

    public static final int tv_ads_2 = 2131363821;

    public static final int tv_ads_3 = 2131363822;

    public static final int tv_ads_4 = 2131363823;

    public static final int tv_ads_new_price = 2131363824;

    public static final int tv_after_moment = 2131363825;

    public static final int tv_against = 2131363827;

    public static final int tv_ai_deepseek = 2131363830;

    public static final int tv_ai_helper = 2131363832;

    public static final int tv_ai_hint = 2131363833;

    public static final int tv_ai_make_hint = 2131363834;

    public static final int tv_ai_mark = 2131363835;

    public static final int tv_ai_person_func_test = 2131363836;

    public static final int tv_ai_tips = 2131363839;

    public static final int tv_ai_tools = 2131363840;

    public static final int tv_album = 2131363841;

    public static final int tv_ali_pay = 2131363842;

    public static final int tv_answer_drawing_inspiration = 2131363845;

    public static final int tv_app_message = 2131363846;

    public static final int tv_apply = 2131363847;

    public static final int tv_arithmetic = 2131363848;

    public static final int tv_arithmetic_name = 2131363849;

    public static final int tv_arithmetic_number = 2131363850;

    public static final int tv_aside = 2131363851;

    public static final int tv_assign_person = 2131363852;

    public static final int tv_attribution_channel = 2131363853;

    public static final int tv_auto_bless = 2131363855;

    public static final int tv_auto_firstcity = 2131363856;

    public static final int tv_auto_person = 2131363857;

    public static final int tv_auto_pika = 2131363858;

    public static final int tv_b = 2131363859;

    public static final int tv_be_vip_ads = 2131363862;

    public static final int tv_bgm_continue = 2131363863;

    public static final int tv_bgm_desc = 2131363864;

    public static final int tv_bgm_duration = 2131363865;

    public static final int tv_bgm_name = 2131363866;

    public static final int tv_bgm_retry = 2131363867;

    public static final int tv_bgm_select = 2131363868;

    public static final int tv_bgm_selector = 2131363869;

    public static final int tv_bgm_tag = 2131363870;

    public static final int tv_bless = 2131363871;

    public static final int tv_board_num = 2131363872;

    public static final int tv_born_desc = 2131363874;

    public static final int tv_born_frame = 2131363875;

    public static final int tv_born_image = 2131363876;

    public static final int tv_born_in_back = 2131363877;

    public static final int tv_born_msg = 2131363878;

    public static final int tv_born_num = 2131363879;

    public static final int tv_born_script = 2131363880;

    public static final int tv_born_short_video = 2131363881;

    public static final int tv_born_state = 2131363882;

    public static final int tv_born_video = 2131363883;

    public static final int tv_bottom_chose_dialog1 = 2131363885;

    public static final int tv_bottom_chose_dialog2 = 2131363886;

    public static final int tv_bt = 2131363888;

    public static final int tv_bv = 2131363891;

    public static final int tv_can_renewal_num = 2131363892;

    public static final int tv_cancel = 2131363893;

    public static final int tv_cancel_edit = 2131363894;

    public static final int tv_caption = 2131363895;

    public static final int tv_change_bgm = 2131363897;

    public static final int tv_change_frame = 2131363898;

    public static final int tv_change_script = 2131363899;

    public static final int tv_change_voice = 2131363900;

    public static final int tv_chat_answer_dialogue = 2131363902;
    /**
     * tv_chat_ask1 to tv_chat_ask3 are 2131363903 to 2131363905, and the tv_chat_ block as a whole
     * runs without gaps from tv_chat_answer_dialogue at 2131363902 to tv_chat_type_name at
     * 2131363915.
     */
    public static final int tv_chat_ask1 = 2131363903;
    public static final int tv_chat_ask2 = 2131363904;
    public static final int tv_chat_ask3 = 2131363905;
    public static final int tv_chat_atwill_mode = 2131363906;
    public static final int tv_chat_desc = 2131363907;
    public static final int tv_chat_orienteering_mode = 2131363908;
    public static final int tv_chat_question_dialogue = 2131363909;
    public static final int tv_chat_remind_title = 2131363910;
    public static final int tv_chat_state = 2131363911;
    public static final int tv_chat_time = 2131363912;
    public static final int tv_chat_title = 2131363913;
    public static final int tv_chat_type_content = 2131363914;
    public static final int tv_chat_type_name = 2131363915;
    public static final int tv_check_born = 2131363916;
    public static final int tv_check_images = 2131363917;
    public static final int tv_check_video = 2131363918;
    public static final int tv_clear_all = 2131363929;

    public static final int tv_clear_img_video_data = 2131363930;

    public static final int tv_click_check = 2131363934;

    public static final int tv_click_random_born = 2131363935;

    public static final int tv_click_refresh = 2131363936;

    public static final int tv_click_server = 2131363937;

    public static final int tv_cloud_tag = 2131363940;

    public static final int tv_code = 2131363941;

    public static final int tv_comment_content = 2131363942;

    public static final int tv_comment_user_name = 2131363943;

    public static final int tv_config_title = 2131363944;

    public static final int tv_contact_func = 2131363946;

    public static final int tv_contact_type = 2131363947;

    public static final int tv_content = 2131363948;

    public static final int tv_content_async = 2131363952;

    public static final int tv_continue = 2131363953;

    public static final int tv_copy = 2131363954;

    public static final int tv_correct = 2131363955;

    public static final int tv_correct_caption = 2131363956;

    public static final int tv_correct_delete_account = 2131363957;

    public static final int tv_correct_log_out = 2131363958;

    public static final int tv_correct_use = 2131363962;

    /**
     * tv_count_down_hour, millis, min and sec are 2131363964 to 2131363967, so value order is
     * hour, millis, min, sec: alphabetical, not the order of the time units.
     */
    public static final int tv_count_down_hour = 2131363964;

    public static final int tv_count_down_millis = 2131363965;

    public static final int tv_count_down_min = 2131363966;

    public static final int tv_count_down_sec = 2131363967;

    public static final int tv_count_limit = 2131363968;

    public static final int tv_create_content = 2131363969;
    public static final int tv_create_picture_tips = 2131363970;

    public static final int tv_creation_type = 2131363971;
    public static final int tv_current_size = 2131363974;
    public static final int tv_current_style = 2131363975;
    public static final int tv_customertitle = 2131363977;
    public static final int tv_debug_tag = 2131363980;

    public static final int tv_deep_think = 2131363981;

    public static final int tv_deepseek_icon = 2131363982;

    public static final int tv_del = 2131363983;

    public static final int tv_delete = 2131363984;

    public static final int tv_desc = 2131363987;

    public static final int tv_directed_radio_title = 2131363991;

    public static final int tv_dismiss = 2131363992;

    public static final int tv_dot = 2131363993;

    public static final int tv_double_chose = 2131363994;

    public static final int tv_download_fail_reason = 2131363996;

    public static final int tv_download_progress = 2131363999;

    public static final int tv_drag_try_listen = 2131364000;

    public static final int tv_draw_type = 2131364001;

    public static final int tv_drawing_loading = 2131364002;

    public static final int tv_drawing_question = 2131364003;

    public static final int tv_drawing_tip = 2131364004;

    public static final int tv_dynamic_frame = 2131364006;

    public static final int tv_dynamic_frame_changing = 2131364007;

    public static final int tv_edit = 2131364009;

    public static final int tv_edit_cancel = 2131364010;

    public static final int tv_edit_frame_desc = 2131364011;

    public static final int tv_edit_state = 2131364012;

    public static final int tv_editor = 2131364014;

    public static final int tv_empty_hint = 2131364015;

    public static final int tv_error_hint = 2131364017;

    /**
     * tv_error_msg, tv_error_msg2 and tv_error_msg3 are 2131364018 to 2131364020, with
     * tv_error_title right after at 2131364021.
     */
    public static final int tv_error_msg = 2131364018;

    public static final int tv_error_msg2 = 2131364019;

    public static final int tv_error_msg3 = 2131364020;

    public static final int tv_error_title = 2131364021;

    public static final int tv_expire_time = 2131364023;

    public static final int tv_festival = 2131364030;

    public static final int tv_file_detail = 2131364031;

    public static final int tv_file_jx = 2131364032;

    public static final int tv_file_name = 2131364033;

    public static final int tv_file_violation = 2131364034;

    public static final int tv_first_content = 2131364037;

    public static final int tv_forever_pay_tag = 2131364039;

    public static final int tv_forever_vip = 2131364040;

    public static final int tv_forever_vip_tag = 2131364041;

    public static final int tv_frame_content = 2131364042;

    public static final int tv_frame_desc = 2131364043;

    public static final int tv_frame_desc_tag = 2131364044;

    public static final int tv_frame_name = 2131364045;

    public static final int tv_free_count_over = 2131364046;

    public static final int tv_free_user = 2131364047;

    public static final int tv_fun_btn = 2131364049;

    public static final int tv_func_enter = 2131364050;

    public static final int tv_func_get_verify = 2131364051;

    public static final int tv_func_login = 2131364053;

    public static final int tv_func_name = 2131364054;

    public static final int tv_func_test = 2131364055;

    public static final int tv_go_back_check_progress = 2131364057;

    public static final int tv_go_change = 2131364058;

    public static final int tv_go_change_dynamic_frame_m = 2131364059;

    public static final int tv_go_change_frame = 2131364060;

    public static final int tv_go_change_frame_m = 2131364061;

    public static final int tv_go_check = 2131364062;

    public static final int tv_go_replace_local_pic = 2131364064;

    public static final int tv_goods_forever = 2131364066;

    public static final int tv_goods_intro = 2131364067;

    public static final int tv_goods_per_price = 2131364068;

    public static final int tv_goods_price = 2131364069;

    public static final int tv_goods_price_tag = 2131364070;

    public static final int tv_goods_title = 2131364071;

    public static final int tv_guide_continue = 2131364075;

    public static final int tv_guide_o_price = 2131364077;

    public static final int tv_guide_price_tag = 2131364078;

    public static final int tv_guide_skip = 2131364079;

    public static final int tv_headline = 2131364081;

    public static final int tv_headline_tip = 2131364082;

    public static final int tv_history_count = 2131364086;

    public static final int tv_history_state = 2131364087;

    public static final int tv_i_know = 2131364090;

    public static final int tv_idea_command = 2131364092;

    public static final int tv_illegal_remind = 2131364095;

    public static final int tv_illegal_state = 2131364096;

    public static final int tv_illegal_type = 2131364097;

    public static final int tv_img_desc = 2131364099;

    public static final int tv_in_line_content = 2131364100;

    public static final int tv_in_line_or_ex = 2131364101;

    public static final int tv_input_script_if = 2131364106;

    public static final int tv_inspiration_base = 2131364108;

    public static final int tv_inspiration_icon = 2131364109;

    public static final int tv_inspiration_name = 2131364110;

    public static final int tv_item_video_title = 2131364112;

    public static final int tv_jump = 2131364113;

    public static final int tv_know_func = 2131364115;

    public static final int tv_last_price = 2131364118;

    public static final int tv_law_remind = 2131364119;

    /**
     * The 15 in tv_left_15 is text in the name; its value 2131364120 sits one below tv_left_days
     * at 2131364121.
     */
    public static final int tv_left_15 = 2131364120;

    public static final int tv_left_days = 2131364121;

    public static final int tv_left_days_tag = 2131364122;

    public static final int tv_left_desc = 2131364123;

    public static final int tv_left_o_price = 2131364124;

    public static final int tv_left_points = 2131364125;

    public static final int tv_left_points_tag = 2131364126;

    public static final int tv_life_help = 2131364127;

    public static final int tv_load_1 = 2131364130;

    public static final int tv_load_2 = 2131364131;

    public static final int tv_load_3 = 2131364132;

    public static final int tv_load_4 = 2131364133;

    public static final int tv_load_5 = 2131364134;

    public static final int tv_load_6 = 2131364135;

    public static final int tv_load_content = 2131364136;

    public static final int tv_load_error = 2131364137;

    public static final int tv_load_msg = 2131364138;

    public static final int tv_load_progress = 2131364139;

    public static final int tv_load_str = 2131364140;

    public static final int tv_loading = 2131364141;

    public static final int tv_loading_name = 2131364142;

    public static final int tv_login_remind = 2131364143;

    public static final int tv_mainbody_edit = 2131364144;

    public static final int tv_minus_price = 2131364158;

    public static final int tv_model_essay_content = 2131364160;
    public static final int tv_model_essay_title = 2131364161;
    public static final int tv_model_name = 2131364162;

    public static final int tv_mood_name = 2131364163;
    public static final int tv_moxing_name = 2131364165;
    public static final int tv_moxingbianhao_name = 2131364166;
    public static final int tv_msg_time = 2131364167;

    public static final int tv_name = 2131364188;

    public static final int tv_net_hint = 2131364190;

    public static final int tv_network_search = 2131364191;

    public static final int tv_new_dialog_hint = 2131364192;

    public static final int tv_new_price = 2131364193;

    public static final int tv_next_step = 2131364195;

    public static final int tv_next_time = 2131364196;

    /**
     * tv_no is 2131364197 and tv_yes is 2131364483, 286 apart; rb_can and rb_no are 2131363364 and
     * 2131363372. Paired opposites are not placed next to each other unless their spelling puts
     * them there.
     */
    public static final int tv_no = 2131364197;

    public static final int tv_no_excited = 2131364200;

    public static final int tv_no_satisfaction = 2131364201;

    public static final int tv_no_simple_remind = 2131364202;

    public static final int tv_o_price = 2131364206;

    public static final int tv_o_price_forever = 2131364207;

    public static final int tv_ok = 2131364208;

    public static final int tv_ok_know = 2131364209;

    public static final int tv_one_week_pay = 2131364210;

    public static final int tv_open_chat = 2131364211;

    public static final int tv_outline = 2131364213;

    public static final int tv_outline_tip = 2131364214;

    public static final int tv_page_page = 2131364215;

    public static final int tv_page_title = 2131364216;

    public static final int tv_pay_correct = 2131364217;

    public static final int tv_pay_desc = 2131364218;

    public static final int tv_pay_reminder = 2131364219;

    public static final int tv_pay_vip_correct = 2131364220;

    public static final int tv_percent_price = 2131364223;

    public static final int tv_permission_name = 2131364224;

    public static final int tv_person_name = 2131364226;

    public static final int tv_person_pic = 2131364227;

    public static final int tv_person_tag = 2131364228;

    public static final int tv_personal = 2131364229;

    public static final int tv_point = 2131364235;

    public static final int tv_point_balance = 2131364236;

    public static final int tv_point_number = 2131364237;

    public static final int tv_point_time = 2131364238;

    public static final int tv_point_title = 2131364239;

    public static final int tv_points_over_msg = 2131364242;

    public static final int tv_points_pay = 2131364243;

    public static final int tv_points_per_yuan = 2131364244;

    public static final int tv_points_tips = 2131364245;

    public static final int tv_pop_close = 2131364246;

    public static final int tv_pop_title = 2131364251;

    public static final int tv_price = 2131364254;

    public static final int tv_price_per_day = 2131364255;

    public static final int tv_price_tag = 2131364256;

    public static final int tv_progress = 2131364257;

    public static final int tv_progress_info = 2131364258;

    public static final int tv_progress_start = 2131364259;

    public static final int tv_progress_tag = 2131364260;

    public static final int tv_progress_tag_manage = 2131364261;

    public static final int tv_project_explain = 2131364263;

    public static final int tv_project_name = 2131364264;

    public static final int tv_prompt_example_words = 2131364267;

    public static final int tv_prompt_illegal_words = 2131364268;

    public static final int tv_protocol = 2131364269;

    public static final int tv_question = 2131364274;

    public static final int tv_question_fun_hint = 2131364275;

    public static final int tv_r_height_create_same_picture = 2131364276;

    public static final int tv_r_width_create_same_picture = 2131364278;

    public static final int tv_radio_text = 2131364279;
    public static final int tv_random_inspiration = 2131364280;
    public static final int tv_ranking = 2131364281;

    public static final int tv_reborn_video = 2131364283;

    public static final int tv_relevance = 2131364291;
    public static final int tv_remind = 2131364292;

    public static final int tv_remind_content = 2131364294;

    public static final int tv_renewal_desc = 2131364303;

    public static final int tv_renewal_func = 2131364304;

    public static final int tv_report = 2131364305;

    public static final int tv_reset_guide_state = 2131364307;

    public static final int tv_result_list = 2131364310;

    public static final int tv_retry = 2131364311;

    public static final int tv_retry_net = 2131364313;

    public static final int tv_right_o_price = 2131364314;

    public static final int tv_right_top_title = 2131364316;
    public static final int tv_robot_question = 2131364318;

    public static final int tv_save = 2131364319;

    public static final int tv_save_1 = 2131364320;

    public static final int tv_script_content = 2131364323;

    public static final int tv_script_content_tag = 2131364324;

    public static final int tv_sd = 2131364325;

    public static final int tv_second_content = 2131364326;

    public static final int tv_select_type = 2131364330;

    public static final int tv_set_audit = 2131364331;

    public static final int tv_set_pay_anim = 2131364332;

    public static final int tv_setting = 2131364333;

    public static final int tv_share = 2131364334;

    public static final int tv_share_line = 2131364335;

    public static final int tv_show_hint = 2131364336;

    public static final int tv_show_template = 2131364338;

    public static final int tv_sign = 2131364339;

    public static final int tv_single_born_image = 2131364340;

    public static final int tv_site_tag = 2131364341;

    public static final int tv_site_title = 2131364342;

    public static final int tv_size_name = 2131364344;

    public static final int tv_size_title = 2131364345;

    public static final int tv_skip_change = 2131364346;

    public static final int tv_special_price_end = 2131364349;

    public static final int tv_square_create_same_picture = 2131364350;

    public static final int tv_start_ai_trip = 2131364351;

    public static final int tv_state = 2131364353;

    public static final int tv_state_3_contact = 2131364354;

    public static final int tv_stop_born = 2131364355;

    public static final int tv_stop_create = 2131364356;

    public static final int tv_story_title = 2131364357;

    public static final int tv_style = 2131364359;

    public static final int tv_sub_count_down = 2131364361;

    public static final int tv_sub_pay = 2131364362;

    public static final int tv_sub_state = 2131364363;

    public static final int tv_submit_report = 2131364365;

    public static final int tv_subtitle_site = 2131364366;

    public static final int tv_success_back = 2131364367;

    public static final int tv_sure = 2131364368;

    public static final int tv_tab_name = 2131364378;

    public static final int tv_tab_title = 2131364379;

    public static final int tv_tag = 2131364380;

    public static final int tv_take_photo = 2131364382;

    public static final int tv_think_content = 2131364387;

    public static final int tv_thinking = 2131364388;

    public static final int tv_time_split = 2131364392;

    public static final int tv_tip = 2131364393;

    public static final int tv_tip_content = 2131364394;

    public static final int tv_tip_kt = 2131364395;

    public static final int tv_tips_title = 2131364397;

    /**
     * tv_title, tv_title2 and tv_title3 hold 2131364398, 2131364399 and 2131364400, an unbroken
     * run of three.
     */
    public static final int tv_title = 2131364398;

    public static final int tv_title2 = 2131364399;

    public static final int tv_title3 = 2131364400;

    public static final int tv_tools_introduce = 2131364406;

    public static final int tv_tools_title = 2131364407;

    public static final int tv_top_fixed_title = 2131364408;

    public static final int tv_top_price = 2131364409;

    public static final int tv_total_pay = 2131364412;

    public static final int tv_try_vip_correct = 2131364417;

    public static final int tv_type_name = 2131364418;

    public static final int tv_ui_page = 2131364419;

    public static final int tv_unsubscribe = 2131364420;

    public static final int tv_upload_frame = 2131364423;

    public static final int tv_upload_pic = 2131364424;

    public static final int tv_upload_video = 2131364426;

    public static final int tv_uploading = 2131364427;

    public static final int tv_use_frame = 2131364430;

    public static final int tv_user_login = 2131364434;

    public static final int tv_user_phone = 2131364435;

    public static final int tv_user_server = 2131364436;

    public static final int tv_verify_login_tag = 2131364437;

    public static final int tv_video = 2131364438;

    public static final int tv_video_born = 2131364439;

    public static final int tv_video_born_time = 2131364440;

    public static final int tv_video_born_tutorial = 2131364441;

    public static final int tv_video_date_time = 2131364442;

    public static final int tv_video_duration = 2131364443;

    public static final int tv_video_full_time = 2131364444;

    public static final int tv_video_had_born = 2131364445;

    public static final int tv_video_make_remind = 2131364446;

    public static final int tv_video_name_hint = 2131364448;

    public static final int tv_video_progress = 2131364449;

    public static final int tv_video_ratio = 2131364450;

    public static final int tv_video_script = 2131364451;

    public static final int tv_video_style = 2131364452;

    public static final int tv_video_time = 2131364453;

    public static final int tv_video_title = 2131364454;

    public static final int tv_video_type_desc = 2131364456;

    public static final int tv_video_type_title = 2131364457;

    public static final int tv_vip = 2131364459;

    public static final int tv_vip_power = 2131364460;

    public static final int tv_vip_protocol = 2131364461;

    public static final int tv_vip_type = 2131364462;

    public static final int tv_voice_name = 2131364464;

    public static final int tv_voice_retry = 2131364465;

    public static final int tv_voice_selector = 2131364466;

    public static final int tv_voice_style = 2131364467;

    public static final int tv_voice_tag = 2131364468;

    public static final int tv_warn = 2131364469;

    public static final int tv_watch = 2131364470;

    public static final int tv_watch_all = 2131364471;

    public static final int tv_watch_essentials = 2131364472;
    public static final int tv_watch_mainbody = 2131364473;
    public static final int tv_welcome_content = 2131364475;
    public static final int tv_wx_login = 2131364480;

    public static final int tv_wx_pay = 2131364482;

    public static final int tv_yes = 2131364483;

    public static final int update_edit_photo = 2131364498;

    public static final int v_bg = 2131364503;

    public static final int v_choose_bg = 2131364506;

    public static final int v_edit_m = 2131364507;

    public static final int v_h = 2131364508;

    /**
     * v_interval, v_interval_1 and v_interval_2 are 2131364509 to 2131364511. v_h just above is
     * 2131364508 and v_line just below is 2131364512, so five names share one unbroken stretch.
     */
    public static final int v_interval = 2131364509;

    public static final int v_interval_1 = 2131364510;

    public static final int v_interval_2 = 2131364511;

    public static final int v_line = 2131364512;

    public static final int v_m_i = 2131364514;

    public static final int v_new_dialog_bg = 2131364516;

    public static final int v_q_line = 2131364518;

    public static final int v_split_line = 2131364519;

    public static final int v_tip_bg = 2131364520;

    public static final int v_top_line = 2131364521;

    public static final int v_transition_bg = 2131364523;

    public static final int v_transition_scro_bg = 2131364524;

    public static final int video_board_view = 2131364529;

    public static final int video_card_view = 2131364530;

    public static final int video_guide_view = 2131364534;

    public static final int video_img = 2131364535;

    public static final int video_item_view = 2131364536;

    public static final int video_manage = 2131364538;

    public static final int video_play_btn = 2131364540;

    public static final int video_video_one = 2131364542;

    public static final int video_video_two = 2131364543;

    public static final int video_view = 2131364544;

    public static final int video_view_holder = 2131364545;

    public static final int video_view_introduce = 2131364546;

    public static final int view = 2131364547;

    public static final int view_avatar_bg = 2131364550;

    public static final int view_bg = 2131364552;

    public static final int view_bgm_tag = 2131364553;

    public static final int view_born_tag = 2131364555;

    public static final int view_bottom_bg = 2131364556;

    public static final int view_check_area = 2131364561;

    public static final int view_chose_state = 2131364563;

    public static final int view_click = 2131364564;

    public static final int view_click_check = 2131364565;

    public static final int view_click_edit_pic = 2131364566;

    public static final int view_click_play = 2131364567;

    /**
     * view_disable_click (2131364573) and view_disabled_click (2131364574) differ by one letter
     * and one unit of value; both stay as separate constants, and either spelling compiles.
     */
    public static final int view_disable_click = 2131364573;

    public static final int view_disabled_click = 2131364574;

    public static final int view_full_disable = 2131364578;

    public static final int view_guide_click = 2131364579;

    public static final int view_guide_line = 2131364580;

    public static final int view_holder = 2131364582;

    public static final int view_idea_fold = 2131364583;

    public static final int view_indicator = 2131364584;

    public static final int view_item_mask = 2131364585;

    public static final int view_keyboard = 2131364586;

    public static final int view_line = 2131364589;

    public static final int view_lottie_bg = 2131364590;

    public static final int view_lucency = 2131364591;

    public static final int view_mask = 2131364592;

    public static final int view_pager = 2131364600;

    public static final int view_pager_img = 2131364602;

    public static final int view_pager_inspiration = 2131364603;

    public static final int view_place_holder = 2131364604;

    public static final int view_play_disable = 2131364605;

    public static final int view_pop_bg = 2131364607;

    public static final int view_reminder = 2131364608;

    public static final int view_sc_tag = 2131364610;

    public static final int view_script_content_tag = 2131364611;

    public static final int view_show_area = 2131364613;

    public static final int view_size = 2131364614;

    public static final int view_state_bg = 2131364619;

    public static final int view_status_bar = 2131364620;

    public static final int view_tip_bg = 2131364621;

    public static final int view_top = 2131364623;

    public static final int view_top_bar = 2131364624;

    public static final int view_top_bg = 2131364625;

    public static final int view_video_tag = 2131364632;

    public static final int view_voice_style_tag = 2131364633;

    public static final int visual_view = 2131364639;

    public static final int way = 2131364640;

    public static final int webview_manage = 2131364643;

    /**
     * Largest value in the class, 2131364658, which is 2844 above abg_age at 2131361814. That span
     * is wider than the number of fields declared here, which confirms the gaps noted above; the
     * margin to Integer.MAX_VALUE is 16118989.
     */
    public static final int yesOrNo = 2131364658;
}
