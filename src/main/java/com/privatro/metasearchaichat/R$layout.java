/*
 * Gives each layout resource a named int constant, so other code can refer to a layout by field
 * name instead of a raw number. Every constant is public, static and final. Every constant starts
 * with the same upper half, 0x7f0d. The values rise strictly from the first field to the last,
 * which also keeps them all distinct. The class holds no state beyond these constants and has no
 * behaviour, and its private constructor leaves static field access as the only way to use it.
 */
package com.privatro.metasearchaichat;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated from outside. Access goes through fields such as R$layout.activity_main. Every
 * field is a compile-time constant set from a literal, so javac copies the number into each class
 * that reads it. Editing a value here therefore reaches only callers that are compiled again;
 * older compiled callers keep the number they captured.
 */
public final class R$layout {
    /**
     * Worked value: 0x7f0d001c is 0x7f0d0000 plus 0x1c, that is 2131558400 + 28 = 2131558428 in
     * decimal. The top byte is 0x7f, so the sign bit is clear. This and every later value is
     * therefore a positive int below Integer.MAX_VALUE (2147483647), and none turns negative when
     * read as an int.
     */
    public static final int activity_ai_assistant=0x7f0d001c;
    /**
     * The values are not consecutive: this one is 0x7f0d001e, two above the previous 0x7f0d001c.
     * Code must never derive one layout id by adding an offset to another. Each id has to be read
     * from its own field.
     */
    public static final int activity_ai_change_board_history=0x7f0d001e;
    public static final int activity_ai_change_board_list_v2=0x7f0d001f;
    public static final int activity_ai_change_trailer_board_list=0x7f0d0020;
    public static final int activity_ai_consumption_layout=0x7f0d0021;
    public static final int activity_ai_deep_seek_func_test=0x7f0d0022;
    /**
     * Field order follows the names alphabetically, and the numbers rise with it; here 0x7f0d0029
     * follows 0x7f0d0022. A new entry placed by name should get a value between its neighbours to
     * keep the order ascending. It must not reuse any existing value, because two fields with one
     * number could not be told apart by whoever receives the int.
     */
    public static final int activity_ai_main_history=0x7f0d0029;
    public static final int activity_ai_pic_detail=0x7f0d0035;
    public static final int activity_ai_pic_example_detail=0x7f0d0038;
    public static final int activity_ai_script_answer=0x7f0d0043;
    public static final int activity_ai_tools_kindsof=0x7f0d0044;
    public static final int activity_ai_trailer_born=0x7f0d0045;
    public static final int activity_ai_trailer_make_result=0x7f0d0047;
    public static final int activity_ai_trailer_works_select=0x7f0d0048;
    public static final int activity_ai_video_exchange=0x7f0d0049;
    public static final int activity_ai_video_play=0x7f0d004a;
    public static final int activity_ai_video_schedule=0x7f0d004b;
    /**
     * Names are compared character by character, so activity_ai_video_schedule (0x7f0d004b) sorts
     * before activity_aidraw_picture (0x7f0d004c). The underscore after "ai" comes before the
     * letter "d" in character order, and the numbers follow that same order.
     */
    public static final int activity_aidraw_picture=0x7f0d004c;
    public static final int activity_aimodel_choice=0x7f0d004d;
    public static final int activity_amend_frames=0x7f0d004f;
    public static final int activity_app_message=0x7f0d0050;
    public static final int activity_arithmetic_layout=0x7f0d0051;
    public static final int activity_chat=0x7f0d0052;
    public static final int activity_chat_tools=0x7f0d0054;
    public static final int activity_customer_service=0x7f0d0057;
    public static final int activity_deep_ai_func=0x7f0d0058;
    public static final int activity_deep_ai_history_pager=0x7f0d0059;
    public static final int activity_func_test=0x7f0d005b;
    public static final int activity_func_test_guide=0x7f0d005c;
    public static final int activity_guide=0x7f0d005d;
    public static final int activity_guide_ai_start=0x7f0d005e;
    public static final int activity_guide_ai_start_load=0x7f0d005f;
    public static final int activity_guide_load=0x7f0d0060;
    public static final int activity_guide_load_engine=0x7f0d0061;
    public static final int activity_history=0x7f0d0062;
    public static final int activity_login=0x7f0d0063;
    /**
     * This value, like every entry, is only a lookup key. Nothing in this class ties the number to
     * an actual resource, so the pairing of name and id is kept only by the literals as written.
     */
    public static final int activity_main=0x7f0d0064;
    public static final int activity_model_essay=0x7f0d0065;
    public static final int activity_permission_set=0x7f0d0066;
    public static final int activity_personal_center=0x7f0d0069;
    public static final int activity_pic_pik_test=0x7f0d006a;
    public static final int activity_renewal_result=0x7f0d006f;
    public static final int activity_renewal_unsubscribe_v2=0x7f0d0070;
    public static final int activity_second_ai_bless_guide=0x7f0d0071;
    public static final int activity_second_draw_guide=0x7f0d0072;
    public static final int activity_second_guide=0x7f0d0073;
    public static final int activity_second_img_to_video_guide=0x7f0d0074;
    public static final int activity_second_mosaic_enhance_guide=0x7f0d0075;
    public static final int activity_second_music_guide=0x7f0d0076;
    public static final int activity_second_person_guide=0x7f0d0077;
    public static final int activity_second_pic_dance_guide=0x7f0d0078;
    public static final int activity_second_pic_sing_guide=0x7f0d0079;
    public static final int activity_second_ppt_guide=0x7f0d007a;
    public static final int activity_second_video_rendition_guide=0x7f0d007b;
    public static final int activity_setting=0x7f0d007e;
    public static final int activity_single_pic_pik_test=0x7f0d0082;
    public static final int activity_splash=0x7f0d0083;
    public static final int activity_test_ui=0x7f0d0085;
    public static final int activity_ui_test=0x7f0d0087;
    /**
     * activity_vip_pay (0x7f0d0089) and activity_vip_subscribe_pay (0x7f0d008a) are adjacent by
     * name and by value. They are still separate ids, and passing one where the other is expected
     * is not caught here, since both are plain ints.
     */
    public static final int activity_vip_pay=0x7f0d0089;
    public static final int activity_vip_subscribe_pay=0x7f0d008a;
    /**
     * The name prefix changes here from activity_ to others, but the numbering does not restart:
     * 0x7f0d008a above, 0x7f0d008d here. All prefixes share one ascending range, so an entry in
     * one prefix group cannot collide with an entry in another.
     */
    public static final int ai_consumption_history_list_item=0x7f0d008d;
    public static final int ai_drawing_answer_example_prompt_layout=0x7f0d008e;
    public static final int ai_drawing_answer_illegal_prompt_layout=0x7f0d008f;
    public static final int ai_drawing_answer_layout=0x7f0d0090;
    public static final int ai_drawing_img_to_img_question_layout=0x7f0d0091;
    public static final int ai_drawing_question_layout=0x7f0d0092;
    public static final int ai_drawing_top_header_layout=0x7f0d0093;
    public static final int al_chat_list_question_item=0x7f0d0096;
    public static final int chat_chose_radio_button_item=0x7f0d0097;
    public static final int chat_continue_list_item=0x7f0d0098;
    public static final int chat_directed_input_item=0x7f0d0099;
    public static final int chat_directed_page_bottom_dialog_item=0x7f0d009a;
    public static final int chat_directed_page_radio_item=0x7f0d009b;
    public static final int chat_directed_radio_input_item=0x7f0d009c;
    public static final int chat_history_list_item=0x7f0d009d;
    public static final int chat_home_page_list_item=0x7f0d009e;
    public static final int chat_list_question_item=0x7f0d009f;
    public static final int create_img_progress_item=0x7f0d00a0;
    /**
     * The value 0x7f0d00bf is 31 above the previous 0x7f0d00a0. Nothing in this class depends on
     * the size of the steps between values. Only their distinctness and their order hold
     * throughout.
     */
    public static final int download_notification_layout=0x7f0d00bf;
    public static final int drawing_paint_item_layout=0x7f0d00c0;
    public static final int ds_chat_list_question_item=0x7f0d00c1;
    public static final int fragment_a_i_chat_manage=0x7f0d00ce;
    public static final int fragment_a_l_chat=0x7f0d00d0;
    public static final int fragment_ai_box_explore=0x7f0d00d1;
    public static final int fragment_ai_box_idea_item=0x7f0d00d2;
    public static final int fragment_ai_box_pic_detail=0x7f0d00d3;
    public static final int fragment_ai_box_pic_example_detail=0x7f0d00d4;
    public static final int fragment_ai_chat=0x7f0d00d5;
    public static final int fragment_ai_chat_assistant=0x7f0d00d6;
    public static final int fragment_ai_drawing=0x7f0d00d7;
    public static final int fragment_ai_drawing_works=0x7f0d00d8;
    public static final int fragment_ai_person_center=0x7f0d00e5;
    public static final int fragment_ai_personal_center_v2=0x7f0d00e7;
    public static final int fragment_ai_personal_center_v3=0x7f0d00e8;
    /**
     * fragment_ai_tools (0x7f0d00ee) sits after the fragment_ai_personal_center_v3 entry
     * (0x7f0d00e8) with a step of 6. Names with a _v2 or _v3 suffix are independent fields with
     * their own numbers, not versions derived from a base value.
     */
    public static final int fragment_ai_tools=0x7f0d00ee;
    public static final int fragment_ai_trailer_history=0x7f0d00ef;
    public static final int fragment_ai_video=0x7f0d00f0;
    public static final int fragment_ai_video_exchange=0x7f0d00f1;
    public static final int fragment_ai_video_history=0x7f0d00f2;
    public static final int fragment_chat=0x7f0d00f4;
    public static final int fragment_context_guide_auto_video=0x7f0d00f5;
    public static final int fragment_deep_ai_tools=0x7f0d00f6;
    public static final int fragment_deep_ai_tools_and_life_help=0x7f0d00f7;
    public static final int fragment_deep_ai_tools_item=0x7f0d00f8;
    public static final int fragment_ebsynth_guide_auto_video=0x7f0d00f9;
    public static final int fragment_guide_age=0x7f0d00fa;
    public static final int fragment_guide_auto_video=0x7f0d00fb;
    public static final int fragment_guide_bless_qustion=0x7f0d00fc;
    public static final int fragment_guide_bless_way=0x7f0d00fd;
    public static final int fragment_guide_can_draw_question=0x7f0d00fe;
    public static final int fragment_guide_can_music=0x7f0d00ff;
    public static final int fragment_guide_can_ppt=0x7f0d0100;
    public static final int fragment_guide_had_draw_question=0x7f0d0101;
    public static final int fragment_guide_had_ppt_question=0x7f0d0102;
    public static final int fragment_guide_had_question=0x7f0d0103;
    public static final int fragment_guide_music_understand=0x7f0d0104;
    public static final int fragment_guide_select_func=0x7f0d0105;
    public static final int fragment_guide_sex=0x7f0d0106;
    public static final int fragment_guide_sex_age=0x7f0d0107;
    public static final int fragment_guide_two_question=0x7f0d0108;
    public static final int fragment_pic_chat=0x7f0d010a;
    public static final int fragment_renewal=0x7f0d010b;
    public static final int fragment_renewal_cancel_agreement=0x7f0d010c;
    public static final int fragment_renewal_contact=0x7f0d010d;
    public static final int fragment_renewal_no_renewal=0x7f0d010e;
    public static final int fragment_tools_free=0x7f0d010f;
    public static final int fragment_tools_orienteering=0x7f0d0110;
    /**
     * Two names that differ by a single word, such as guide_bottom_view and guide_top_view,
     * receive consecutive values 0x7f0d0111 and 0x7f0d0112. Consecutive values say nothing more
     * about how the two are related than their alphabetical neighbourhood does.
     */
    public static final int guide_bottom_view=0x7f0d0111;
    public static final int guide_top_view=0x7f0d0112;
    public static final int item_ai_box_age_layout=0x7f0d011a;
    public static final int item_ai_box_barrage_layout=0x7f0d011b;
    public static final int item_ai_chat_history=0x7f0d011f;
    public static final int item_ai_trailer_history_layout=0x7f0d012b;
    public static final int item_ai_video_history_layout=0x7f0d012c;
    /**
     * These three names differ only in the middle part (16_9, 9_16, square) and get consecutive
     * values: 0x7f0d012d, 0x7f0d012e and 0x7f0d012f. Nothing in the class maps those name parts to
     * a number. Code choosing among them has to pick the field directly.
     */
    public static final int item_amend_picture_style_16_9_layout=0x7f0d012d;
    public static final int item_amend_picture_style_9_16_layout=0x7f0d012e;
    public static final int item_amend_picture_style_square_layout=0x7f0d012f;
    public static final int item_app_message_layout=0x7f0d0132;
    public static final int item_board_frame_history_layout=0x7f0d0133;
    public static final int item_board_frame_layout=0x7f0d0134;
    public static final int item_change_video_frame_layout=0x7f0d0137;
    public static final int item_chat_detail=0x7f0d0139;
    public static final int item_chat_func_layout=0x7f0d013a;
    public static final int item_comment=0x7f0d013b;
    public static final int item_draw_answer_example_layout=0x7f0d013f;
    public static final int item_draw_top_example_layout=0x7f0d0140;
    public static final int item_drawing_works_record=0x7f0d0141;
    public static final int item_explore_ai_bless_layout=0x7f0d0142;
    public static final int item_explore_ai_bless_tab_layout=0x7f0d0143;
    public static final int item_explore_ai_chat_layout=0x7f0d0144;
    public static final int item_explore_layout=0x7f0d0145;
    public static final int item_explore_tab_ai_chat_layout=0x7f0d0146;
    public static final int item_explore_tab_item_layout=0x7f0d0147;
    public static final int item_explore_tab_layout=0x7f0d0148;
    public static final int item_goods_normal_v2=0x7f0d014b;
    /**
     * A name that differs only by a suffix such as _test_b still holds its own value: 0x7f0d014c
     * here against 0x7f0d014b for item_goods_normal_v2. Swapping one field for the other in
     * calling code changes which layout id is passed.
     */
    public static final int item_goods_normal_v2_test_b=0x7f0d014c;
    public static final int item_goods_subscribe_vip=0x7f0d014d;
    public static final int item_goods_subscribe_vip_test_b=0x7f0d014e;
    public static final int item_guide_img_ads=0x7f0d014f;
    public static final int item_guide_select_layout=0x7f0d0150;
    public static final int item_hide_itemview_person_style_layout=0x7f0d0151;
    public static final int item_inspiration_layout=0x7f0d0153;
    public static final int item_other_goods_layout=0x7f0d0155;
    public static final int item_other_goods_layout_v2=0x7f0d0156;
    public static final int item_permission_animal_info_set_layout=0x7f0d0157;
    public static final int item_permission_set_layout=0x7f0d0158;
    public static final int item_person_inside_layout=0x7f0d015a;
    public static final int item_person_outside_layout=0x7f0d015c;
    public static final int item_person_style_layout=0x7f0d015e;
    public static final int item_pic_chat=0x7f0d0161;
    public static final int item_points_main_goods_layout=0x7f0d0167;
    public static final int item_points_normal_goods_layout=0x7f0d0168;
    public static final int item_pop_goods_forever_vip=0x7f0d0169;
    public static final int item_pop_goods_normal=0x7f0d016a;
    public static final int item_pop_goods_vip=0x7f0d016b;
    public static final int item_preset_word=0x7f0d0170;
    public static final int item_renewal_reason_layout=0x7f0d0171;
    public static final int item_script_config_video_layout=0x7f0d0173;
    public static final int item_select_bgm_layout=0x7f0d0174;
    public static final int item_select_mood_layout=0x7f0d0175;
    public static final int item_select_no_bgm_layout=0x7f0d0176;
    public static final int item_select_voice_layout=0x7f0d0178;
    public static final int item_select_voice_linear_layout=0x7f0d0179;
    public static final int item_size_select_layout=0x7f0d017a;
    public static final int item_style_select_layout=0x7f0d017b;
    public static final int item_tag_cloud_layout=0x7f0d017c;
    public static final int item_trailer_board_frame_layout=0x7f0d017f;
    public static final int item_trailer_material_layout=0x7f0d0180;
    public static final int item_upload_chat_doc=0x7f0d0186;
    public static final int item_upload_chat_pic=0x7f0d0187;
    public static final int item_user_center_double_txt=0x7f0d0189;
    public static final int item_user_center_function=0x7f0d018a;
    public static final int item_user_center_test_function_layout=0x7f0d018b;
    public static final int item_video_exchange_ex_video_layout=0x7f0d018c;
    public static final int item_video_exchange_example_layout=0x7f0d018d;
    public static final int item_video_exchange_normal_video_layout=0x7f0d018e;
    public static final int item_video_exchange_top_head_layout=0x7f0d018f;
    public static final int item_video_maker_type_layout=0x7f0d0190;
    public static final int item_video_role=0x7f0d0191;
    public static final int item_video_sequel_model=0x7f0d0192;
    public static final int item_video_size_select_layout=0x7f0d0193;
    public static final int item_video_style_select_layout=0x7f0d0194;
    public static final int item_video_tab_layout=0x7f0d0195;
    public static final int item_voice_style_layout_v2=0x7f0d0196;
    /**
     * The layout_ prefix group begins here at 0x7f0d0197, directly after
     * item_voice_style_layout_v2 at 0x7f0d0196. Ordering across prefixes again follows the
     * characters of the names, with "i" before "l".
     */
    public static final int layout_ads_grid_introduce=0x7f0d0197;
    public static final int layout_ads_linear_horizontal_introduce=0x7f0d0198;
    public static final int layout_ai_box_ab_test_gift_anim_widget=0x7f0d019a;
    public static final int layout_ai_box_bgm_voice_select_widget=0x7f0d019b;
    public static final int layout_ai_box_effect_progress_bar=0x7f0d01a1;
    public static final int layout_ai_box_func_test_audio_upload=0x7f0d01a2;
    public static final int layout_ai_box_guide_age_radio_group=0x7f0d01a3;
    public static final int layout_ai_box_history_tool_bar=0x7f0d01a4;
    public static final int layout_ai_box_idea_base_widget=0x7f0d01a5;
    public static final int layout_ai_box_like_state_land_widget=0x7f0d01a6;
    public static final int layout_ai_box_like_state_widget=0x7f0d01a7;
    public static final int layout_ai_box_person_select_widget=0x7f0d01a8;
    public static final int layout_ai_box_pic_style_select_widget=0x7f0d01aa;
    public static final int layout_ai_box_second_level_tool_bar=0x7f0d01ad;
    public static final int layout_ai_box_vip_card_widget=0x7f0d01b1;
    public static final int layout_ai_main_page_tab_view=0x7f0d01b7;
    public static final int layout_command_item=0x7f0d01c2;
    public static final int layout_deep_tools_tab_item=0x7f0d01c4;
    public static final int layout_final_twenty_pop=0x7f0d01c6;
    public static final int layout_func_test_video_upload_view=0x7f0d01c7;
    public static final int layout_goods_widget=0x7f0d01c8;
    public static final int layout_goods_widget_v2=0x7f0d01c9;
    /**
     * This entry and its neighbours carry the _v2, _test_a, _test_b and _v3 suffixes on one base
     * name. They take the successive values 0x7f0d01c9 to 0x7f0d01cc, each distinct, so the suffix
     * alone decides which id a caller gets.
     */
    public static final int layout_goods_widget_v2_test_a=0x7f0d01ca;
    public static final int layout_goods_widget_v2_test_b=0x7f0d01cb;
    public static final int layout_goods_widget_v3=0x7f0d01cc;
    public static final int layout_guide_ai_script_answer=0x7f0d01cd;
    public static final int layout_guide_ai_video_fragment=0x7f0d01ce;
    public static final int layout_guide_video_born=0x7f0d01cf;
    public static final int layout_guide_video_record=0x7f0d01d2;
    public static final int layout_main_page_tab_item=0x7f0d01d5;
    public static final int layout_mine_result_tab_item=0x7f0d01d6;
    public static final int layout_mine_result_tab_item_v2=0x7f0d01d7;
    public static final int layout_scroll_remind_widget=0x7f0d01de;
    public static final int layout_tab_inspiration_item=0x7f0d01df;
    public static final int layout_upload_works_material_tab_item=0x7f0d01e1;
    /**
     * The value jumps from 0x7f0d01e1 to 0x7f0d022e, a step of 77, while the names move from
     * layout_ to pic_. The ascending order still holds across the jump.
     */
    public static final int pic_chat_list_question_item=0x7f0d022e;
    public static final int pic_chat_list_question_test_item=0x7f0d022f;
    /**
     * The pop_ entries start here at 0x7f0d0234 and run to 0x7f0d02b6. This is the longest run of
     * one prefix in this part of the class, and its order again matches the names.
     */
    public static final int pop_adjust_pic_describe_layout=0x7f0d0234;
    public static final int pop_ai_chat_history_door=0x7f0d0236;
    public static final int pop_ai_chat_tab_list=0x7f0d0237;
    public static final int pop_ai_type_test=0x7f0d023c;
    public static final int pop_already_change_reminder=0x7f0d023d;
    public static final int pop_already_dynamic_board_remind=0x7f0d023e;
    public static final int pop_already_forever_vip=0x7f0d023f;
    public static final int pop_application_reason=0x7f0d0240;
    public static final int pop_back_not_save_reminder=0x7f0d0244;
    public static final int pop_bgm_selector=0x7f0d0245;
    public static final int pop_board_born_reminder=0x7f0d0246;
    public static final int pop_board_video_born_reminder=0x7f0d0247;
    public static final int pop_change_voice_selector=0x7f0d024b;
    public static final int pop_count_limit_remind=0x7f0d0253;
    public static final int pop_delete_account_remind=0x7f0d0256;
    public static final int pop_edit_content_window=0x7f0d025d;
    public static final int pop_free_count_over_pay=0x7f0d0262;
    public static final int pop_free_count_over_pay_v2=0x7f0d0263;
    public static final int pop_free_update_vip=0x7f0d0264;
    public static final int pop_guide_ai_video_fragment=0x7f0d0266;
    public static final int pop_history_session_hint=0x7f0d026a;
    public static final int pop_history_tools=0x7f0d026b;
    public static final int pop_log_out_remind=0x7f0d0274;
    public static final int pop_pay_correct=0x7f0d027e;
    public static final int pop_pay_error=0x7f0d027f;
    public static final int pop_pay_subscribe_vip=0x7f0d0280;
    public static final int pop_pay_subscribe_vip_test_b=0x7f0d0281;
    public static final int pop_pay_vip_count_down=0x7f0d0282;
    public static final int pop_pic_add_door_choose=0x7f0d0284;
    public static final int pop_pic_door_choose=0x7f0d0286;
    public static final int pop_points_over_pay=0x7f0d028a;
    public static final int pop_receive_feed_back=0x7f0d0292;
    public static final int pop_retain_window=0x7f0d0295;
    public static final int pop_select_person_layout=0x7f0d0298;
    public static final int pop_show_chat_photo=0x7f0d029b;
    public static final int pop_sorry_for_not_fit_your_mind=0x7f0d029c;
    public static final int pop_sub_gift_animation=0x7f0d029d;
    /**
     * pop_sub_gift_animation and this field differ only in the order of two letters in their last
     * word. They hold different values, 0x7f0d029d and 0x7f0d029e. A reference to one never
     * resolves to the other, so the exact spelling in calling code decides which id is used.
     */
    public static final int pop_sub_gift_animtaion=0x7f0d029e;
    public static final int pop_subtitle_site_layout=0x7f0d029f;
    public static final int pop_test_video_show=0x7f0d02a0;
    public static final int pop_try_vip_count_down=0x7f0d02a4;
    public static final int pop_video_born=0x7f0d02a8;
    public static final int pop_video_fail_reason=0x7f0d02aa;
    public static final int pop_video_guide_story_layout=0x7f0d02ab;
    public static final int pop_video_script_layout=0x7f0d02af;
    public static final int pop_vip_points_tips=0x7f0d02b1;
    public static final int pop_voice_configure=0x7f0d02b2;
    public static final int pop_voice_selector=0x7f0d02b3;
    public static final int pop_voice_style_selector=0x7f0d02b4;
    public static final int pop_voice_style_selector_v2=0x7f0d02b5;
    public static final int pop_watch_video_progress=0x7f0d02b6;
    /**
     * There is a step of 39 from 0x7f0d02b6 to 0x7f0d02dd, after which the tools_ entries run
     * consecutively from 0x7f0d02dd to 0x7f0d02e4. Consecutive runs like this one are where
     * inserting a new value between neighbours is impossible without renumbering.
     */
    public static final int tools_data_list_item=0x7f0d02dd;
    public static final int tools_list_item=0x7f0d02de;
    public static final int tools_model_essay_item=0x7f0d02df;
    public static final int tools_multilayer_in_item=0x7f0d02e0;
    public static final int tools_multilayer_out_item=0x7f0d02e1;
    public static final int tools_multilayer_outmost_item=0x7f0d02e2;
    public static final int tools_template_button_item=0x7f0d02e3;
    public static final int tools_type_button_item=0x7f0d02e4;
    /**
     * These two progress bar layouts differ only by the word "trailer" in their names. Their
     * values, 0x7f0d02e7 and 0x7f0d02e8, are adjacent but unrelated beyond alphabetical placement.
     */
    public static final int widget_ai_box_convert_progress_bar_layout=0x7f0d02e7;
    public static final int widget_ai_box_trailer_convert_progress_bar_layout=0x7f0d02e8;
    public static final int widget_layout_active_4ever_vip_state=0x7f0d02ea;
    public static final int widget_layout_active_vip_state=0x7f0d02eb;
    public static final int widget_layout_inter_user_comment=0x7f0d02ed;
    public static final int widget_layout_pay_type_container=0x7f0d02ee;
    public static final int widget_layout_pay_type_container_v2=0x7f0d02ef;
    /**
     * 0x7f0d02f0 is the largest value in the class, 0x2f0 = 752 above the shared base 0x7f0d0000,
     * or 2131559152 in decimal. Every constant therefore lies between 2131558428 and 2131559152
     * inclusive. Code holding one of these ids can fit it in any int without loss.
     */
    public static final int widget_layout_protocol=0x7f0d02f0;
    /**
     * The private, empty constructor stops other classes from creating instances, so the constants
     * can only be read statically. Together with the final modifier on the class, this keeps the
     * set of fields exactly as declared here.
     */
    private R$layout() {
    }
}
