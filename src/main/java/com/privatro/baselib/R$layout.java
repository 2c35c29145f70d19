/*
 * Maps each screen, list row, popup and widget layout name to a fixed int identifier, so code can
 * name a layout by a constant instead of a raw number. The fields are independent static final
 * ints with no methods and no shared mutable state, so call order never matters. Values rise
 * strictly in the same order as the field names sort, so every value here is distinct. All of them
 * lie below the smallest R$string value, so a layout constant never equals a string or style
 * constant.
 */
package com.privatro.baselib;

/**
 * Every field is a compile-time constant, so Java copies its value into each class that reads it,
 * and a changed value here reaches those classes only when they are rebuilt too.
 */
public final class R$layout {
    /**
     * Entries are not numbered consecutively: activity_ai_pic_dance_pic_restore is 2131558450 and
     * the next entry is 2131558460, a gap of 10, so no code should reach one layout by adding an
     * offset to another.
     */
    public static final int activity_ai_pic_dance_pic_restore = 2131558450;
    public static final int activity_ai_pic_sing_pic_restore = 2131558460;
    public static final int activity_chat_pic_crop = 2131558483;
    public static final int activity_crop_image = 2131558485;
    public static final int activity_crop_pic = 2131558486;
    public static final int activity_protocol_web = 2131558508;
    public static final int activity_select_picture = 2131558524;
    public static final int activity_select_video = 2131558525;
    public static final int activity_show_photo = 2131558527;
    public static final int activity_take_photo = 2131558532;
    public static final int activity_transfer_vip = 2131558534;
    public static final int activity_video_play = 2131558536;
    public static final int activity_web_page = 2131558539;
    /**
     * Because these are constant expressions, they can serve as case labels in a switch over a
     * layout identifier, which a non-final or computed field could not.
     */
    public static final int ai_chat_toast_custom = 2131558540;
    public static final int feedback_item = 2131558605;
    public static final int item_add_select_picture = 2131558681;
    /**
     * These three video_frame_clip rows hold consecutive values 2131558684, 2131558685 and
     * 2131558686, but the next entry jumps to 2131558710, so a loop over a numeric range would
     * also hit values not declared in this class.
     */
    public static final int item_ai_box_video_frame_clip_load_layout = 2131558684;
    public static final int item_ai_box_video_frame_clip_load_success_layout = 2131558685;
    public static final int item_ai_box_video_frame_clip_result_layout = 2131558686;
    public static final int item_caption_style_layout = 2131558710;
    public static final int item_select_picture = 2131558775;
    public static final int item_three_pic = 2131558781;
    public static final int layout_ai_born_text_view = 2131558809;
    public static final int layout_ai_box_born_click_view = 2131558812;
    public static final int layout_ai_box_caption_config_view = 2131558813;
    public static final int layout_ai_box_control_video_view = 2131558814;
    public static final int layout_ai_box_download_failed_item_view = 2131558815;
    public static final int layout_ai_box_download_failed_page_view = 2131558816;
    public static final int layout_ai_box_pic_chat_voice_button = 2131558825;
    public static final int layout_ai_box_points_view = 2131558827;
    public static final int layout_ai_box_script_content_view = 2131558828;
    public static final int layout_ai_box_top_bar_view = 2131558830;
    public static final int layout_ai_box_video_clip_view = 2131558831;
    public static final int layout_ai_box_video_load_clip_view = 2131558832;
    public static final int layout_ai_box_voice_button = 2131558834;
    public static final int layout_ai_camera_video_view = 2131558835;
    public static final int layout_born_history_tab_item = 2131558849;
    public static final int layout_deep_ai_helper_input_view = 2131558851;
    public static final int layout_empty_state = 2131558853;
    public static final int layout_guide_video_component = 2131558864;
    public static final int layout_guide_video_load_component = 2131558865;
    public static final int layout_loading_pop_view = 2131558868;
    public static final int layout_pic_deep_ai_helper_input_view = 2131558872;
    public static final int layout_pop_sequel_video_play = 2131558876;
    public static final int layout_robot_loading_pop_view = 2131558877;
    public static final int network_error = 2131558938;
    public static final int permission_layout = 2131558955;
    public static final int player_layout_view_item = 2131558962;
    /**
     * Popup layouts form the largest name group; their values run from 2131558963 for
     * pop_abbreviation_context_tool to 2131559084 for pop_video_illegal_report, still ordered with
     * the names like the rest of the class.
     */
    public static final int pop_abbreviation_context_tool = 2131558963;
    public static final int pop_agree_cancel = 2131558965;
    public static final int pop_audio_born_remind = 2131558977;
    public static final int pop_audio_catch_born_remind = 2131558978;
    public static final int pop_cannot_find_order_tip_layout = 2131558984;
    public static final int pop_cannot_transfer_tip_layout = 2131558985;
    public static final int pop_caption_config = 2131558986;
    public static final int pop_chat_context_tool = 2131558988;
    public static final int pop_chose_city_list = 2131558991;
    public static final int pop_comment_reminder = 2131558992;
    public static final int pop_comment_star_reminder = 2131558993;
    public static final int pop_corner_video_preview = 2131558994;
    public static final int pop_delete_remind = 2131558999;
    public static final int pop_detail_more_tools = 2131559000;
    public static final int pop_detail_prompt = 2131559001;
    public static final int pop_feedback_window = 2131559006;
    public static final int pop_find_order = 2131559007;
    public static final int pop_find_order_by_service_tip_layout = 2131559008;
    public static final int pop_free_count_over = 2131559009;
    public static final int pop_func_use_perm = 2131559013;
    public static final int pop_history_context_tool = 2131559015;
    public static final int pop_history_context_tool_copy = 2131559016;
    public static final int pop_history_context_tool_copy_on = 2131559017;
    public static final int pop_illegal_word_reminder = 2131559020;
    public static final int pop_input_illegal_reminder = 2131559022;
    public static final int pop_kf_teach = 2131559023;
    public static final int pop_layout_reminder = 2131559024;
    public static final int pop_layout_top_reminder = 2131559026;
    public static final int pop_oppo_comment_reminder = 2131559037;
    public static final int pop_permission_set_reminder = 2131559043;
    public static final int pop_picture_detail = 2131559047;
    public static final int pop_picture_illegal_reminder = 2131559048;
    public static final int pop_picture_preview = 2131559049;
    public static final int pop_protocol = 2131559057;
    public static final int pop_regular_vip_pic_count_over = 2131559059;
    public static final int pop_report_delete_layout = 2131559060;
    public static final int pop_select_image_material = 2131559063;
    public static final int pop_select_video_material = 2131559065;
    public static final int pop_service_update = 2131559066;
    public static final int pop_transfer_times_tip_layout = 2131559075;
    public static final int pop_video_analysis = 2131559079;
    public static final int pop_video_born_remind = 2131559081;
    public static final int pop_video_illegal_report = 2131559084;
    /**
     * The ascending order holds to the end, with widget_layout_voice_pop_tool at 2131559154 as the
     * largest layout value.
     */
    public static final int top_title_layout = 2131559141;
    public static final int view_toast_custom = 2131559142;
    public static final int widget_drag_listen_layout = 2131559145;
    public static final int widget_layout_inter_base_tool_bar = 2131559148;
    public static final int widget_layout_select_pic_inter_base_tool_bar = 2131559153;
    public static final int widget_layout_voice_pop_tool = 2131559154;

    /**
     * A private constructor blocks instances, since every member is static and an object of this
     * class would carry nothing.
     */
    private R$layout() {
    }
}
