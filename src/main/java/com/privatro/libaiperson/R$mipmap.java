/*
 * Gives int handles for mipmap image resources, which callers pass to image APIs such as
 * setImageResource or BitmapFactory.decodeResource; the platform picks the density variant when it
 * resolves a handle.
 */
package com.privatro.libaiperson;

public final class R$mipmap {
    /**
     * Values use the 0x7f10 prefix and climb with the names, for example bottom_effects 0x7f100022
     * then clygr 0x7f100029. Short names such as clygr and zlwzd must stay exactly as they stand,
     * because references match by name.
     */
    public static final int bottom_effects = 0x7f100022;
    public static final int clygr = 0x7f100029;
    public static final int face_correct1 = 0x7f10007e;
    public static final int face_correct2 = 0x7f10007f;
    public static final int face_mistake1 = 0x7f100080;
    public static final int images_img_video_onemore = 0x7f10011c;
    public static final int kb_tips = 0x7f100174;
    public static final int ky_yc_icon = 0x7f10017a;
    public static final int ky_zk_icon = 0x7f10017b;
    public static final int oral_seeding_bg = 0x7f100997;
    public static final int oral_seeding_bg_small = 0x7f100999;
    public static final int person_movin_replay_sc = 0x7f1009da;
    public static final int re_record_btn_bg = 0x7f100a00;
    public static final int record_next_btn_bg = 0x7f100a04;
    public static final int rw_line_img = 0x7f100a0a;
    public static final int select_addimg_btn_gray = 0x7f100a1c;
    public static final int select_album_btn = 0x7f100a1d;
    public static final int select_album_tab = 0x7f100a1e;
    public static final int selected_yl_img = 0x7f100a24;
    public static final int splg_img_1_new = 0x7f100a35;
    public static final int top_effects = 0x7f100a73;
    public static final int xctx_switch_close = 0x7f100aa9;
    public static final int xctx_switch_font = 0x7f100aaa;
    public static final int xctx_switch_open = 0x7f100aab;
    public static final int xjfz_icon = 0x7f100aac;
    public static final int zlwzd = 0x7f100abf;

    private R$mipmap() {
    }
}
