/*
 * Holds fixed int IDs for the library's drawable resources as public static final constants in a
 * class that cannot be instantiated. Java copies these values into callers at compile time, so
 * callers must refer to them by name.
 */
package com.privatro.libaimusic;

public final class R$drawable {

    /**
     * Values in this run rise with declaration order, from 2131231224 up to 2131231619 at
     * solid_round22_999999.
     */
    public static final int selector_idea_btn_enabled = 2131231224;
    public static final int selector_music_control_tool_btn_bg = 2131231233;
    public static final int selector_music_edit_idea_checked = 2131231234;
    public static final int selector_music_edit_words_checked = 2131231235;
    public static final int selector_music_idea_item_bg = 2131231236;
    public static final int selector_music_list_checked = 2131231237;
    public static final int selector_music_play_top_btn_bg = 2131231238;
    public static final int selector_music_script_config_btn_bg = 2131231239;
    public static final int selector_words_btn_enabled = 2131231275;
    public static final int shape_corner_1c294c_solid_17dp = 2131231303;
    public static final int shape_corner_1d1d1d_solid_17dp = 2131231304;
    public static final int shape_corner_gradient_green_22dp = 2131231359;
    public static final int shape_corner_gradient_purple_22dp = 2131231362;
    public static final int shape_corner_solid_121212_16dp = 2131231369;
    public static final int shape_corner_solid_121212_8dp = 2131231370;
    public static final int shape_corner_solid_162a22_17dp = 2131231373;
    public static final int shape_corner_solid_202941_16dp = 2131231377;
    public static final int shape_corner_solid_252525_16dp = 2131231381;
    public static final int shape_corner_solid_3e396e_left_0dp_right_6dp = 2131231391;
    public static final int shape_corner_solid_stroke_green_16dp = 2131231445;
    public static final int shape_corner_solid_stroke_pur_16dp = 2131231446;

    public static final int shape_top_corner_solid_121212_16dp = 2131231543;
    public static final int solid_round14_000000 = 2131231583;
    public static final int solid_round14_333333 = 2131231585;
    public static final int solid_round22_999999 = 2131231619;

    /**
     * solid_round22_b02727 is 2131231620, one above solid_round22_999999.
     */
    public static final int solid_round22_b02727 = 2131231620;

    /**
     * At 2131231508 this is below the two solid_round22_ values declared just above it, so order
     * in the file does not track the number.
     */
    public static final int shape_solid_green_cursor = 2131231508;

    private R$drawable() {
    }
}
