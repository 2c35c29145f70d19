/*
 * Holds fixed int IDs for the library's mipmap image resources as public static final constants in
 * a class with only a private constructor. The values run from 2131755023 to 2131757767 in
 * declaration order.
 */
package com.privatro.libaimusic;

public final class R$mipmap {
    public static final int ai_star_img_purper = 2131755023;
    public static final int dialog_lookout = 2131755104;
    public static final int hjcp_img = 2131755205;
    /**
     * The values jump here from 2131755205 to 2131757391, so they need not be contiguous.
     */
    public static final int leveling_up = 2131757391;

    public static final int movin_replay_b = 2131757429;

    public static final int movin_replay_p = 2131757432;
    public static final int music_bf_icon = 2131757434;
    public static final int music_close = 2131757435;
    public static final int music_kym = 2131757437;
    public static final int music_lan = 2131757438;
    /**
     * music_lan and music_lan_s (2131757438, 2131757439) are separate IDs. The same holds for
     * music_zan and music_zan_s and for the tab_ pairs.
     */
    public static final int music_lan_s = 2131757439;
    public static final int music_open = 2131757440;

    public static final int music_refuse = 2131757442;
    public static final int music_sys_icon = 2131757443;
    public static final int music_tz = 2131757444;

    public static final int music_xys_icon = 2131757453;
    public static final int music_zan = 2131757454;
    public static final int music_zan_s = 2131757455;
    public static final int music_zt_icon = 2131757456;

    public static final int pic_music_update = 2131757534;
    /**
     * This sel_music (2131757590) is a different constant from R$id.sel_music (2131363593); the
     * class name decides which one a reference gets.
     */
    public static final int sel_music = 2131757590;
    public static final int sel_music_d = 2131757591;
    public static final int share_icon = 2131757613;

    public static final int stop_reply = 2131757635;

    public static final int tab_gc_n = 2131757642;
    public static final int tab_gc_s = 2131757643;
    public static final int tab_lg_n = 2131757646;
    public static final int tab_lg_s = 2131757647;
    public static final int tab_packup_btn = 2131757648;
    public static final int tk_icon = 2131757681;
    public static final int xz_icon = 2131757745;
    public static final int zhsb_tips_img_yellow = 2131757757;
    public static final int zzyy_close_img = 2131757766;
    public static final int zzyy_wc_img = 2131757767;

    private R$mipmap() {
    }
}
