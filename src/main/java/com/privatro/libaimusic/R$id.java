/*
 * Holds the int IDs of views and other layout elements for this library as compile-time constants,
 * in a final class with only a private constructor. Android lookups such as findViewById take IDs
 * of this kind. Java inlines each constant into callers when they are compiled, so a changed value
 * reaches a caller only after it is rebuilt. Every value here lies between 2131361915 and
 * 2131364635, a band apart from the values in the library's other resource classes.
 */
package com.privatro.libaimusic;

public final class R$id {

    /**
     * ai_box_points (2131361915) holds the smallest value in the class, and ai_box_printer is one
     * above it.
     */
    public static final int ai_box_points = 2131361915;
    public static final int ai_box_printer = 2131361916;
    public static final int ai_music_control = 2131361948;

    /**
     * This field is declared after ai_music_control yet is smaller, 2131361942 against 2131361948.
     * It is the only field in R$id whose value drops below the one declared just before it, so
     * nothing may assume file order equals numeric order.
     */
    public static final int ai_load = 2131361942;

    public static final int ai_music_disc = 2131361949;
    public static final int ai_music_edit = 2131361950;
    public static final int ai_music_idea_base = 2131361951;

    public static final int ai_music_play_seek_bar = 2131361952;

    public static final int barrier = 2131361986;

    public static final int btn_good = 2131362015;

    public static final int btn_report = 2131362025;

    public static final int btn_rubbish = 2131362027;

    /**
     * card_disc (2131362106) and img_disc_card (2131362699) use the same words but are separate
     * IDs.
     */
    public static final int card_disc = 2131362106;

    public static final int cb_idea_mode = 2131362145;

    public static final int cb_words_mode = 2131362162;

    public static final int change_picture = 2131362173;
    public static final int change_video_view = 2131362174;
    public static final int cl_bottom_set_bar = 2131362185;
    public static final int cl_instruments_layout = 2131362193;
    public static final int cl_music_gender_layout = 2131362196;
    public static final int cl_music_type_layout = 2131362198;
    public static final int cl_style_chose_layout = 2131362203;
    public static final int constraint_parent_layout = 2131362234;
    /**
     * container, container_born_music and container_edit are three separate constants (2131362238,
     * 2131362242, 2131362255); a shared prefix does not group them in code.
     */
    public static final int container = 2131362238;
    public static final int container_born_music = 2131362242;
    public static final int container_edit = 2131362255;
    public static final int control_show_param = 2131362305;

    /**
     * edit_container (2131362407) is not the same field as container_edit (2131362255), even
     * though it uses the same words in reverse order.
     */
    public static final int edit_container = 2131362407;
    public static final int empty_data_hint_view = 2131362412;

    public static final int et_input_draw_describe = 2131362427;
    public static final int et_input_music_name = 2131362430;

    public static final int et_input_rename = 2131362433;
    public static final int et_script_content = 2131362444;
    /**
     * fail_lottie_robot, lottie_robot and making_lottie_robot hold three distinct values
     * (2131362503, 2131363126, 2131363143).
     */
    public static final int fail_lottie_robot = 2131362503;

    public static final int fail_view = 2131362505;
    public static final int frame_container = 2131362536;
    public static final int frame_data = 2131362537;
    public static final int ic_show_hint = 2131362618;

    public static final int img_blur_bg = 2131362651;
    public static final int img_close = 2131362672;
    public static final int img_default_disc = 2131362691;
    public static final int img_disc_card = 2131362699;
    public static final int img_home_back = 2131362745;
    public static final int img_home_edit = 2131362746;

    public static final int img_loading = 2131362778;

    public static final int img_lookout = 2131362784;
    public static final int img_music_dislike = 2131362794;
    public static final int img_music_history = 2131362795;
    public static final int img_music_like = 2131362796;
    public static final int img_music_play = 2131362797;
    public static final int img_next_music = 2131362800;
    public static final int img_page_close = 2131362805;
    public static final int img_pop_close = 2131362826;
    public static final int img_previous_music = 2131362829;
    public static final int img_return_back = 2131362846;
    public static final int img_rocket_update = 2131362851;
    public static final int img_scroll_to_bottom = 2131362854;
    public static final int img_stop_born = 2131362881;

    /**
     * img_tip (2131362903) and img_tips (2131362905) differ by one letter and hold different
     * values, so a typo between them still compiles and refers to the other ID.
     */
    public static final int img_tip = 2131362903;
    public static final int img_tips = 2131362905;
    public static final int img_tool_more = 2131362907;
    public static final int img_zzyy_wc = 2131362945;


    public static final int line = 2131362998;

    public static final int linear_born_layout = 2131363008;
    public static final int linear_edit_tips = 2131363024;
    public static final int linear_empty = 2131363025;
    public static final int linear_indicator = 2131363034;
    public static final int linear_play_container = 2131363043;
    public static final int linear_rhythm = 2131363047;
    /**
     * linear_stop_born (2131363054), img_stop_born (2131362881) and tv_stop_born (2131364355)
     * share a suffix but are three independent constants.
     */
    public static final int linear_stop_born = 2131363054;

    public static final int ll_btn_sure = 2131363075;
    public static final int ll_chose_sex = 2131363076;
    public static final int ll_instruments_type = 2131363084;
    public static final int ll_music_emotion = 2131363090;
    public static final int ll_music_rhythm = 2131363091;
    public static final int ll_music_type = 2131363092;
    public static final int ll_top_function = 2131363100;
    public static final int llc_music_emotion = 2131363104;
    public static final int llc_music_instruments = 2131363105;
    public static final int llc_music_rhythm = 2131363106;
    public static final int llc_music_school = 2131363107;
    public static final int lottie_robot = 2131363126;
    public static final int making_lottie_robot = 2131363143;
    public static final int making_view = 2131363144;
    public static final int music_icon = 2131363213;

    public static final int music_icon_cv = 2131363214;
    public static final int music_list_rv = 2131363215;
    public static final int music_name = 2131363216;
    /**
     * music_play_control (2131363217) and ai_music_control (2131361948) are distinct constants
     * despite their similar names.
     */
    public static final int music_play_control = 2131363217;
    public static final int music_time = 2131363219;
    public static final int music_type = 2131363220;
    public static final int nested_words_scroll_view = 2131363235;
    public static final int page_title = 2131363286;
    public static final int recycler_view_idea = 2131363407;
    public static final int rl_load_music_style = 2131363466;
    public static final int rl_music_name_layout = 2131363469;
    public static final int rl_music_song_tip = 2131363470;
    public static final int rv_style_list = 2131363540;
    public static final int scroll_edit = 2131363570;
    /**
     * This sel_music (2131363593) shares its name with R$mipmap.sel_music (2131757590). The two
     * classes are separate namespaces, so code must qualify which one it means.
     */
    public static final int sel_music = 2131363593;

    public static final int sv_content = 2131363679;
    public static final int tab_container = 2131363685;
    public static final int tv_absoluteMusic = 2131363811;
    /**
     * tv_ai_tip (2131363838) and tv_ai_tips (2131363839) are another near-identical pair with
     * different values.
     */
    public static final int tv_ai_tip = 2131363838;
    public static final int tv_ai_tips = 2131363839;
    public static final int tv_born_num = 2131363879;
    public static final int tv_born_video = 2131363883;
    public static final int tv_cancel_edit = 2131363894;
    public static final int tv_clear_words = 2131363932;
    public static final int tv_correct = 2131363955;
    public static final int tv_correct_caption = 2131363956;
    public static final int tv_delete = 2131363984;
    public static final int tv_download = 2131363995;
    public static final int tv_edit_tips = 2131364013;

    public static final int tv_fail_reason = 2131364026;
    public static final int tv_hint_1 = 2131364084;
    public static final int tv_idea_name = 2131364093;
    public static final int tv_instruments_type = 2131364111;
    public static final int tv_load_content = 2131364136;
    public static final int tv_make_music_time_tip = 2131364147;
    public static final int tv_make_same = 2131364150;
    public static final int tv_music_emotion = 2131364169;
    public static final int tv_music_emotion_title = 2131364170;
    public static final int tv_music_gender_title = 2131364171;

    public static final int tv_music_instruments = 2131364172;
    public static final int tv_music_instruments_title = 2131364173;
    public static final int tv_music_mode = 2131364174;
    /**
     * tv_music_name (2131364175) is distinct from tv_music_name_size (2131364176),
     * tv_music_name_title (2131364177) and et_input_music_name (2131362430).
     */
    public static final int tv_music_name = 2131364175;
    public static final int tv_music_name_size = 2131364176;
    public static final int tv_music_name_title = 2131364177;
    public static final int tv_music_rhythm = 2131364178;
    public static final int tv_music_rhythm_title = 2131364179;
    public static final int tv_music_school = 2131364180;
    public static final int tv_music_sex_man = 2131364181;
    public static final int tv_music_sex_random = 2131364182;
    public static final int tv_music_sex_woman = 2131364183;
    public static final int tv_music_type = 2131364184;
    /**
     * tv_music_type_title is 2131364186 while tv_music_type two lines up is 2131364184. No field
     * here holds 2131364185, so the values need not be contiguous.
     */
    public static final int tv_music_type_title = 2131364186;
    public static final int tv_next_step = 2131364195;

    public static final int tv_pop_title = 2131364251;
    public static final int tv_remind_cancel = 2131364293;
    public static final int tv_remind_correct = 2131364295;
    public static final int tv_remind_msg = 2131364298;
    public static final int tv_rename = 2131364300;
    public static final int tv_rename_correct = 2131364301;
    public static final int tv_rename_limit = 2131364302;
    /**
     * tv_report (2131364305) and btn_report (2131362025) are separate IDs, as are tv_rename
     * (2131364300) and et_input_rename (2131362433).
     */
    public static final int tv_report = 2131364305;
    public static final int tv_select_type = 2131364330;
    public static final int tv_share = 2131364334;
    public static final int tv_show_hint = 2131364336;
    public static final int tv_show_music = 2131364337;
    public static final int tv_song_words = 2131364347;
    public static final int tv_stop_born = 2131364355;
    public static final int tv_style_name = 2131364360;
    public static final int tv_tag = 2131364380;
    public static final int tv_tip = 2131364393;
    public static final int tv_video_script = 2131364451;
    public static final int tv_view_title = 2131364458;
    public static final int tv_words_limit = 2131364477;
    public static final int v_tip_bg = 2131364520;
    public static final int video_card_view = 2131364530;
    public static final int view_bottom_bg = 2131364556;
    public static final int view_bottom_vague = 2131364558;
    public static final int view_control = 2131364570;
    public static final int view_guide_line = 2131364580;
    public static final int view_mask = 2131364592;


    /**
     * Four consecutive values follow, 2131364594 to 2131364597. No field here holds 2131364593,
     * the value between them and view_mask.
     */
    public static final int view_music_emotion_bottom_line = 2131364594;
    public static final int view_music_instruments_bottom_line = 2131364595;
    public static final int view_music_rhythm_bottom_line = 2131364596;
    public static final int view_music_school_bottom_line = 2131364597;
    public static final int view_pager_disc_words = 2131364601;
    public static final int view_tips_no_change_bar = 2131364622;
    public static final int view_top_bar = 2131364624;
    public static final int view_top_bg = 2131364625;

    public static final int view_vp_selected = 2131364634;

    /**
     * view_vp_unselected holds the largest value in the class, 2131364635.
     */
    public static final int view_vp_unselected = 2131364635;

    /**
     * Together with the final class, the private constructor keeps R$id a holder of constants with
     * no instance state.
     */
    private R$id() {
    }
}
