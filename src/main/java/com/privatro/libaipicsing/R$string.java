/*
 * Holds int string ids; only the keys live here, the text itself is looked up from each id.
 */
package com.privatro.libaipicsing;

public final class R$string {
	public static final int first_fragment_label = 2131951755;
	public static final int format_ai_sing_current_char_total_video_duration = 2131951768;
	public static final int format_ai_sing_making_num_min = 2131951769;
	public static final int format_ai_sing_queue_num_min = 2131951770;
	public static final int format_already_select_str = 2131951771;
	public static final int format_select_mode_upload_pic = 2131951834;
	public static final int next = 2131951959;
	public static final int previous = 2131951989;
	public static final int second_fragment_label = 2131952070;
	public static final int string_ai_sing_failed = 2131952098;
	public static final int string_click_check = 2131952152;
	public static final int title_activity_ai_pic_sing_play = 2131952447;
	/**
	 * The private constructor keeps the class from being instantiated; the ids are read
	 * statically.
	 */
	private R$string() {
	}
}
