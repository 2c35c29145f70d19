/*
 * Holds integer IDs for six string resources of the personal-information screens: a title, a hint
 * title and four detail labels named content, gather, goal and scene.
 */
package com.privatro.personinfolibrary;

public final class R$string {
    private R$string() {}

    public static final int personal_detail_content = 2131951965;
    public static final int personal_detail_gather = 2131951966;
    public static final int personal_detail_goal = 2131951967;
    public static final int personal_detail_scene = 2131951968;
    public static final int personal_hint_title = 2131951969;
    public static final int personal_title = 2131951970;
}
