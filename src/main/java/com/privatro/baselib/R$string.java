/*
 * Maps named text entries to fixed int identifiers that code uses in place of raw numbers. The
 * class is a flat set of independent static final ints with no methods or state, so nothing
 * depends on call order. Values rise strictly with the field names' sort order, so all of them are
 * distinct. They all fall above every R$layout value and below every R$style value, so a string
 * constant cannot be mistaken for either by value alone.
 */
package com.privatro.baselib;

/**
 * Every field is a compile-time constant that Java copies into each class reading it, so changing
 * one value needs those readers to be rebuilt as well; the same property lets these fields serve
 * as switch case labels.
 */
public final class R$string {
    /**
     * Neighbouring values are not consecutive: app_name_auto_pay is 2131951650 and ar_app_name is
     * 2131951652, so adding 1 to an identifier does not yield the next declared string.
     */
    public static final int app_name_auto_pay = 2131951650;
    public static final int ar_app_name = 2131951652;
    /**
     * The format_ prefix covers 22 entries, from 2131951782 to 2131951833, with gaps inside the
     * run, for example from 2131951790 to 2131951797.
     */
    public static final int format_current_char_total_video_duration = 2131951782;
    public static final int format_current_num_page = 2131951783;
    public static final int format_img_translate_result_lang = 2131951790;
    public static final int format_lottie_name_anim_json = 2131951797;
    public static final int format_lottie_name_images_assets_folder = 2131951798;
    public static final int format_mobo_cheap_num_price = 2131951800;
    public static final int format_mobo_count_down_h_m_s = 2131951801;
    public static final int format_mobo_cycle_card_type = 2131951803;
    public static final int format_mobo_input_num_3000_limit = 2131951804;
    public static final int format_mobo_input_num_limit = 2131951805;
    public static final int format_mobo_left_count = 2131951806;
    public static final int format_mobo_left_price = 2131951807;
    public static final int format_mobo_left_str_right = 2131951808;
    public static final int format_mobo_money_num_be_4ever_vip = 2131951809;
    public static final int format_mobo_num_price_percent = 2131951810;
    public static final int format_mobo_num_yuan_per_month = 2131951811;
    public static final int format_mobo_pop_correct_num_pay = 2131951812;
    public static final int format_mobo_price_tag_left_price = 2131951813;
    public static final int format_mobo_tk_photo_count = 2131951814;
    public static final int format_pay_num_yuan_be_vip = 2131951825;
    public static final int format_raw_path = 2131951828;
    public static final int format_rmb_num = 2131951833;
    /**
     * After format_rmb_num at 2131951833 the next value is string_add_child_grade at 2131952076, a
     * jump of 243, which shows how wide the unused spans between declared identifiers can be.
     */
    public static final int string_add_child_grade = 2131952076;
    public static final int string_add_del_this = 2131952077;
    public static final int string_add_dissmiss = 2131952078;
    public static final int string_add_same_grade = 2131952079;
    public static final int string_agree = 2131952080;
    public static final int string_ai_drawing_content = 2131952088;
    public static final int string_ai_drawing_title = 2131952089;
    public static final int string_ai_make_hint = 2131952093;
    public static final int string_ai_tips = 2131952099;
    /**
     * The six string_bind_phone_vip entries occupy 2131952113 through 2131952118 without a gap.
     */
    public static final int string_bind_phone_vip = 2131952113;
    public static final int string_bind_phone_vip_bind_phone_tip = 2131952114;
    public static final int string_bind_phone_vip_input_hint = 2131952115;
    public static final int string_bind_phone_vip_input_order_number = 2131952116;
    public static final int string_bind_phone_vip_teach_find_order = 2131952117;
    public static final int string_bind_phone_vip_tip = 2131952118;
    public static final int string_cancel = 2131952127;
    public static final int string_chat_edit_hint = 2131952136;
    public static final int string_chat_warn = 2131952140;
    public static final int string_chose_drawing_size = 2131952144;
    public static final int string_chose_drawing_style = 2131952145;
    public static final int string_clear_history = 2131952148;
    public static final int string_disagree = 2131952167;
    public static final int string_drawing_edit_hint = 2131952171;
    public static final int string_drawing_edit_logo_hint = 2131952172;
    public static final int string_drawing_edit_test_hint = 2131952173;
    public static final int string_feedback_submit = 2131952182;
    public static final int string_feedback_title = 2131952183;
    public static final int string_finish = 2131952186;
    /**
     * string_illegal_report_desc at 2131952220 follows string_finish at 2131952186, a gap of 34,
     * again showing that only the relative order, not the spacing, follows the names.
     */
    public static final int string_illegal_report_desc = 2131952220;
    public static final int string_introduce = 2131952222;
    public static final int string_join_vip_need_read_and_agree_protocol_v2 = 2131952223;
    public static final int string_login_read_protocol = 2131952226;
    public static final int string_long_press_speak = 2131952227;
    /**
     * The four string_man_ai_drawing_inspiration entries hold consecutive values 2131952234 to
     * 2131952237, and the woman set at 2131952439 to 2131952442 does the same; an index added to
     * the first value lands on the right entry only while that run stays unbroken, and nothing in
     * this class enforces that.
     */
    public static final int string_man_ai_drawing_inspiration1 = 2131952234;
    public static final int string_man_ai_drawing_inspiration2 = 2131952235;
    public static final int string_man_ai_drawing_inspiration3 = 2131952236;
    public static final int string_man_ai_drawing_inspiration4 = 2131952237;
    public static final int string_manage = 2131952238;
    public static final int string_mobo_365_rotate_request_comment = 2131952239;
    public static final int string_mobo_active_regular_vip = 2131952240;
    public static final int string_mobo_active_vip = 2131952241;
    /**
     * From string_mobo_after_moment at 2131952243 through string_mobo_delete at 2131952255 the
     * values run without a gap, 13 entries in a row, the longest such run in this class.
     */
    public static final int string_mobo_after_moment = 2131952243;
    public static final int string_mobo_agree = 2131952244;
    public static final int string_mobo_album = 2131952245;
    public static final int string_mobo_ali_pay = 2131952246;
    public static final int string_mobo_auto_check = 2131952247;
    public static final int string_mobo_clear_ads = 2131952248;
    public static final int string_mobo_clear_all_history = 2131952249;
    public static final int string_mobo_comment_receive_for_free = 2131952250;
    public static final int string_mobo_continue = 2131952251;
    public static final int string_mobo_copy = 2131952252;
    public static final int string_mobo_correct = 2131952253;
    public static final int string_mobo_correct_select = 2131952254;
    public static final int string_mobo_delete = 2131952255;
    /**
     * Right after that run, string_mobo_delete at 2131952255 is followed by string_mobo_disagree
     * at 2131952257, so a sequence that looks continuous can end without any sign in the names.
     */
    public static final int string_mobo_disagree = 2131952257;
    public static final int string_mobo_favor = 2131952258;
    public static final int string_mobo_five_star_for_unlocking_gift = 2131952259;
    public static final int string_mobo_history_result = 2131952261;
    public static final int string_mobo_huawei_try_vip_num_35_weekly = 2131952262;
    public static final int string_mobo_input_translate = 2131952264;
    public static final int string_mobo_know_that = 2131952266;
    public static final int string_mobo_own_channel = 2131952272;
    public static final int string_mobo_pay_for_it_after = 2131952273;
    public static final int string_mobo_personal_center = 2131952274;
    public static final int string_mobo_phone_login = 2131952275;
    public static final int string_mobo_picture = 2131952276;
    public static final int string_mobo_pls_select_picture = 2131952277;
    public static final int string_mobo_pressed_speak = 2131952278;
    public static final int string_mobo_regular_vip_num_45_weekly = 2131952280;
    public static final int string_mobo_release_cancel = 2131952281;
    public static final int string_mobo_release_quiz = 2131952282;
    public static final int string_mobo_report = 2131952284;
    public static final int string_mobo_save = 2131952285;
    public static final int string_mobo_text = 2131952289;
    public static final int string_mobo_tk_photo = 2131952291;
    public static final int string_mobo_tk_photo_translate = 2131952292;
    public static final int string_mobo_translate = 2131952293;
    public static final int string_mobo_translate_count_over = 2131952294;
    public static final int string_mobo_translate_failed_retry = 2131952295;
    public static final int string_mobo_try_vip_num_45_weekly = 2131952297;
    public static final int string_mobo_try_vip_price_0_99 = 2131952298;
    public static final int string_mobo_txt_translate = 2131952299;
    public static final int string_mobo_usual_language = 2131952302;
    public static final int string_mobo_voice = 2131952306;
    public static final int string_mobo_voice_translate = 2131952307;
    public static final int string_mobo_wechat_pay = 2131952308;
    public static final int string_money_tag = 2131952309;
    public static final int string_network_hint = 2131952319;
    public static final int string_not_remind_again = 2131952325;
    public static final int string_privacy_protocol_char = 2131952340;
    public static final int string_prompt = 2131952341;
    /**
     * The three permission request entries sit at 2131952352, 2131952353 and 2131952354; each is
     * its own constant, so code must choose among them by name rather than by position.
     */
    public static final int string_request_album_read_permission = 2131952352;
    public static final int string_request_album_read_permission_v2 = 2131952353;
    public static final int string_request_album_video_read_permission = 2131952354;
    public static final int string_retry = 2131952361;
    public static final int string_save = 2131952362;
    public static final int string_share = 2131952366;
    public static final int string_subscribe_join_vip = 2131952377;
    public static final int string_subscribe_protocol_char = 2131952378;
    public static final int string_tip_city = 2131952383;
    public static final int string_tip_province = 2131952384;
    /**
     * The string_tjyc_ entries, at 2131952388 to 2131952392, are placed by name order between
     * string_tip_province at 2131952384 and string_tools_hint at 2131952396, not next to the
     * similarly named string_mobo_ entries.
     */
    public static final int string_tjyc_correct_select = 2131952388;
    public static final int string_tjyc_huawei_try_vip_num_35_weekly = 2131952389;
    public static final int string_tjyc_pls_select_picture = 2131952390;
    public static final int string_tjyc_regular_vip_num_45_weekly = 2131952391;
    public static final int string_tjyc_try_vip_num_35_weekly = 2131952392;
    public static final int string_tools_hint = 2131952396;
    /**
     * string_tools_hint is 2131952396 and string_tools_mainbody is 2131952398, so even entries
     * that share a prefix can skip a value between them.
     */
    public static final int string_tools_mainbody = 2131952398;
    public static final int string_tools_mainbody_edit = 2131952399;
    public static final int string_tools_title = 2131952400;
    public static final int string_transfert_to_phone = 2131952401;
    public static final int string_transfert_to_total_number = 2131952402;
    public static final int string_user_protocol_char = 2131952418;
    public static final int string_video_fail_reason = 2131952423;
    public static final int string_video_script_abbreviation = 2131952427;
    public static final int string_video_script_no_abbreviation = 2131952428;
    public static final int string_vip_pay_protocol_char = 2131952434;
    public static final int string_vip_protocol_char = 2131952435;
    public static final int string_woman_ai_drawing_inspiration1 = 2131952439;
    public static final int string_woman_ai_drawing_inspiration2 = 2131952440;
    public static final int string_woman_ai_drawing_inspiration3 = 2131952441;
    public static final int string_woman_ai_drawing_inspiration4 = 2131952442;
    public static final int string_yczj_pls_select_picture = 2131952445;
    /**
     * string_zero_sub_pay_desc at 2131952446 is the largest string value and closes the ascending
     * sequence.
     */
    public static final int string_zero_sub_pay_desc = 2131952446;

    /**
     * The private constructor prevents instances, since every member is a static constant.
     */
    private R$string() {
    }
}
