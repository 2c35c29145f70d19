/*
 * Holds fixed int IDs for three animation resources in a class that cannot be instantiated.
 */
package com.privatro.libaimusic;

public final class R$anim {
    public static final int anim_ai_music_other_enter = 2130771980;
    public static final int anim_ai_music_play_enter = 2130771981;
    public static final int anim_ai_music_play_exit = 2130771982;

    private R$anim() {
    }
}
