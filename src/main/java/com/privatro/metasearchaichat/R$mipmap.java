/*
 * Holds one public static final int per resource name, each value in this file beginning with
 * 0x7f10, with the names listed in character order from adjustable_speed_speech to zptw_icon_s.
 * The class has no other state and no methods, so callers only read these numbers, for example to
 * pass an id such as R$mipmap.guide_bg to an Android call that takes a resource id. The values
 * rise in step with the names, but the gaps between them vary. Each entry must therefore be read
 * by its name and not worked out from a neighbouring one.
 */
package com.privatro.metasearchaichat;

/**
 * Each field is a constant variable in the Java sense, because it is static, final, of type int
 * and set from a literal. The compiler copies the number into every class that reads it. A changed
 * value here therefore only reaches other classes once they are compiled again. Any field can also
 * serve as a case label in a switch over an int.
 */
public final class R$mipmap {
    /**
     * This is the lowest value in the file, 0x7f100005. Every later field holds a larger number
     * than the one above it, so declaration order and value order agree all the way down to
     * zptw_icon_s at 0x7f100ac5.
     */
    public static final int adjustable_speed_speech = 0x7f100005;
    public static final int ai_box_ai_muscle = 0x7f100006;
    public static final int ai_chat = 0x7f100007;
    public static final int ai_ex_pic_enhance_r = 0x7f100008;
    public static final int ai_ex_pic_enhance_s = 0x7f100009;
    /**
     * The values are not consecutive. ai_ex_pic_enhance_s above is 0x7f100009 and this entry is
     * 0x7f100011, a step of 8, so adding 1 to one id does not give the id of the next name.
     */
    public static final int aihh_icon_s = 0x7f100011;
    public static final int amend_video_pop_bg = 0x7f100013;
    public static final int before_association_n = 0x7f100020;
    public static final int before_association_s = 0x7f100021;
    public static final int btn_left_black_h = 0x7f100025;
    public static final int click_onekey = 0x7f100027;
    /**
     * The twenty zero-padded entries that start here run from 0x7f10002a to 0x7f10003d, one apart,
     * because 0x7f10002a + 19 = 0x7f10003d. The padding keeps character order equal to numeric
     * order, so _00010 (0x7f100033) comes right after _00009 (0x7f100032).
     */
    public static final int comfy_ui_00001 = 0x7f10002a;
    public static final int comfy_ui_00002 = 0x7f10002b;
    public static final int comfy_ui_00003 = 0x7f10002c;
    public static final int comfy_ui_00004 = 0x7f10002d;
    public static final int comfy_ui_00005 = 0x7f10002e;
    public static final int comfy_ui_00006 = 0x7f10002f;
    public static final int comfy_ui_00007 = 0x7f100030;
    public static final int comfy_ui_00008 = 0x7f100031;
    public static final int comfy_ui_00009 = 0x7f100032;
    public static final int comfy_ui_00010 = 0x7f100033;
    public static final int comfy_ui_00011 = 0x7f100034;
    public static final int comfy_ui_00012 = 0x7f100035;
    public static final int comfy_ui_00013 = 0x7f100036;
    public static final int comfy_ui_00014 = 0x7f100037;
    public static final int comfy_ui_00015 = 0x7f100038;
    public static final int comfy_ui_00016 = 0x7f100039;
    public static final int comfy_ui_00017 = 0x7f10003a;
    public static final int comfy_ui_00018 = 0x7f10003b;
    public static final int comfy_ui_00019 = 0x7f10003c;
    public static final int comfy_ui_00020 = 0x7f10003d;
    /**
     * This numbered run is contiguous: copy_img_N equals 0x7f100041 + (N - 1). For example,
     * copy_img_4 is 0x7f100041 + 3 = 0x7f100044.
     */
    public static final int copy_img_1 = 0x7f100041;
    public static final int copy_img_2 = 0x7f100042;
    public static final int copy_img_3 = 0x7f100043;
    public static final int copy_img_4 = 0x7f100044;
    public static final int deepseek_bg = 0x7f100051;
    public static final int deepseek_bg_s = 0x7f100052;
    public static final int deerseekr1_tit_bg = 0x7f100054;
    public static final int deerseekr1_tit_bg_big = 0x7f100055;
    public static final int dialog_close_big = 0x7f100059;
    public static final int dialog_close_btn = 0x7f10005a;
    public static final int dialog_close_white = 0x7f10005b;
    public static final int dialog_feedback_img = 0x7f10005d;
    public static final int dialog_jg_image = 0x7f10005e;
    public static final int dialog_sorry_img = 0x7f100061;
    public static final int discount_099_card = 0x7f100062;
    public static final int discount_evaluation = 0x7f100063;
    public static final int draw_font = 0x7f100069;
    public static final int edit_icon_btn = 0x7f100072;
    public static final int edit_icon_btn_white = 0x7f100073;
    public static final int emotion_angry = 0x7f100075;
    public static final int emotion_disgust = 0x7f100076;
    public static final int emotion_happy = 0x7f100077;
    public static final int emotion_placid = 0x7f100078;
    public static final int emotion_sad = 0x7f100079;
    public static final int emotion_scared = 0x7f10007a;
    public static final int emotion_surprised = 0x7f10007b;
    public static final int emotion_universal = 0x7f10007c;
    public static final int font_input_del = 0x7f10008b;
    public static final int goon_6_8 = 0x7f10009b;
    public static final int goon_reply = 0x7f10009c;
    public static final int guide_bg = 0x7f1000a1;
    public static final int guide_bg_blue_samll = 0x7f1000a2;
    public static final int guide_boy = 0x7f1000a3;
    public static final int guide_boy_d = 0x7f1000a4;
    public static final int guide_boy_s = 0x7f1000a5;
    public static final int guide_btn_finish_d = 0x7f1000a6;
    public static final int guide_dian_img = 0x7f1000a7;
    public static final int guide_girl = 0x7f1000a8;
    public static final int guide_girl_d = 0x7f1000a9;
    public static final int guide_girl_s = 0x7f1000aa;
    public static final int guide_hand_img = 0x7f1000ab;
    public static final int guide_last_1 = 0x7f1000af;
    public static final int guide_last_2 = 0x7f1000b0;
    public static final int guide_last_3 = 0x7f1000b1;
    public static final int guide_loading_green = 0x7f1000b2;
    public static final int guide_movin = 0x7f1000b3;
    public static final int guide_picturn = 0x7f1000b4;
    public static final int guide_pop_bg = 0x7f1000b5;
    public static final int guide_pop_bg_robot = 0x7f1000b6;
    public static final int guide_pop_img_corner = 0x7f1000b7;
    public static final int guide_random_btn = 0x7f1000b8;
    public static final int guide_s = 0x7f1000b9;
    public static final int guide_scjr_bg = 0x7f1000ba;
    public static final int guide_sel_decoration = 0x7f1000bb;
    public static final int guide_sel_decoration_1 = 0x7f1000bc;
    public static final int guide_tips_ing = 0x7f1000bd;
    public static final int guide_word = 0x7f1000be;
    public static final int guofeng = 0x7f1000bf;
    public static final int history_tz_icon = 0x7f1000c4;
    public static final int home_customer = 0x7f1000c7;
    public static final int home_deepseek_icon = 0x7f1000c8;
    public static final int home_dm_img = 0x7f1000ca;
    public static final int home_down_img = 0x7f1000cb;
    public static final int home_drawting_headimg = 0x7f1000cc;
    public static final int home_enter_btn = 0x7f1000ce;
    public static final int home_gourmet_img = 0x7f1000d1;
    public static final int home_history = 0x7f1000d2;
    public static final int home_history_clear = 0x7f1000d3;
    public static final int home_history_clear_big = 0x7f1000d4;
    public static final int home_homedesign_img = 0x7f1000d7;
    public static final int home_journey_img = 0x7f1000d8;
    public static final int home_liberty_img = 0x7f1000db;
    public static final int home_match_default_img = 0x7f1000dc;
    public static final int home_match_img = 0x7f1000dd;
    public static final int home_more_btn = 0x7f1000e0;
    public static final int home_more_btn_gray = 0x7f1000e1;
    public static final int home_newtalk = 0x7f1000e2;
    public static final int home_recordedat_s = 0x7f1000e4;
    public static final int home_return_eselect = 0x7f1000e8;
    public static final int home_simplify = 0x7f1000eb;
    public static final int home_vip_tips = 0x7f1000f8;
    public static final int home_xs_img = 0x7f1000fb;
    public static final int hy_banner_bg = 0x7f1000fe;
    public static final int hy_banner_bg_pop = 0x7f1000ff;
    /**
     * hy_card_1 to hy_card_4 run from 0x7f100101 to 0x7f100104. However, hy_card_bg, hy_card_left
     * and hy_card_right sort between them and the yellow set, so hy_card_yellow_1 lands at
     * 0x7f100108 and not at 0x7f100105. The two sets share the suffixes 1 to 4 but are not
     * separated by a fixed offset.
     */
    public static final int hy_card_1 = 0x7f100101;
    public static final int hy_card_2 = 0x7f100102;
    public static final int hy_card_3 = 0x7f100103;
    public static final int hy_card_4 = 0x7f100104;
    public static final int hy_card_bg = 0x7f100105;
    public static final int hy_card_left = 0x7f100106;
    public static final int hy_card_right = 0x7f100107;
    public static final int hy_card_yellow_1 = 0x7f100108;
    public static final int hy_card_yellow_2 = 0x7f100109;
    public static final int hy_card_yellow_3 = 0x7f10010a;
    public static final int hy_card_yellow_4 = 0x7f10010b;
    public static final int hy_tab_img = 0x7f10010c;
    public static final int hy_zs_img = 0x7f10010d;
    public static final int identify_picture_icon = 0x7f100112;
    public static final int image_corruption = 0x7f100113;
    public static final int image_wg = 0x7f100116;
    /**
     * Sorting compares character codes, and the underscore ranks below lower-case letters. So
     * image_wg (0x7f100116) comes before images_close (0x7f100118), even though both names start
     * with "image".
     */
    public static final int images_close = 0x7f100118;
    public static final int images_samekind = 0x7f10011e;
    public static final int img_explore_ai_draw_frame = 0x7f10012e;
    public static final int img_explore_ai_img_video_frame = 0x7f10012f;
    public static final int img_explore_ai_music_frame = 0x7f100130;
    public static final int img_explore_ai_person_frame = 0x7f100131;
    public static final int img_explore_ai_pic_dance_frame = 0x7f100132;
    public static final int img_explore_ai_pic_mosaic = 0x7f100133;
    public static final int img_explore_ai_pic_sing_frame = 0x7f100134;
    public static final int img_explore_ai_ppt_frame = 0x7f100135;
    public static final int img_explore_ai_trailer = 0x7f100136;
    public static final int img_explore_ai_video_frame = 0x7f100137;
    public static final int img_frame_ai_person = 0x7f10013a;
    public static final int img_guide_enhance_frame = 0x7f100140;
    public static final int img_guide_frame_ai_dance = 0x7f100141;
    public static final int img_guide_frame_ai_draw = 0x7f100142;
    public static final int img_guide_frame_ai_img_video_effect = 0x7f100143;
    public static final int img_guide_frame_ai_music = 0x7f100144;
    public static final int img_guide_frame_ai_person = 0x7f100145;
    public static final int img_guide_frame_ai_pic_enhance = 0x7f100146;
    public static final int img_guide_frame_ai_ppt = 0x7f100147;
    public static final int img_guide_frame_ai_video = 0x7f100148;
    public static final int img_guide_frame_double_img_video = 0x7f100149;
    public static final int img_guide_frame_single_img_video = 0x7f10014a;
    public static final int img_guide_mosaic_frame = 0x7f10014b;
    public static final int img_send_btn = 0x7f100150;
    public static final int img_vip_frame_ai_mosaic = 0x7f100151;
    /**
     * The img_yanshi entries mix plain and _guide names: img_yanshi1 is 0x7f100152,
     * img_yanshi1_guide is 0x7f100153 and img_yanshi2 is 0x7f100154. img_yanshi2 and img_yanshi7
     * have no _guide partner, so the step from img_yanshiN to the next number is 1 or 2 depending
     * on N. For example, img_yanshi2 to img_yanshi3 is 0x7f100154 to 0x7f100155, but img_yanshi3
     * to img_yanshi4 is 0x7f100155 to 0x7f100157.
     */
    public static final int img_yanshi1 = 0x7f100152;
    public static final int img_yanshi1_guide = 0x7f100153;
    public static final int img_yanshi2 = 0x7f100154;
    public static final int img_yanshi3 = 0x7f100155;
    public static final int img_yanshi3_guide = 0x7f100156;
    public static final int img_yanshi4 = 0x7f100157;
    public static final int img_yanshi4_guide = 0x7f100158;
    public static final int img_yanshi5 = 0x7f100159;
    public static final int img_yanshi5_guide = 0x7f10015a;
    public static final int img_yanshi6 = 0x7f10015b;
    public static final int img_yanshi6_guide = 0x7f10015c;
    public static final int img_yanshi7 = 0x7f10015d;
    public static final int img_yanshi8 = 0x7f10015e;
    public static final int img_yanshi8_guide = 0x7f10015f;
    public static final int individual_av_headpicture = 0x7f100161;
    public static final int individual_enter = 0x7f100162;
    public static final int individual_kthy_bg = 0x7f100164;
    public static final int individual_kthy_btn = 0x7f100165;
    public static final int individual_kthy_font = 0x7f100166;
    /**
     * A name that extends another sorts directly after it. So this entry takes 0x7f100167, one
     * above individual_kthy_font at 0x7f100166.
     */
    public static final int individual_kthy_font_4ever_vip = 0x7f100167;
    public static final int individual_regulator = 0x7f100168;
    public static final int intelnet_error = 0x7f10016a;
    public static final int iphone_small_img = 0x7f10016b;
    public static final int jx_close = 0x7f10016d;
    public static final int jx_open = 0x7f10016f;
    public static final int jx_zs_tips = 0x7f100171;
    public static final int jxct_sq = 0x7f100173;
    public static final int kbsp_icon_s = 0x7f100176;
    public static final int ktvip_banner = 0x7f100179;
    public static final int kym_icon = 0x7f10017c;
    /**
     * This is the widest gap between neighbours in the file. kym_icon above is 0x7f10017c and
     * lianwang_s is 0x7f100950, a step of 0x7d4, or 2004.
     */
    public static final int lianwang_s = 0x7f100950;
    public static final int lianwang_u = 0x7f100951;
    public static final int light_bg = 0x7f100952;
    public static final int light_robot_download = 0x7f100953;
    public static final int light_robot_font = 0x7f100954;
    public static final int light_robot_img = 0x7f100955;
    public static final int light_robot_share = 0x7f100956;
    public static final int loading_turnaround = 0x7f10095c;
    public static final int login_close = 0x7f10095d;
    public static final int look_guide = 0x7f10095f;
    public static final int looklook_packup = 0x7f100963;
    public static final int looklook_unfold = 0x7f100964;
    public static final int me_have_script = 0x7f100969;
    public static final int me_kf_icon = 0x7f10096a;
    public static final int me_page_bg = 0x7f10096b;
    public static final int me_set_icon = 0x7f10096c;
    public static final int mfcsyw_icon = 0x7f100971;
    public static final int movin_replay = 0x7f100974;
    public static final int music_edit_btn = 0x7f10097c;
    public static final int music_radio_n = 0x7f100981;
    public static final int new_dialogue_btn = 0x7f100991;
    public static final int new_vip_sel_n = 0x7f100992;
    public static final int new_vip_sel_s = 0x7f100993;
    public static final int paid_animation_brand = 0x7f10099a;
    public static final int paid_animation_dialog = 0x7f10099b;
    public static final int paid_animation_dialog_btn_ljsx = 0x7f10099c;
    public static final int paid_animation_dialog_card = 0x7f10099d;
    public static final int paid_animation_dialog_font1 = 0x7f10099e;
    public static final int paid_animation_dialog_img1 = 0x7f10099f;
    public static final int paid_animation_dialog_img2 = 0x7f1009a0;
    public static final int paid_animation_dialog_tit1 = 0x7f1009a1;
    /**
     * Character order puts tit10 (0x7f1009a2) right after tit1 (0x7f1009a1) and before tit2
     * (0x7f1009a3), because "10" compares below "2". For N from 2 to 9 the value is 0x7f1009a1 +
     * N; for example, tit5 = 0x7f1009a1 + 5 = 0x7f1009a6.
     */
    public static final int paid_animation_dialog_tit10 = 0x7f1009a2;
    public static final int paid_animation_dialog_tit2 = 0x7f1009a3;
    public static final int paid_animation_dialog_tit3 = 0x7f1009a4;
    public static final int paid_animation_dialog_tit4 = 0x7f1009a5;
    public static final int paid_animation_dialog_tit5 = 0x7f1009a6;
    public static final int paid_animation_dialog_tit6 = 0x7f1009a7;
    public static final int paid_animation_dialog_tit7 = 0x7f1009a8;
    public static final int paid_animation_dialog_tit8 = 0x7f1009a9;
    public static final int paid_animation_dialog_tit9 = 0x7f1009aa;
    public static final int paid_animation_dialog_vip_bg = 0x7f1009ab;
    public static final int paid_animation_dialog_vip_bg_big = 0x7f1009ac;
    public static final int paid_animation_dialog_vip_bg_yellow = 0x7f1009ad;
    public static final int paid_animation_dialog_vip_close = 0x7f1009ae;
    public static final int paid_animation_dialog_vip_tips = 0x7f1009af;
    public static final int paid_animation_dialog_vip_top = 0x7f1009b0;
    public static final int paid_animation_dialog_vip_ture = 0x7f1009b1;
    public static final int paid_animation_gift_bottom = 0x7f1009b2;
    public static final int paid_animation_gift_top = 0x7f1009b3;
    public static final int paid_animation_light = 0x7f1009b4;
    public static final int paid_animation_star = 0x7f1009b5;
    public static final int paid_animation_starpoint = 0x7f1009b6;
    public static final int paid_animation_zxj = 0x7f1009b7;
    /**
     * Digits sort before letters, so pay_5_tips at 0x7f1009b8 is the first pay_ entry, ahead of
     * pay_bg at 0x7f1009bb.
     */
    public static final int pay_5_tips = 0x7f1009b8;
    public static final int pay_bg = 0x7f1009bb;
    public static final int pay_close = 0x7f1009bc;
    public static final int pay_gjx_icon = 0x7f1009bd;
    public static final int pay_imgvideo_icon = 0x7f1009be;
    public static final int pay_jbch_icon = 0x7f1009bf;
    public static final int pay_jbch_icon_s = 0x7f1009c0;
    public static final int pay_kbsp_icon = 0x7f1009c1;
    public static final int pay_page_close = 0x7f1009c2;
    public static final int pay_ppt_banner = 0x7f1009c3;
    public static final int pay_ppt_icon_n = 0x7f1009c4;
    public static final int pay_ppt_icon_s = 0x7f1009c5;
    public static final int pay_small_banner = 0x7f1009c9;
    public static final int pay_tssp_icon = 0x7f1009ca;
    public static final int pay_wssp_icon = 0x7f1009cb;
    public static final int pay_xczf_icon = 0x7f1009cc;
    public static final int pay_xczf_icon_s = 0x7f1009cd;
    public static final int pay_xd_tips = 0x7f1009ce;
    public static final int pay_xrzx_tips = 0x7f1009cf;
    public static final int pay_xzzs_icon = 0x7f1009d0;
    public static final int pay_yjxg_icon = 0x7f1009d1;
    public static final int pay_zdrgm_bg = 0x7f1009d2;
    public static final int pay_zdrgm_heng_bg = 0x7f1009d3;
    public static final int pay_zdrgm_tips = 0x7f1009d4;
    public static final int pay_zdrgm_tips_v2 = 0x7f1009d5;
    public static final int pay_zdrx_tips = 0x7f1009d6;
    public static final int pay_zpcg_icon = 0x7f1009d7;
    public static final int person_chose_state = 0x7f1009d9;
    public static final int photos_runout_bg = 0x7f1009db;
    public static final int pic_dance_vip = 0x7f1009dd;
    public static final int pic_sing_guide = 0x7f1009df;
    public static final int pic_sing_list_page = 0x7f1009e0;
    public static final int pic_sing_vip = 0x7f1009e2;
    public static final int playvideo_fullscreen_n = 0x7f1009e8;
    public static final int playvideo_n = 0x7f1009e9;
    public static final int playvideo_n_video = 0x7f1009ea;
    public static final int point_img = 0x7f1009eb;
    public static final int pop_blue = 0x7f1009ef;
    public static final int pop_dialog_del = 0x7f1009f1;
    public static final int progressbar_complete = 0x7f1009f9;
    public static final int pulldown_btn = 0x7f1009fb;
    public static final int random_inspiration_black = 0x7f1009fe;
    public static final int random_inspiration_blue = 0x7f1009ff;
    public static final int reason_application_n = 0x7f100a01;
    public static final int returnpremium_succuess = 0x7f100a07;
    public static final int returnpremium_succuess_small = 0x7f100a08;
    public static final int sc_movin_tips = 0x7f100a0d;
    public static final int scsb_failed = 0x7f100a10;
    /**
     * seleted_double_s (0x7f100a26) is followed by seleted_s_img (0x7f100a27) and only then by
     * seleted_square_double (0x7f100a29). "seleted_s_" sorts before "seleted_sq" because the
     * underscore ranks below 'q', which splits the double and square_double pairs apart.
     */
    public static final int seleted_double = 0x7f100a25;
    public static final int seleted_double_s = 0x7f100a26;
    public static final int seleted_s_img = 0x7f100a27;
    public static final int seleted_square_double = 0x7f100a29;
    public static final int seleted_square_double_s = 0x7f100a2a;
    public static final int short_drama_vip_bg = 0x7f100a2f;
    /**
     * splg_img_1 is 0x7f100a34 but splg_img_2 is 0x7f100a36, while splg_img_2 through splg_img_9
     * are consecutive up to 0x7f100a3d. Computing splg_img_N as splg_img_1 + N - 1 would give
     * 0x7f100a35 for N = 2, and no field here holds that value.
     */
    public static final int splg_img_1 = 0x7f100a34;
    public static final int splg_img_2 = 0x7f100a36;
    public static final int splg_img_3 = 0x7f100a37;
    public static final int splg_img_4 = 0x7f100a38;
    public static final int splg_img_5 = 0x7f100a39;
    public static final int splg_img_6 = 0x7f100a3a;
    public static final int splg_img_7 = 0x7f100a3b;
    public static final int splg_img_8 = 0x7f100a3c;
    public static final int splg_img_9 = 0x7f100a3d;
    public static final int spzh_photos = 0x7f100a3e;
    public static final int st_bf = 0x7f100a3f;
    public static final int st_zt = 0x7f100a41;
    public static final int tab_return_black = 0x7f100a52;
    public static final int tab_return_btn_blue = 0x7f100a54;
    public static final int tab_return_btn_down = 0x7f100a55;
    public static final int tab_return_btn_right = 0x7f100a56;
    public static final int tab_sel_btn = 0x7f100a5c;
    public static final int tab_sel_s = 0x7f100a5d;
    public static final int tab_sq_btn = 0x7f100a5e;
    public static final int tab_zk_btn = 0x7f100a5f;
    public static final int tansu_bg = 0x7f100a64;
    public static final int test_newyear = 0x7f100a65;
    public static final int think_pack = 0x7f100a66;
    public static final int tips_scwc_img = 0x7f100a6a;
    public static final int tips_scz_img = 0x7f100a6b;
    public static final int tips_ytz_img = 0x7f100a6c;
    public static final int tit_guide_bg = 0x7f100a6e;
    public static final int tit_guide_bg_test = 0x7f100a6f;
    public static final int tongyong = 0x7f100a72;
    public static final int tssp_icon_s = 0x7f100a77;
    public static final int tz_nav_img = 0x7f100a7a;
    public static final int update_doc = 0x7f100a7b;
    public static final int update_edit_photo_w = 0x7f100a7c;
    public static final int update_photo = 0x7f100a7d;
    public static final int update_pic = 0x7f100a7e;
    public static final int upload_btn = 0x7f100a80;
    public static final int upload_del_btn = 0x7f100a81;
    public static final int upload_photos_add = 0x7f100a82;
    public static final int upload_photos_close = 0x7f100a83;
    public static final int upload_photos_close_v2 = 0x7f100a84;
    public static final int upload_photos_pz = 0x7f100a85;
    public static final int upload_photos_xc = 0x7f100a86;
    public static final int upload_pic_add = 0x7f100a87;
    public static final int upload_wj_add = 0x7f100a88;
    public static final int video_default_bg = 0x7f100a8c;
    public static final int video_frame_ai_draw = 0x7f100a8d;
    public static final int video_frame_ai_music = 0x7f100a8e;
    public static final int video_frame_ai_tool = 0x7f100a8f;
    public static final int video_frame_article = 0x7f100a90;
    public static final int video_frame_one_click_test_b = 0x7f100a91;
    public static final int vip_goldframe_btn_1 = 0x7f100a96;
    public static final int vip_img_video = 0x7f100a9a;
    public static final int vip_img_video_b = 0x7f100a9b;
    public static final int vip_newyear = 0x7f100a9c;
    public static final int wx_icon = 0x7f100aa2;
    public static final int wx_small_img = 0x7f100aa3;
    public static final int wxdl_icon = 0x7f100aa4;
    public static final int xsfl_img_banner = 0x7f100aae;
    public static final int xszk_tit_img = 0x7f100aaf;
    public static final int yjcp_icon_s = 0x7f100ab5;
    public static final int yjcq_icon_s = 0x7f100ab6;
    public static final int yjppt_icon_s = 0x7f100ab8;
    public static final int your_image = 0x7f100ab9;
    public static final int zfb_icon = 0x7f100aba;
    public static final int zhsb_tips_img = 0x7f100abc;
    public static final int zimu_example = 0x7f100abe;
    public static final int zpcg_icon_s = 0x7f100ac3;
    /**
     * This is the last and highest entry, at 0x7f100ac5. The 363 fields from
     * adjustable_speed_speech to here spread over a span of 2753 possible values, so most numbers
     * in that range belong to no field in this file.
     */
    public static final int zptw_icon_s = 0x7f100ac5;

    /**
     * The constructor is private and empty, and the class is final. Together these mean no code
     * outside can create or extend the class, so the fields are reached only through the class
     * name.
     */
    private R$mipmap() {
    }
}
