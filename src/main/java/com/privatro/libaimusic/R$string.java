/*
 * Holds fixed int IDs for the library's string resources as compile-time constants in a final
 * class that cannot be instantiated. The values run from 2131951847 to 2131952443 in declaration
 * order.
 */
package com.privatro.libaimusic;

public final class R$string {
    public static final int hello_blank_fragment = 2131951847;

    public static final int string_continue = 2131952158;

    public static final int string_delete = 2131952165;
    public static final int string_download = 2131952168;

    /**
     * string_edit_idea_mode_tips and string_edit_words_mode_tips have consecutive values,
     * 2131952175 and 2131952176, but remain independent constants.
     */
    public static final int string_edit_idea_mode_tips = 2131952175;

    public static final int string_edit_words_mode_tips = 2131952176;

    public static final int string_idea_edit_hint = 2131952219;

    public static final int string_make_same = 2131952232;

    public static final int string_music_idea = 2131952310;

    public static final int string_music_script_born_music = 2131952311;

    public static final int string_music_script_page_title = 2131952312;
    public static final int string_music_script_style_emotion = 2131952313;
    public static final int string_music_script_style_instruments = 2131952314;
    public static final int string_music_script_style_rhythm = 2131952315;
    public static final int string_music_script_style_school = 2131952316;
    public static final int string_music_without_words = 2131952317;
    public static final int string_rename = 2131952348;

    public static final int string_report = 2131952351;

    public static final int string_share = 2131952366;
    /**
     * The three string_use_ IDs run from 2131952415 to 2131952417. The last of them,
     * string_use_song_words_born_song, is declared after a blank gap in the file, which changes
     * nothing.
     */
    public static final int string_use_idea_born_music_without_words = 2131952415;
    public static final int string_use_inspiration_born_song_words = 2131952416;


    public static final int string_use_song_words_born_song = 2131952417;
    public static final int string_words_edit_hint = 2131952443;

    private R$string() {
    }
}
