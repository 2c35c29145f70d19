/*
 * Holds fixed int IDs for the library's layout resources as compile-time constants in a final
 * class that cannot be instantiated. Every value lies between 2131558429 and 2131559036 and rises
 * in declaration order.
 */
package com.privatro.libaimusic;

public final class R$layout {
    public static final int activity_ai_box_music = 2131558429;

    /**
     * activity_ai_music_history (2131558442) and fragment_ai_music_history (2131558625) are
     * separate layouts, and music_history (2131558935) is a third.
     */
    public static final int activity_ai_music_history = 2131558442;

    public static final int activity_ai_music_play = 2131558443;
    public static final int activity_ai_music_script_answer = 2131558444;

    public static final int fragment_ai_music = 2131558624;
    public static final int fragment_ai_music_history = 2131558625;

    public static final int fragment_ai_music_play_disc = 2131558626;
    public static final int fragment_ai_music_play_words = 2131558627;
    public static final int fragment_history = 2131558665;
    public static final int item_music_idea_layout = 2131558740;
    public static final int layout_ai_music_control = 2131558840;
    public static final int layout_ai_music_disc = 2131558841;
    public static final int layout_ai_music_edit_widget = 2131558842;
    public static final int layout_ai_music_idea_base = 2131558843;


    public static final int music_history = 2131558935;
    public static final int music_history_detail_item = 2131558936;
    public static final int music_style_item_layout = 2131558937;
    public static final int pop_adjust_pic_describe_layout = 2131558964;
    public static final int pop_create_dynamic_layout = 2131558996;
    public static final int pop_del_reminder = 2131558997;
    public static final int pop_music_make_finish = 2131559031;
    public static final int pop_music_play_tool_more = 2131559032;


    /**
     * pop_music_rename sits between pop_music_play_tool_more (2131559032) and
     * pop_music_style_layout (2131559034) in value as well as in the file.
     */
    public static final int pop_music_rename = 2131559033;

    public static final int pop_music_style_layout = 2131559034;
    /**
     * pop_not_input_words_reminder carries the largest value, 2131559036.
     */
    public static final int pop_not_input_words_reminder = 2131559036;

    private R$layout() {
    }
}
