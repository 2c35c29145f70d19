/*
 * Gives each drawable resource of the app a public int constant, so code can pass these IDs to
 * Android resource lookups instead of naming the drawable files. Every field is a compile-time
 * constant, and the only constructor is private, so the class holds no state and never has
 * instances. The values rise strictly from the top of the list to the bottom, in step with the
 * alphabetical order of the field names, and each value shares the high half 0x7f08. Framework
 * calls such as getDrawable or setBackgroundResource take one of these constants and resolve it to
 * the drawable at run time.
 */
package com.privatro.metasearchaichat;

/**
 * All fields are static final ints with constant initializers, so the Java compiler copies their
 * values straight into every class that reads them. If a value here changes, each class that uses
 * it must be recompiled, or it will keep the old number.
 */
public final class R$drawable {
    /**
     * Each ID follows the standard Android layout 0xPPTTEEEE: a package byte of 0x7f, a type byte
     * of 0x08, and a 16-bit entry index. Here the entry is 0x00be, which is 190, the lowest in the
     * list. The whole value is 0x7f080000 (2130706432 + 524288 = 2131230720) plus 190, so
     * 2131230910 in decimal, which is the number a log would print.
     */
    public static final int drawable_circle_placeholder = 0x7f0800be;

    /**
     * The jump from entry 0x00be to 0x0122 shows that the entries are not consecutive. An ID can't
     * be found by adding one to its neighbour, so always use the named constant.
     */
    public static final int gradient_bottom_change_picture = 0x7f080122;

    public static final int gradient_tools_chose = 0x7f080124;

    public static final int history_sign_bg = 0x7f080125;

    /**
     * No two fields share a value. Because the list rises strictly, a duplicate would show up as a
     * value that is not greater than the one above it.
     */
    public static final int layer_board_frame_selected = 0x7f08013c;

    public static final int layer_cb_had_question_list = 0x7f08013d;

    public static final int layer_cb_not_remind_next_time_list = 0x7f08013e;

    public static final int layer_guide_load_progress_bar = 0x7f08013f;

    public static final int layer_home_input_bg = 0x7f080144;

    public static final int layer_rb_reason_list = 0x7f080145;

    public static final int layer_rb_reason_list_v3 = 0x7f080147;

    public static final int layer_trailer_board_frame_selected = 0x7f080148;

    public static final int layer_video_born_progress_bar = 0x7f080149;

    /**
     * The step from 0x0149 to 0x01d3 skips 138 entry slots, another sign that nearness in this
     * list says nothing about arithmetic closeness.
     */
    public static final int ripple_bg = 0x7f0801d3;

    public static final int selector_abbreviation_protocol_checked = 0x7f0801d4;

    public static final int selector_ai_change_pressed = 0x7f0801d6;

    public static final int selector_ai_chat_assistant_top_btn_bg = 0x7f0801d7;

    public static final int selector_ai_video_idea_item_bg = 0x7f0801da;

    public static final int selector_application_reason_button = 0x7f0801db;

    public static final int selector_bgm_voice_pressed = 0x7f0801dc;

    public static final int selector_board_frame_checked = 0x7f0801dd;

    public static final int selector_born_video_enabled_8dp = 0x7f0801e1;

    public static final int selector_born_video_enabled_gold_16dp = 0x7f0801e2;

    public static final int selector_born_video_enabled_gold_8dp = 0x7f0801e3;

    public static final int selector_change_board_action_btn_bg = 0x7f0801e5;

    public static final int selector_change_board_edit_btn_bg = 0x7f0801e6;

    public static final int selector_change_video_frame_pressed = 0x7f0801e9;

    public static final int selector_chat_func_bg = 0x7f0801ea;

    public static final int selector_chat_remind_question_bg = 0x7f0801eb;

    public static final int selector_db_chat_module_icon_foreground = 0x7f0801ec;

    public static final int selector_draw_picture_relevance_top_pic = 0x7f0801ee;

    public static final int selector_drawing_list_checked = 0x7f0801ef;

    public static final int selector_ds_chat_question_bg = 0x7f0801f0;

    public static final int selector_explore_item_click_foreground = 0x7f0801f1;

    public static final int selector_goods_checked = 0x7f0801f3;

    public static final int selector_guide_question_checked = 0x7f0801f5;

    public static final int selector_had_question = 0x7f0801f6;

    public static final int selector_limit_pay_enabled_8dp = 0x7f0801fe;

    /**
     * The next field moves from entry 0x01ff to 0x0200. This is only a carry inside the 16-bit
     * entry index, and the type byte stays 0x08 in both.
     */
    public static final int selector_login_btn_enable = 0x7f0801ff;

    public static final int selector_login_protocol_checked = 0x7f080200;

    /**
     * The variants that follow differ only by suffix, yet they are separate entries (0x0208,
     * 0x0209, 0x020a, 0x020b, 0x020c). Picking one at run time means picking which constant to
     * pass, since no rule maps one value to another.
     */
    public static final int selector_new_goods_checked = 0x7f080208;

    public static final int selector_new_goods_checked_test_v2 = 0x7f080209;

    public static final int selector_new_goods_checked_v2 = 0x7f08020a;

    public static final int selector_new_goods_checked_v2_test_b = 0x7f08020b;

    public static final int selector_new_goods_checked_v3 = 0x7f08020c;

    public static final int selector_personal_center_server_btn_bg = 0x7f08020e;

    public static final int selector_personal_center_setting_btn_bg = 0x7f08020f;

    public static final int selector_personal_center_top_btn_bg = 0x7f080210;

    public static final int selector_points_goods_checked = 0x7f080213;

    public static final int selector_rb_sex_man_checked = 0x7f080217;

    public static final int selector_renewal_reason_checked_22dp = 0x7f080219;

    public static final int selector_script_answer_action_btn_bg = 0x7f08021a;

    public static final int selector_script_answer_config_btn_bg = 0x7f08021b;

    public static final int selector_select_mood_checked = 0x7f08021c;

    public static final int selector_setting_back_btn_bg = 0x7f08021d;

    public static final int selector_setting_item_click_bg = 0x7f08021e;

    public static final int selector_trailer_board_frame_checked = 0x7f080221;

    public static final int selector_video_history_tool_btn_bg = 0x7f080225;

    public static final int selector_vip_pay_v2_tab = 0x7f080227;

    public static final int selector_vip_sub_pay_protocol_checked = 0x7f080228;

    public static final int selector_voice_cb_try_listen_checked = 0x7f080229;

    /**
     * None of these values is 0, because each one carries 0x7f in its top byte. Android uses 0
     * (Resources.ID_NULL) to mean no resource, so any field here can always be told apart from
     * that case.
     */
    public static final int shape_121212_16dp = 0x7f08022d;

    public static final int shape_bottom_corner_bg_white = 0x7f08023b;

    public static final int shape_br_corner_solid_trans_8dp = 0x7f08023c;

    public static final int shape_chat_mode_select = 0x7f08023d;

    public static final int shape_corner_2b2b2b_solid_16dp = 0x7f08024d;

    public static final int shape_corner_blue_gradient_20dp = 0x7f080264;

    public static final int shape_corner_blue_solid_stroke_14dp = 0x7f080265;

    public static final int shape_corner_gradient_21dp = 0x7f080271;

    public static final int shape_corner_gradient_black_hor_12dp = 0x7f080276;

    public static final int shape_corner_gradient_gold_vertical_line = 0x7f08027e;

    public static final int shape_corner_gradient_hor_orange_24dp = 0x7f080280;

    public static final int shape_corner_solid_121212_16dp = 0x7f080289;

    public static final int shape_corner_solid_20dp_size_16dp = 0x7f080292;

    public static final int shape_corner_solid_21dp = 0x7f080293;

    public static final int shape_corner_solid_2b2b2b_16dp = 0x7f080298;

    public static final int shape_corner_solid_2e2e2e_16dp = 0x7f08029a;

    /**
     * The top byte 0x7f has its sign bit clear, so every value is below Integer.MAX_VALUE
     * (0x7fffffff) and positive. Comparing or sorting them as signed ints therefore gives the same
     * order as their hex form.
     */
    public static final int shape_corner_solid_79_stroke_10dp_1dp = 0x7f0802aa;

    public static final int shape_corner_solid_79_stroke_14dp_2dp = 0x7f0802ab;

    public static final int shape_corner_solid_black_2dp = 0x7f0802ad;

    public static final int shape_corner_solid_black_3dp = 0x7f0802ae;

    public static final int shape_corner_solid_blue_purple_14dp = 0x7f0802b0;

    public static final int shape_corner_solid_blue_stroke_10dp_1dp = 0x7f0802b1;

    public static final int shape_corner_solid_blue_stroke_14dp_2dp = 0x7f0802b2;

    public static final int shape_corner_solid_brown_3dp = 0x7f0802b3;

    public static final int shape_corner_solid_f5f6f7_21dp = 0x7f0802b7;

    public static final int shape_corner_solid_gradient_gold_16dp = 0x7f0802ba;

    public static final int shape_corner_solid_gradient_gold_30dp = 0x7f0802bb;

    public static final int shape_corner_solid_gradient_gold_8dp = 0x7f0802bc;

    public static final int shape_corner_solid_gray_16dp = 0x7f0802bd;

    public static final int shape_corner_solid_gray_21dp = 0x7f0802be;

    public static final int shape_corner_solid_gray_2dp = 0x7f0802c0;

    public static final int shape_corner_solid_gray_8dp = 0x7f0802c1;

    public static final int shape_corner_solid_green_stroke_10dp_1dp = 0x7f0802c3;

    public static final int shape_corner_solid_green_stroke_14dp_2dp = 0x7f0802c4;

    public static final int shape_corner_solid_red_stroke_10dp_1dp = 0x7f0802c5;

    public static final int shape_corner_solid_red_stroke_14dp_2dp = 0x7f0802c6;

    public static final int shape_corner_solid_stroke_21dp = 0x7f0802cb;

    public static final int shape_corner_solid_stroke_4dp = 0x7f0802cc;

    public static final int shape_corner_solid_stroke_6dp = 0x7f0802ce;

    public static final int shape_corner_solid_stroke_8dp = 0x7f0802d0;

    public static final int shape_corner_solid_stroke_black_10dp = 0x7f0802d2;

    public static final int shape_corner_solid_stroke_blue_10dp = 0x7f0802d3;

    public static final int shape_corner_solid_stroke_gray_8dp = 0x7f0802d4;

    public static final int shape_corner_solid_stroke_purple_8dp = 0x7f0802d7;

    public static final int shape_corner_solid_trans_black_2dp = 0x7f0802db;

    public static final int shape_corner_stroke_16dp_selected = 0x7f0802e4;

    public static final int shape_corner_stroke_16dp_unselected = 0x7f0802e5;

    public static final int shape_corner_stroke_22dp = 0x7f0802e6;

    public static final int shape_corner_stroke_chat_func = 0x7f0802e8;

    public static final int shape_corner_stroke_gray_0_5dp = 0x7f0802e9;

    public static final int shape_dashed_line = 0x7f0802ef;

    public static final int shape_deep_tools_tab_selected_bg = 0x7f0802f0;

    public static final int shape_deep_tools_tab_unselected_bg = 0x7f0802f1;

    public static final int shape_explore_item_no_select_bg = 0x7f0802f5;

    public static final int shape_explore_item_select_bg = 0x7f0802f6;

    public static final int shape_pay_type_bg = 0x7f080300;

    public static final int shape_renewal_solid_corner_stroke_6dp = 0x7f080303;

    public static final int shape_round_5b88fe = 0x7f080304;

    public static final int shape_stroke_corner_solid_white_gray_4dp = 0x7f080326;

    public static final int shape_tab_indicator = 0x7f08032c;

    public static final int shape_test_b_1150_tab_checked = 0x7f08032e;

    public static final int shape_tlr_br_corner_gradient_6dp = 0x7f08032f;

    public static final int shape_tlr_corner_solid_10dp = 0x7f080330;

    public static final int shape_tlr_corner_solid_4dp = 0x7f080335;

    public static final int shape_tools_edit_right_bg = 0x7f080336;

    public static final int shape_trans_to_black_gradient = 0x7f08033b;

    public static final int shape_vip_perm_page_top_gradient_green = 0x7f08033d;

    public static final int shape_vip_top_bg = 0x7f08033e;

    /**
     * The solid_ group begins at entry 0x033f, right after shape_vip_top_bg at 0x033e. The
     * ascending values carry straight across the change of name prefix.
     */
    public static final int solid_bottom_round10_gradient_0_to_76_000000 = 0x7f08033f;

    public static final int solid_bottom_round8_b3000000 = 0x7f080340;

    public static final int solid_chat_left_bg = 0x7f080341;

    public static final int solid_chat_right_bg = 0x7f080342;

    public static final int solid_draw_right_bg = 0x7f080343;

    public static final int solid_left_bottom_round17_e8e8e8 = 0x7f080347;

    public static final int solid_left_top_round17_dadada = 0x7f080348;

    public static final int solid_right_bottom_round17_dadada = 0x7f080349;

    public static final int solid_right_top_round17_e8e8e8 = 0x7f08034a;

    public static final int solid_round10_2b2b2b = 0x7f08034b;

    public static final int solid_round10_f5f5f5 = 0x7f08034e;

    public static final int solid_round10_f5f6f7 = 0x7f08034f;

    public static final int solid_round11_4d000000 = 0x7f080350;

    public static final int solid_round12_334e84 = 0x7f080352;

    public static final int solid_round12_5b4087 = 0x7f080354;

    public static final int solid_round12_885732 = 0x7f080355;

    public static final int solid_round12_defef7 = 0x7f080356;

    public static final int solid_round12_edf3ff = 0x7f080357;

    public static final int solid_round12_f5f6f7 = 0x7f080358;

    public static final int solid_round12_feebe7 = 0x7f080359;

    public static final int solid_round12_fef6e6 = 0x7f08035a;

    public static final int solid_round13_ced4fd = 0x7f08035c;

    public static final int solid_round13_dbe9fd = 0x7f08035d;

    public static final int solid_round13_dee4fd = 0x7f08035e;

    public static final int solid_round14_272727 = 0x7f080360;

    public static final int solid_round14_dbe5ff = 0x7f080362;

    public static final int solid_round14_f5f6f7 = 0x7f080364;

    public static final int solid_round14_white = 0x7f080365;

    public static final int solid_round15_d2d2d2 = 0x7f080366;

    public static final int solid_round15_f6f8ff = 0x7f080367;

    public static final int solid_round16_191a22 = 0x7f080368;

    public static final int solid_round16_f5f6f7 = 0x7f08036a;

    public static final int solid_round16_white = 0x7f08036b;

    public static final int solid_round17_eaecfc = 0x7f08036c;

    public static final int solid_round18_38325f = 0x7f08036d;

    public static final int solid_round18_eff2fc = 0x7f08036e;

    public static final int solid_round18_f5f5f5 = 0x7f08036f;

    public static final int solid_round18_white = 0x7f080370;

    public static final int solid_round20_f6f8ff = 0x7f080371;

    public static final int solid_round21_200aff = 0x7f080372;

    public static final int solid_round21_484848 = 0x7f080376;

    public static final int solid_round21_4d41ba = 0x7f080377;

    public static final int solid_round21_6d7aff = 0x7f080379;

    public static final int solid_round21_7161ff = 0x7f08037a;

    public static final int solid_round21_776bff = 0x7f08037c;

    public static final int solid_round21_b7b7b7 = 0x7f08037d;

    public static final int solid_round21_f3fbfe = 0x7f08037e;

    public static final int solid_round22_1d1d1d = 0x7f080380;

    public static final int solid_round22_333333 = 0x7f080381;

    public static final int solid_round22_b02727 = 0x7f080384;

    public static final int solid_round22_f5f5f5 = 0x7f080385;

    public static final int solid_round22_f5f6f7 = 0x7f080386;

    /**
     * This field comes after the solid_round22 entries because the names sort one character at a
     * time: "round2" is less than "round4". Number-like parts of a name do not sort by numeric
     * value, so round4 follows round22 in both name and value.
     */
    public static final int solid_round4_5b88fe = 0x7f080389;

    public static final int solid_round4_82a5ff = 0x7f08038a;

    public static final int solid_round4_f3f3f3 = 0x7f08038b;

    public static final int solid_round6_f7f7f7 = 0x7f08038c;

    public static final int solid_round7_f5f6f7 = 0x7f08038d;

    public static final int solid_round8_1a394749 = 0x7f08038f;

    public static final int solid_round8_1a57b666 = 0x7f080390;

    public static final int solid_round8_1a626262 = 0x7f080391;

    public static final int solid_round8_29394749 = 0x7f080393;

    public static final int solid_round8_34343a = 0x7f080394;

    public static final int solid_round8_3f3f3f = 0x7f080395;

    public static final int solid_round8_414441 = 0x7f080396;

    public static final int solid_round8_60_000000 = 0x7f080397;

    public static final int solid_round8_725eff = 0x7f080398;

    public static final int solid_round8_949494 = 0x7f080399;

    public static final int solid_round8_e3e3e3 = 0x7f08039a;

    public static final int solid_round8_e4e4e4 = 0x7f08039b;

    public static final int solid_round8_e5eee7 = 0x7f08039c;

    public static final int solid_round8_e6e6e7 = 0x7f08039d;

    public static final int solid_round8_e7e7e7 = 0x7f08039e;

    public static final int solid_round8_f3f3f3 = 0x7f08039f;

    public static final int solid_round8_f3f4f9 = 0x7f0803a0;

    public static final int solid_round8_f5f5f5 = 0x7f0803a1;

    public static final int solid_round8_white = 0x7f0803a2;

    public static final int solid_top_round16_121212 = 0x7f0803a7;

    public static final int solid_top_round8_80000000 = 0x7f0803a8;

    /**
     * state_background (0x03a9) and the stroke field below it (0x03aa) are adjacent entries. Even
     * so, adjacency holds only for this pair and can't be counted on elsewhere.
     */
    public static final int state_background = 0x7f0803a9;

    public static final int stroke_0_5_round18_black = 0x7f0803aa;

    /**
     * This is the highest value in the list, 0x7f0803b2, or 2131230720 + 946 = 2131231666 in
     * decimal. Its entry index of 946 uses only a small part of the 16-bit range, which goes up to
     * 0xffff (65535).
     */
    public static final int video_linggan_edit_focus = 0x7f0803b2;

    /**
     * The private constructor stops any code outside this class from calling new. The class has no
     * instance members or mutable static state, so nothing needs setting up.
     */
    private R$drawable() {
    }
}
