/*
 * Holds int layout ids, one per name; each is a number that stands for a layout, not the layout
 * itself.
 */
package com.privatro.libaipicsing;

public final class R$layout {
	public static final int activity_ai_pic_sing_make = 2131558459;
	public static final int activity_ai_pic_sing_play = 2131558461;
	public static final int fragment_ai_pic_sing_history = 2131558637;
	public static final int item_ai_pic_sing_mk_same = 2131558698;
	public static final int item_pic_sing_record = 2131558757;
	public static final int item_pic_sing_works_record = 2131558758;
	public static final int layout_ai_pic_sing_mode_play = 2131558845;
	public static final int layout_ai_pic_sing_mode_upload = 2131558846;
	public static final int layout_pic_sing_tab_mode = 2131558874;
	public static final int pop_ai_pic_sing_guide = 2131558971;
	public static final int pop_audio_illegal = 2131558979;
	public static final int pop_video_no_sound = 2131559086;
	public static final int pop_video_too_long = 2131559088;
	/**
	 * Private and empty, so the class only serves as a holder of the ids.
	 */
	private R$layout() {
	}
}
