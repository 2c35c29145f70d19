/*
 * Declares a fixed table of named int constants as static final fields of one holder class that
 * cannot be instantiated or subclassed. Other code reads a value by naming the field, and no
 * method or mutable state exists here. Each value is a literal, so each field is a compile-time
 * constant that Java copies into any class that uses it. In the order listed, the values strictly
 * increase, so no two names share a value. That keeps them valid as distinct case labels in one
 * switch statement.
 */
package com.privatro.baselib;

/**
 * The final modifier and the private constructor at the end of the class mean no instance or
 * subclass can exist, so the fields are reached only through the class name. The '$' is a legal
 * identifier character in Java, so R$id is the exact name that source code must spell.
 */
public final class R$id {
    /**
     * Each literal is below Integer.MAX_VALUE of 2147483647, so all values are positive and fit an
     * int without overflow. Each is a constant variable, so a caller compiled against this class
     * keeps the old number after an edit here until the caller is recompiled too.
     */
    public static final int ai_box_caption = 2131361903;
    /**
     * Values are not consecutive: ai_box_caption is 2131361903 and ai_box_points is 2131361915, a
     * gap of 12. Code must therefore treat them as opaque keys, not as offsets or counts. The only
     * safe operation is comparing a value against one of these fields.
     */
    public static final int ai_box_points = 2131361915;
    public static final int ai_box_simple_points = 2131361922;
    public static final int ai_box_video_seek_bar = 2131361930;
    public static final int ai_caption_config = 2131361933;
    public static final int ai_download_failed_view = 2131361939;
    public static final int ai_load = 2131361942;
    public static final int ai_location_seek_bar = 2131361944;
    public static final int ai_no_abbreviation_box_points = 2131361953;
    public static final int ai_points = 2131361955;
    public static final int ai_size_seek_bar = 2131361957;
    public static final int ai_volume = 2131361962;
    /**
     * Short names such as all, bottom, center and left sit in the same alphabetical run as the
     * prefixed names. A name is a plain field name, so uniqueness is the only rule Java enforces.
     * Two fields with the same name would fail to compile, but two equal values would compile
     * silently.
     */
    public static final int all = 2131361965;
    public static final int bottom = 2131361994;
    public static final int btn_close_pop = 2131362011;
    public static final int btn_pressed_speak = 2131362021;
    public static final int c_add_btn = 2131362036;
    public static final int c_crop_m = 2131362045;
    public static final int c_crop_manage = 2131362046;
    public static final int c_crop_view = 2131362047;
    public static final int c_edit_view = 2131362052;
    public static final int c_hint_open_permission = 2131362060;
    public static final int c_main_view = 2131362064;
    public static final int c_top_title = 2131362090;
    public static final int c_video_view = 2131362095;
    /**
     * captureButton and cropImageView use camelCase while most neighbours use snake_case. Java
     * field names are case-sensitive, so a reference must match this spelling exactly. A
     * snake_case variant would be a different, undeclared field.
     */
    public static final int captureButton = 2131362103;
    public static final int card_data = 2131362105;
    public static final int card_script = 2131362116;
    public static final int center = 2131362164;
    public static final int chose_abbreviation = 2131362180;
    public static final int chose_no_abbreviation = 2131362182;
    public static final int cl_layout = 2131362194;
    public static final int cl_top_tip = 2131362204;
    public static final int cl_video_layout = 2131362207;
    public static final int close_dialog = 2131362219;
    public static final int container_bottom_tools = 2131362246;
    public static final int container_data = 2131362253;
    public static final int container_fast_progress = 2131362267;
    public static final int container_illegal = 2131362273;
    public static final int container_root = 2131362285;
    public static final int container_top_bar = 2131362292;
    public static final int cropImageView = 2131362318;
    public static final int crop_frame = 2131362319;
    public static final int csl_audio_cancel = 2131362326;
    public static final int cv_m = 2131362335;
    public static final int dark = 2131362337;
    public static final int decelerate = 2131362341;
    public static final int disable = 2131362360;
    public static final int et_input_question_string = 2131362432;
    public static final int et_input_report = 2131362434;
    public static final int et_order_number = 2131362437;
    public static final int et_other_message = 2131362438;
    public static final int frame_caption_config = 2131362534;
    public static final int frame_failed = 2131362538;
    public static final int frame_points = 2131362545;
    /**
     * gone, none, normal and visible are separate constants with their own distinct values. They
     * share nothing with any similarly named value elsewhere, because equality is decided by the
     * number alone, not by the name.
     */
    public static final int gone = 2131362568;
    public static final int icon = 2131362619;
    public static final int img_add = 2131362629;
    public static final int img_audio = 2131362643;
    public static final int img_audio_door = 2131362644;
    public static final int img_back = 2131362648;
    public static final int img_board_audio = 2131362653;
    public static final int img_board_frame = 2131362654;
    public static final int img_bottom_bg = 2131362656;
    public static final int img_cancel = 2131362660;
    public static final int img_close = 2131362672;
    public static final int img_crop_guide = 2131362690;
    public static final int img_detail = 2131362695;
    public static final int img_dismiss = 2131362701;
    public static final int img_edit = 2131362704;
    public static final int img_fast_state = 2131362718;
    public static final int img_finish = 2131362722;
    public static final int img_first_frame = 2131362724;
    public static final int img_guide_hand = 2131362736;
    public static final int img_history = 2131362741;
    public static final int img_icon = 2131362748;
    public static final int img_illegal_tag = 2131362751;
    public static final int img_kf_bg = 2131362757;
    public static final int img_line = 2131362767;
    public static final int img_local_picture = 2131362780;
    public static final int img_logo = 2131362783;
    public static final int img_page_close = 2131362805;
    public static final int img_pic_example = 2131362813;
    public static final int img_play = 2131362816;
    public static final int img_points_load = 2131362821;
    public static final int img_points_tag = 2131362822;
    public static final int img_pop_close = 2131362826;
    public static final int img_preview = 2131362828;
    public static final int img_prompt_copy = 2131362832;
    public static final int img_record_key = 2131362836;
    public static final int img_remind_tag = 2131362841;
    public static final int img_show = 2131362865;
    public static final int img_style_res = 2131362884;
    public static final int img_tool_bg = 2131362906;
    public static final int img_top_view = 2131362912;
    public static final int img_trumpet = 2131362914;
    /**
     * img_upload_first, img_upload_second and img_upload_third hold 2131362917, 2131362919 and
     * 2131362921, each two apart. Code that needs the three should list them by name, because
     * stepping by one from the first value would land on numbers this class does not declare.
     */
    public static final int img_upload_first = 2131362917;
    public static final int img_upload_second = 2131362919;
    public static final int img_upload_third = 2131362921;
    public static final int img_video_cover = 2131362926;
    public static final int img_video_frame = 2131362928;
    public static final int img_video_play = 2131362929;
    public static final int img_video_resume = 2131362930;
    public static final int img_vip_logo = 2131362935;
    public static final int img_voice_tag = 2131362940;
    public static final int item_container = 2131362960;
    public static final int left = 2131362991;
    public static final int light = 2131362997;
    public static final int linear_audio_behavior = 2131363006;
    public static final int linear_empty_state = 2131363026;
    public static final int linear_failed = 2131363027;
    /**
     * linear_failed, linear_failed_169 and linear_failed_916_11 are consecutive, from 2131363027
     * to 2131363029. The suffixes are part of the names and are used as they stand.
     */
    public static final int linear_failed_169 = 2131363028;
    public static final int linear_failed_916_11 = 2131363029;
    public static final int linear_frame_container = 2131363030;
    public static final int linear_save = 2131363049;
    public static final int linear_share = 2131363052;
    public static final int linear_upload_pic = 2131363059;
    public static final int ll_feedback_pop = 2131363081;
    public static final int ll_layout = 2131363088;
    public static final int ll_transfer_times = 2131363102;
    public static final int loading = 2131363108;
    public static final int lottie_comment = 2131363113;
    public static final int lottie_error = 2131363115;
    public static final int lottie_loading = 2131363124;
    public static final int lottie_remind_anim = 2131363125;
    public static final int lottie_voice_waves = 2131363133;
    public static final int main = 2131363138;
    public static final int message = 2131363173;
    public static final int month_day = 2131363181;
    public static final int net_warning_layout = 2131363236;
    public static final int none = 2131363244;
    public static final int normal = 2131363245;
    /**
     * options1, options2 and options3 run from 2131363269 to 2131363271, and optionspicker follows
     * at 2131363272. The adjacency comes from the alphabetical ordering of the names, so a loop
     * over these numbers would silently change meaning if a new name were inserted between them.
     */
    public static final int options1 = 2131363269;
    public static final int options2 = 2131363270;
    public static final int options3 = 2131363271;
    public static final int optionspicker = 2131363272;
    /**
     * page_back_btn and page_right_btn1 through page_right_btn3 occupy 2131363282 to 2131363285.
     * The numbered suffixes carry no arithmetic link that code can depend on beyond what the
     * listed literals show.
     */
    public static final int page_back_btn = 2131363282;
    public static final int page_right_btn1 = 2131363283;
    public static final int page_right_btn2 = 2131363284;
    public static final int page_right_btn3 = 2131363285;
    public static final int permission_content = 2131363300;
    public static final int permission_title = 2131363301;
    public static final int photo_view = 2131363304;
    public static final int points_bg = 2131363313;
    public static final int points_no_abbreviation_bg = 2131363314;
    public static final int pop_container = 2131363315;
    public static final int pop_title = 2131363317;
    public static final int previewView = 2131363325;
    public static final int progress_video_bar = 2131363338;
    public static final int rb_select_picture = 2131363376;
    public static final int recycler_view_caption = 2131363399;
    public static final int recycler_view_frame = 2131363403;
    public static final int recycler_view_picture = 2131363411;
    public static final int report_line = 2131363423;
    public static final int retry_network = 2131363425;
    public static final int right = 2131363433;
    public static final int rl_animation_layout = 2131363438;
    public static final int rl_top_layout = 2131363487;
    public static final int root_view = 2131363496;
    public static final int rv_crop_list = 2131363510;
    public static final int rv_feedback_list = 2131363517;
    public static final int scroll_hor_view = 2131363571;
    public static final int scroll_view = 2131363574;
    public static final int seek_bar = 2131363590;
    public static final int small_video_play_control = 2131363635;
    public static final int space = 2131363644;
    public static final int start_play = 2131363664;
    public static final int status_btn = 2131363668;
    public static final int stop_video_icon = 2131363671;
    public static final int string_network_hint = 2131363673;
    /**
     * textView and textView2 are two independent fields, 2131363725 and 2131363726. The trailing
     * digit is only part of the name, so a reference to one can never match the other.
     */
    public static final int textView = 2131363725;
    public static final int textView2 = 2131363726;
    public static final int texture_view = 2131363736;
    public static final int thumb = 2131363772;
    public static final int title = 2131363775;
    public static final int top = 2131363783;
    public static final int translate = 2131363802;
    public static final int tv_abbreviation_content = 2131363807;
    public static final int tv_abbreviation_title = 2131363809;
    public static final int tv_active_vip = 2131363812;
    public static final int tv_after_moment = 2131363825;
    public static final int tv_all_times = 2131363843;
    public static final int tv_bgm_duration = 2131363865;
    public static final int tv_born_content = 2131363873;
    public static final int tv_bottom = 2131363884;
    public static final int tv_btn = 2131363889;
    public static final int tv_cancel = 2131363893;
    public static final int tv_caption_correct = 2131363896;
    public static final int tv_chose_finish = 2131363927;
    public static final int tv_click_check = 2131363934;
    public static final int tv_close_title = 2131363939;
    public static final int tv_confirm = 2131363945;
    public static final int tv_content = 2131363948;
    /**
     * tv_content, tv_content1, tv_content2 and tv_content3 hold four distinct consecutive values
     * from 2131363948 to 2131363951. Each must be referenced separately; tv_content is not a base
     * from which the others derive.
     */
    public static final int tv_content1 = 2131363949;
    public static final int tv_content2 = 2131363950;
    public static final int tv_content3 = 2131363951;
    public static final int tv_correct = 2131363955;
    public static final int tv_correct_restore = 2131363960;
    public static final int tv_correct_select = 2131363961;
    public static final int tv_current_play_time = 2131363973;
    public static final int tv_delete = 2131363984;
    public static final int tv_dialog_msg = 2131363990;
    public static final int tv_download_failed = 2131363997;
    public static final int tv_example_tip = 2131364022;
    public static final int tv_failed_msg = 2131364028;
    public static final int tv_finger_state = 2131364035;
    public static final int tv_func_left_count = 2131364052;
    public static final int tv_func_use_count = 2131364056;
    public static final int tv_go_comment = 2131364063;
    public static final int tv_hint = 2131364083;
    public static final int tv_how_to_choice = 2131364089;
    public static final int tv_illegal_content = 2131364094;
    public static final int tv_illegal_words = 2131364098;
    public static final int tv_input_tip = 2131364107;
    public static final int tv_load_msg = 2131364138;
    public static final int tv_make_same = 2131364150;
    public static final int tv_no_abbreviation_content = 2131364198;
    public static final int tv_no_abbreviation_title = 2131364199;
    public static final int tv_ok = 2131364208;
    public static final int tv_page_title = 2131364216;
    public static final int tv_permission_name = 2131364224;
    public static final int tv_permission_remind = 2131364225;
    public static final int tv_points_count = 2131364241;
    public static final int tv_pop_correct = 2131364247;
    public static final int tv_pop_reminder = 2131364248;
    public static final int tv_pop_report_title = 2131364249;
    public static final int tv_pop_title = 2131364251;
    public static final int tv_press_speak = 2131364253;
    public static final int tv_prompt_content = 2131364266;
    public static final int tv_protocol_agree = 2131364270;
    public static final int tv_protocol_desc = 2131364271;
    public static final int tv_protocol_disagree = 2131364272;
    public static final int tv_radio_text = 2131364279;
    public static final int tv_remind_cancel = 2131364293;
    public static final int tv_remind_correct = 2131364295;
    public static final int tv_remind_msg = 2131364298;
    public static final int tv_remind_title = 2131364299;
    public static final int tv_report = 2131364305;
    public static final int tv_report_submit = 2131364306;
    public static final int tv_restore_msg = 2131364308;
    public static final int tv_restore_remind = 2131364309;
    public static final int tv_retry = 2131364311;
    public static final int tv_robot_load_msg = 2131364317;
    public static final int tv_script_content = 2131364323;
    public static final int tv_select_current = 2131364328;
    public static final int tv_special_info = 2131364348;
    public static final int tv_style_name = 2131364360;
    public static final int tv_submit = 2131364364;
    public static final int tv_sure = 2131364368;
    public static final int tv_sure_bind_phone_number = 2131364369;
    public static final int tv_sure_btn = 2131364370;
    public static final int tv_tab = 2131364377;
    public static final int tv_tab_title = 2131364379;
    public static final int tv_teach_find_order = 2131364383;
    public static final int tv_title = 2131364398;
    public static final int tv_toast_str = 2131364401;
    public static final int tv_tool_bar_title = 2131364402;
    public static final int tv_tool_copy = 2131364403;
    public static final int tv_tool_delete = 2131364404;
    public static final int tv_tool_report = 2131364405;
    /**
     * Here the name tv_total_numer is the exact field name, and references must spell it the same
     * way. Renaming it breaks every source reference, and callers compiled earlier still hold the
     * inlined number 2131364411.
     */
    public static final int tv_total_numer = 2131364411;
    public static final int tv_total_play_time = 2131364413;
    public static final int tv_total_times = 2131364414;
    public static final int tv_upload_pic = 2131364424;
    public static final int tv_use_btn = 2131364429;
    public static final int tv_video_progress = 2131364449;
    public static final int tv_video_title = 2131364454;
    public static final int tv_web_title = 2131364474;
    public static final int tv_wx_order = 2131364481;
    public static final int tv_zfb_order = 2131364484;
    public static final int uniform = 2131364494;
    /**
     * The declared value 2131364501 is strictly between uniform at 2131364494 and v_choose at
     * 2131364505, so the ascending order still holds here.
     */
    public static final int v1 = 2131364501;
    public static final int v_choose = 2131364505;
    public static final int video_auto_view = 2131364528;
    public static final int video_control_view = 2131364531;
    public static final int video_view = 2131364544;
    public static final int view_audio_holder = 2131364549;
    public static final int view_background = 2131364551;
    public static final int view_board_audio_bg = 2131364554;
    public static final int view_bottom_bg = 2131364556;
    public static final int view_check_abbreviation_item = 2131364560;
    public static final int view_check_no_abbreviation_item = 2131364562;
    public static final int view_click = 2131364564;
    public static final int view_click_check = 2131364565;
    public static final int view_disable_click = 2131364573;
    public static final int view_edit_bg = 2131364576;
    public static final int view_header_view = 2131364581;
    public static final int view_left_line = 2131364588;
    public static final int view_mask = 2131364592;
    public static final int view_mid_bg = 2131364593;
    public static final int view_place_holder = 2131364604;
    public static final int view_pop_bg = 2131364607;
    public static final int view_right_line = 2131364609;
    public static final int view_split_line = 2131364618;
    public static final int view_status_bar = 2131364620;
    public static final int view_top_bg = 2131364625;
    public static final int view_wave_mask = 2131364636;
    public static final int visible = 2131364637;
    public static final int web_protocol = 2131364641;
    public static final int web_view = 2131364642;
    public static final int year_month = 2131364656;
    /**
     * This is the largest value, 2131364657, leaving 16118990 below Integer.MAX_VALUE. From the
     * first value, 2131361903, the span is 2754. Across 302 fields that span means subtracting the
     * first value cannot give a dense index for a 302-slot array. A new field can keep the
     * ascending order only by taking an unused number in its alphabetical slot.
     */
    public static final int year_month_day = 2131364657;

    /**
     * Private and empty, this constructor blocks creation from outside the class. It is the only
     * constructor, so the compiler adds no public default one. Nothing else inside the class calls
     * it either.
     */
    private R$id() {}
}
