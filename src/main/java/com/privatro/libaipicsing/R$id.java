/*
 * Holds int view ids, one public constant per name, read through the class name by any code that
 * needs one. The class has no behavior; each constant is only a number standing for one name.
 */
package com.privatro.libaipicsing;

/**
 * Every member is a public static final int with a literal value, so each is a compile-time
 * constant: javac copies the number into any class that reads it, and a changed value reaches only
 * readers that are compiled again.
 */
public final class R$id {
	/**
	 * Being compile-time constants, these can serve as switch case labels; two names with equal
	 * values in the same switch would be rejected as duplicate labels.
	 */
	public static final int ai_box_load = 2131361910;
	public static final int ai_box_video_seek_bar = 2131361930;
	public static final int ai_download_failed_view = 2131361939;
	public static final int ai_load = 2131361942;
	public static final int ai_mode_play = 2131361946;
	public static final int ai_mode_upload = 2131361947;
	public static final int ai_points = 2131361955;
	public static final int ai_top_bar = 2131361960;
	public static final int app_bar_layout = 2131361976;
	public static final int born_content = 2131361993;
	public static final int card_data = 2131362105;
	public static final int card_right_face = 2131362115;
	/**
	 * card_wrong_1 to card_wrong_4 have consecutive values, so adding an offset of 0 to 3 to
	 * card_wrong_1 reaches the others only while the four values stay consecutive.
	 */
	public static final int card_wrong_1 = 2131362125;
	public static final int card_wrong_2 = 2131362126;
	public static final int card_wrong_3 = 2131362127;
	public static final int card_wrong_4 = 2131362128;
	public static final int cb_img_video_edit = 2131362146;
	public static final int cb_not_remind = 2131362151;
	public static final int cb_select = 2131362158;
	public static final int collapse_layout = 2131362222;
	public static final int container_bottom = 2131362244;
	public static final int container_bottom_tools = 2131362246;
	public static final int container_data = 2131362253;
	public static final int container_failed = 2131362263;
	public static final int container_fast_progress = 2131362267;
	public static final int container_inline = 2131362275;
	public static final int container_making = 2131362280;
	public static final int container_success = 2131362288;
	public static final int container_top_bar = 2131362292;
	public static final int container_upload = 2131362293;
	public static final int container_upload_module = 2131362294;
	public static final int coordinator = 2131362306;
	public static final int empty_data_hint_view = 2131362412;
	public static final int frame_data = 2131362537;
	public static final int group_load = 2131362589;
	public static final int group_not_remind = 2131362592;
	public static final int group_picture = 2131362593;
	public static final int group_upload = 2131362601;
	public static final int img_audio_wave = 2131362646;
	public static final int img_fast_state = 2131362718;
	public static final int img_frame = 2131362728;
	public static final int img_music_cancel = 2131362793;
	public static final int img_music_play = 2131362797;
	public static final int img_no_sound = 2131362802;
	public static final int img_normal_pic = 2131362803;
	public static final int img_page_close = 2131362805;
	public static final int img_pic_close = 2131362812;
	public static final int img_picture = 2131362815;
	public static final int img_pop_close = 2131362826;
	public static final int img_select = 2131362858;
	public static final int img_tool_more = 2131362907;
	public static final int img_video_play = 2131362929;
	public static final int img_video_resume = 2131362930;
	public static final int linear_add_picture = 2131363002;
	public static final int linear_make_same = 2131363037;
	public static final int linear_right = 2131363048;
	public static final int linear_save = 2131363049;
	public static final int linear_share = 2131363052;
	public static final int lottie_failed = 2131363117;
	public static final int lottie_head = 2131363119;
	public static final int nested_scroll_view = 2131363234;
	public static final int pic_sing_history_rv = 2131363310;
	public static final int progress_video_bar = 2131363338;
	public static final int recycler_view_same = 2131363414;
	public static final int tab_layout = 2131363687;
	public static final int tv_click_born = 2131363933;
	public static final int tv_failed = 2131364027;
	public static final int tv_how_to_choice = 2131364089;
	public static final int tv_illegal_remind = 2131364095;
	public static final int tv_inline = 2131364102;
	public static final int tv_load = 2131364129;
	public static final int tv_making = 2131364154;
	public static final int tv_mode_name = 2131364159;
	public static final int tv_not_remind = 2131364204;
	public static final int tv_ok = 2131364208;
	public static final int tv_play_time = 2131364234;
	public static final int tv_pop_subtitle = 2131364250;
	public static final int tv_pop_title = 2131364251;
	public static final int tv_remind = 2131364292;
	public static final int tv_retry = 2131364311;
	public static final int tv_right_preview = 2131364315;
	public static final int tv_start_upload = 2131364352;
	public static final int tv_tab_name = 2131364378;
	public static final int tv_upload = 2131364421;
	public static final int tv_upload_pic = 2131364424;
	public static final int tv_video_date_time = 2131364442;
	public static final int tv_video_progress = 2131364449;
	public static final int tv_video_title = 2131364454;
	public static final int tv_wrong = 2131364478;
	public static final int tv_wrong_preview = 2131364479;
	public static final int video_view = 2131364544;
	public static final int view_check_area = 2131364561;
	public static final int view_click = 2131364564;
	public static final int view_click_check = 2131364565;
	public static final int view_cover_bg = 2131364572;
	public static final int view_disable_click = 2131364573;
	public static final int view_mask = 2131364592;
	public static final int view_play_mask = 2131364606;
	public static final int view_show_area = 2131364613;
	public static final int view_status_bar = 2131364620;
	public static final int view_upload_bg = 2131364631;
	/**
	 * The only constructor is private, so no instance can be made outside the class.
	 */
	private R$id() {
	}
}
