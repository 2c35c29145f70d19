/*
 * Holds one int constant per drawable name, to be passed to Android resource methods such as
 * Resources.getDrawable or View.setBackgroundResource in place of the drawable itself. The class
 * has no state and no behavior: every member is a static final int, and the private constructor
 * stops instances from being made. The values are distinct and rise strictly in declaration order,
 * from 2131230842 to 2131231659, with gaps where no constant here holds a number. Each name maps
 * to exactly one value, so reading one is a plain field access with no call order to respect.
 */
package com.privatro.baselib;

/**
 * Being final with only static members, the class is neither subclassed nor instantiated; code
 * reads it as R$drawable.name, so R$drawable.cursor_color, for example, yields 2131230858.
 */
public final class R$drawable {
    /**
     * Each field is a constant variable under Java rules, so a class that reads it stores the
     * number itself; changing a value here leaves classes already built against the old number
     * unchanged until they are rebuilt too.
     */
    public static final int bg_customer_service_input = 2131230842;
    /**
     * Gaps are common: bg_customer_service_input is 2131230842 and this one is 2131230854, so the
     * eleven numbers between them belong to no constant in this class.
     */
    public static final int crop_frame_background = 2131230854;
    public static final int cursor_color = 2131230858;
    /**
     * If a number here names no drawable in the resources the app runs with, Resources.getDrawable
     * throws Resources.NotFoundException rather than returning null, so a value must stay paired
     * with a drawable that is really packaged.
     */
    public static final int custom_seekbar_progress = 2131230859;
    public static final int custom_seekbar_thumb = 2131230861;
    public static final int download_manager_white = 2131230907;
    public static final int draw_edit_to_img_btn_background = 2131230908;
    public static final int drawable_313131_placeholder = 2131230909;
    /**
     * The gradient_ names below occupy 2131230990 through 2131231007, seventeen constants across
     * eighteen numbers; 2131230997, between the round8 line and the next, is the only one skipped
     * in this run.
     */
    public static final int gradient_000000_to_60000000 = 2131230990;
    public static final int gradient_000000_to_76_000000 = 2131230991;
    public static final int gradient_00ffffff_to_80_111111 = 2131230992;
    public static final int gradient_42cbff_to_7868ff_round15 = 2131230993;
    public static final int gradient_42cbff_to_7868ff_round21 = 2131230994;
    public static final int gradient_42cbff_to_7868ff_round6 = 2131230995;
    public static final int gradient_42cbff_to_7868ff_round8 = 2131230996;
    public static final int gradient_5b88fe_to_725fff_round12 = 2131230998;
    public static final int gradient_5b88fe_to_735dff = 2131230999;
    public static final int gradient_5b88fe_to_735dff_2 = 2131231000;
    public static final int gradient_5b88fe_to_735dff_bottom_round12 = 2131231001;
    public static final int gradient_5b88fe_to_735dff_round15 = 2131231002;
    public static final int gradient_5b88fe_to_735dff_round18 = 2131231003;
    public static final int gradient_5b88fe_to_735dff_round21 = 2131231004;
    public static final int gradient_5b88fe_to_735dff_round_1_5 = 2131231005;
    public static final int gradient_8cf0f2_to_a0ccff_round21 = 2131231006;
    public static final int gradient_8cf0f2_to_a0ccff_round26 = 2131231007;
    /**
     * The values jump here: ic_customer_service_success at 2131231023 follows 2131231007, and the
     * lines through ps_image_placeholder stay ascending with wide gaps, ending at 2131231168.
     */
    public static final int ic_customer_service_success = 2131231023;
    public static final int icon_round_close_30dp = 2131231033;
    public static final int layer_guide_select_button = 2131231040;
    public static final int layer_guide_select_button_test = 2131231041;
    public static final int layer_history_edit_disabled_edit_button = 2131231042;
    public static final int layer_history_edit_enable_edit_button = 2131231043;
    public static final int layer_rb_reason_list_v2 = 2131231046;
    public static final int layer_video_play_progress_bar = 2131231050;
    public static final int player_selector_button = 2131231123;
    public static final int ps_image_placeholder = 2131231168;
    /**
     * The selector_ constants run from 2131231189 to 2131231274 in the order written;
     * near-identical names, such as selector_born_video_enabled_21dp at 2131231200 and
     * selector_born_video_new_enabled_21dp at 2131231204, are separate entries with separate
     * numbers, so swapping one for the other in a caller picks a different drawable.
     */
    public static final int selector_age_cb_checked = 2131231189;
    public static final int selector_born_ppt_enabled_21dp = 2131231198;
    public static final int selector_born_video_3160fa_b140ea_enabled_6dp = 2131231199;
    public static final int selector_born_video_enabled_21dp = 2131231200;
    public static final int selector_born_video_new_enabled_21dp = 2131231204;
    public static final int selector_change_board_enabled_21dp = 2131231207;
    public static final int selector_change_board_new_enabled_21dp = 2131231208;
    public static final int selector_deep_ai_func_top_btn_bg = 2131231213;
    public static final int selector_font_type_face_checked = 2131231218;
    public static final int selector_history_edit_enabled = 2131231223;
    public static final int selector_item_cb_checked = 2131231229;
    public static final int selector_login_btn_enable = 2131231231;
    public static final int selector_picture_select_checked = 2131231250;
    public static final int selector_read_text_checked = 2131231256;
    public static final int selector_top_btn_bg = 2131231263;
    public static final int selector_trailer_voice_item_checked = 2131231267;
    public static final int selector_vip_pay_protocol_checked = 2131231270;
    public static final int selector_voice_item_checked = 2131231274;
    /**
     * The shape_ constants span 2131231276 to 2131231548, the largest block in the class at 129
     * lines, and keep the same strictly ascending order.
     */
    public static final int shape_10_f6f7ff_corner_store_2_7076ff = 2131231276;
    public static final int shape_14_f6f7ff_corner_store_2_7076ff = 2131231278;
    public static final int shape_19202a_round18 = 2131231279;
    public static final int shape_1c294c_round14 = 2131231280;
    public static final int shape_1d1d1d_round12 = 2131231281;
    public static final int shape_1d1d1d_round14 = 2131231282;
    public static final int shape_22_ffffff_corner_store_1_e9e9e9 = 2131231283;
    public static final int shape_252525_round6 = 2131231284;
    public static final int shape_333333_round8 = 2131231285;
    public static final int shape_8_corner_store_2_7076ff = 2131231286;
    public static final int shape_city_dialog_bg = 2131231294;
    public static final int shape_city_dialog_bg_v2 = 2131231295;
    public static final int shape_comment_tag_corner_10dp = 2131231296;
    public static final int shape_comment_tag_corner_10dp_2e2e2e = 2131231297;
    public static final int shape_corner_10dp_66000000 = 2131231300;
    public static final int shape_corner_12dp_66000000 = 2131231301;
    public static final int shape_corner_3160fa_b140ea_7dp = 2131231312;
    public static final int shape_corner_3160fa_b140ea_black_6dp = 2131231313;
    public static final int shape_corner_40_000000_solid_10dp = 2131231316;
    public static final int shape_corner_515151_21dp_line = 2131231320;
    public static final int shape_corner_bcbcbc_22dp = 2131231329;
    public static final int shape_corner_black_22dp = 2131231330;
    public static final int shape_corner_d8d8d8_21dp_line = 2131231335;
    public static final int shape_corner_eeeeee_solid_10dp = 2131231339;
    public static final int shape_corner_gradient_12dp = 2131231344;
    public static final int shape_corner_gradient_22dp = 2131231346;
    public static final int shape_corner_gradient_26dp = 2131231347;
    public static final int shape_corner_gradient_8dp = 2131231348;
    public static final int shape_corner_gradient_blue_12dp = 2131231351;
    public static final int shape_corner_gradient_dark_22dp = 2131231354;
    public static final int shape_corner_gradient_enabled_22dp = 2131231356;
    public static final int shape_corner_gradient_enabled_6dp = 2131231357;
    public static final int shape_corner_gradient_new_enabled_22dp = 2131231361;
    public static final int shape_corner_lr_solid_white_16dp = 2131231363;
    public static final int shape_corner_solid_0_12_0_6dp = 2131231366;
    public static final int shape_corner_solid_10dp = 2131231368;
    public static final int shape_corner_solid_121212_16dp = 2131231369;
    public static final int shape_corner_solid_121212_top_left_right_16dp = 2131231371;
    public static final int shape_corner_solid_12dp = 2131231372;
    public static final int shape_corner_solid_16_0_10_0dp = 2131231374;
    public static final int shape_corner_solid_16dp = 2131231375;
    public static final int shape_corner_solid_242733_15dp = 2131231380;
    public static final int shape_corner_solid_26dp_e8e5ff = 2131231382;
    public static final int shape_corner_solid_2771cd_12dp = 2131231383;
    public static final int shape_corner_solid_2d2d2d_15dp = 2131231385;
    public static final int shape_corner_solid_2e2e2e_16dp = 2131231386;
    public static final int shape_corner_solid_2e2e2e_6dp = 2131231387;
    public static final int shape_corner_solid_2e2e2e_8dp = 2131231388;
    public static final int shape_corner_solid_333333_15dp = 2131231390;
    public static final int shape_corner_solid_45121212_16dp = 2131231392;
    public static final int shape_corner_solid_464646_22dp = 2131231393;
    public static final int shape_corner_solid_50_000000 = 2131231394;
    public static final int shape_corner_solid_5b88fr_6dp = 2131231396;
    public static final int shape_corner_solid_5c86fe_1dp = 2131231397;
    public static final int shape_corner_solid_60_000000_8dp = 2131231398;
    public static final int shape_corner_solid_b48e00_16dp = 2131231404;
    public static final int shape_corner_solid_black_8dp = 2131231407;
    public static final int shape_corner_solid_d6d6d6_22dp = 2131231412;
    public static final int shape_corner_solid_eaeaea_15dp = 2131231414;
    public static final int shape_corner_solid_f5f6f7_22dp = 2131231416;
    public static final int shape_corner_solid_gray_22dp = 2131231423;
    public static final int shape_corner_solid_gray_stroke_blue_12dp = 2131231426;
    public static final int shape_corner_solid_stroke_12dp = 2131231431;
    public static final int shape_corner_solid_stroke_14dp = 2131231432;
    public static final int shape_corner_solid_stroke_18dp = 2131231434;
    public static final int shape_corner_solid_stroke_7dp = 2131231439;
    public static final int shape_corner_solid_top_left_right_2e2e2e_16dp = 2131231448;
    public static final int shape_corner_solid_top_left_right_f5f6f7_16dp = 2131231449;
    public static final int shape_corner_solid_top_left_right_ffffff_16dp = 2131231450;
    public static final int shape_corner_solid_white_16dp = 2131231452;
    public static final int shape_corner_solid_white_28dp = 2131231453;
    public static final int shape_corner_solid_white_6dp = 2131231454;
    public static final int shape_corner_solid_white_8dp = 2131231455;
    public static final int shape_corner_speak_gradient_22dp = 2131231456;
    public static final int shape_corner_store_2_7076ff_12 = 2131231457;
    public static final int shape_corner_store_2_7076ff_8 = 2131231458;
    public static final int shape_corner_store_2_725fff_12 = 2131231459;
    public static final int shape_corner_stroke_black_12dp = 2131231463;
    public static final int shape_corner_trans_solid_stroke_14dp = 2131231466;
    public static final int shape_d6daf4_round8 = 2131231469;
    public static final int shape_dash_line = 2131231470;
    public static final int shape_eaeaea_round16 = 2131231474;
    public static final int shape_eaeaea_round8 = 2131231475;
    public static final int shape_edit_corner_solid_16dp = 2131231476;
    public static final int shape_f5f5f5_round14 = 2131231479;
    public static final int shape_feedback_selected_bg = 2131231480;
    public static final int shape_feedback_unselected_bg = 2131231481;
    public static final int shape_ffffff_round8 = 2131231482;
    public static final int shape_font_size_solid_corner_stroke_12dp = 2131231483;
    public static final int shape_history_tab_selected = 2131231484;
    public static final int shape_history_tab_unselected = 2131231485;
    public static final int shape_input_indicator = 2131231486;
    public static final int shape_solid_353434_corner_11dp = 2131231493;
    public static final int shape_solid_black_corner_stroke_6dp = 2131231494;
    public static final int shape_solid_black_vertical_43_0_gradient = 2131231495;
    public static final int shape_solid_black_vertical_76_0_gradient = 2131231496;
    public static final int shape_solid_corner_4dp = 2131231497;
    public static final int shape_solid_corner_6dp = 2131231498;
    public static final int shape_solid_corner_70_2e2e2e_6dp = 2131231499;
    public static final int shape_solid_gradient = 2131231500;
    public static final int shape_solid_gray_corner_12dp = 2131231501;
    public static final int shape_solid_gray_corner_20dp = 2131231502;
    public static final int shape_solid_gray_corner_6dp = 2131231503;
    public static final int shape_solid_gray_corner_stroke_12dp = 2131231504;
    public static final int shape_solid_gray_corner_stroke_1d1d1d_12dp = 2131231505;
    public static final int shape_solid_gray_corner_stroke_purple_12dp = 2131231506;
    public static final int shape_solid_gray_horizontal_gradient = 2131231507;
    public static final int shape_solid_purple_corner_stroke_purple_12dp = 2131231509;
    public static final int shape_solid_purple_corner_stroke_purple_14dp = 2131231510;
    public static final int shape_solid_purple_cursor = 2131231511;
    public static final int shape_solid_white_bottom_corner_12dp = 2131231512;
    public static final int shape_solid_white_corner_12dp = 2131231513;
    public static final int shape_solid_white_corner_18dp = 2131231514;
    public static final int shape_solid_white_corner_24dp = 2131231515;
    public static final int shape_solid_white_corner_32dp = 2131231516;
    public static final int shape_solid_white_horizontal_gradient = 2131231517;
    public static final int shape_solid_white_top_corner_12dp = 2131231518;
    public static final int shape_solid_white_vertical_0_255_gradient = 2131231519;
    public static final int shape_solid_white_vertical_gradient = 2131231520;
    public static final int shape_solid_yellow_horizontal_gradient = 2131231521;
    public static final int shape_stroke_solid_corner_6dp = 2131231528;
    public static final int shape_stroke_solid_corner_8dp = 2131231529;
    public static final int shape_tbl_corner_solid_8dp = 2131231533;
    public static final int shape_tlr_corner_solid_12dp = 2131231537;
    public static final int shape_tlr_corner_solid_14dp = 2131231538;
    public static final int shape_tlr_corner_solid_15dp = 2131231539;
    public static final int shape_tlr_corner_solid_16dp = 2131231540;
    public static final int shape_tran_0_item_translate = 2131231546;
    public static final int shape_vertical_gradient = 2131231548;
    /**
     * The solid_ and stroke_ constants close the table, ascending from 2131231556 up to
     * 2131231659, the largest value in the class.
     */
    public static final int solid_ffffff_round12_store_1_1a000000 = 2131231556;
    public static final int solid_ffffff_round12_store_2_7076ff = 2131231557;
    public static final int solid_img_contrast_line = 2131231558;
    public static final int solid_round10_656565 = 2131231564;
    public static final int solid_round10_7868ff = 2131231565;
    public static final int solid_round12_2a2a2a = 2131231569;
    public static final int solid_round12_434343 = 2131231571;
    public static final int solid_round12_ffffff = 2131231579;
    public static final int solid_round16_353434 = 2131231593;
    public static final int solid_round21_272727 = 2131231603;
    public static final int solid_round21_31bef4 = 2131231604;
    public static final int solid_round21_40_000000 = 2131231605;
    public static final int solid_round21_5b88fe = 2131231608;
    public static final int solid_round21_725fff = 2131231611;
    public static final int solid_round21_ffffff = 2131231615;
    public static final int solid_round22_484848 = 2131231618;
    public static final int solid_round22_999999 = 2131231619;
    public static final int solid_round2_80000000 = 2131231623;
    public static final int solid_round4_292929 = 2131231624;
    public static final int solid_round7_ffffff = 2131231630;
    public static final int solid_round8_202020 = 2131231634;
    public static final int solid_round_5_5_e63535 = 2131231651;
    public static final int stroke_1_solid_c2c2c2_round6 = 2131231659;

    /**
     * This private, empty constructor is the only one, so no code outside the class can create an
     * instance; with no instance fields, an instance would have nothing to hold.
     */
    private R$drawable() {
    }
}
