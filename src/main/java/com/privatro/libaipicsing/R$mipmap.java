/*
 * Holds int mipmap image ids, one per name, read through the class name.
 */
package com.privatro.libaipicsing;

public final class R$mipmap {
	/**
	 * dance_sing_audiotrack_1 to _5 have consecutive values, so indexing from _1 by an offset of 0
	 * to 4 works only while they stay consecutive.
	 */
	public static final int dance_sing_audiotrack_1 = 2131755082;
	public static final int dance_sing_audiotrack_2 = 2131755083;
	public static final int dance_sing_audiotrack_3 = 2131755084;
	public static final int dance_sing_audiotrack_4 = 2131755085;
	public static final int dance_sing_audiotrack_5 = 2131755086;
	public static final int images_img_video_onemore = 2131755292;
	public static final int img_ai_ps_right = 2131755305;
	/**
	 * img_ai_ps_wrong1 to wrong4 are also consecutive, the same rule applying from
	 * img_ai_ps_wrong1.
	 */
	public static final int img_ai_ps_wrong1 = 2131755306;
	public static final int img_ai_ps_wrong2 = 2131755307;
	public static final int img_ai_ps_wrong3 = 2131755308;
	public static final int img_ai_ps_wrong4 = 2131755309;
	public static final int music_voice_15_img = 2131757447;
	public static final int music_voice_close = 2131757448;
	public static final int music_voice_fail_img = 2131757449;
	public static final int music_voice_icon = 2131757450;
	public static final int music_voice_play = 2131757451;
	public static final int music_voice_stop = 2131757452;
	public static final int pic_sing_movin_replay_sc = 2131757537;
	private R$mipmap() {
	}
}
