/*
 * Holds constant integer IDs for the views of the person-info screens and their list item layouts.
 * The private constructor blocks instances, so the values are reached only statically. The four
 * rl_detail_* IDs are consecutive, from 2131363452 to 2131363455, and the tv_child_person_* IDs
 * run from 2131363919 to 2131363926.
 */
package com.privatro.personinfolibrary;

public final class R$id {
    private R$id() {}

    public static final int img_back = 2131362648;
    public static final int rl_detail_content = 2131363452;
    public static final int rl_detail_gather = 2131363453;
    public static final int rl_detail_goal = 2131363454;
    public static final int rl_detail_scene = 2131363455;
    public static final int rl_header_layout = 2131363459;
    public static final int rv_personal_list = 2131363529;
    public static final int rv_personinfo_detail_list = 2131363530;
    public static final int tv_child_person_gather_reason = 2131363919;
    public static final int tv_child_person_gather_title = 2131363920;
    public static final int tv_child_person_goal_reason = 2131363921;
    public static final int tv_child_person_reason = 2131363922;
    public static final int tv_child_person_scene_reason = 2131363923;
    public static final int tv_child_person_scene_title = 2131363924;
    public static final int tv_child_person_title = 2131363925;
    public static final int tv_child_person_title_goal = 2131363926;
    public static final int tv_detail_title = 2131363989;
    public static final int tv_hint = 2131364083;
    public static final int tv_personal_title = 2131364230;
    public static final int tv_transfer = 2131364415;
    public static final int view_line = 2131364589;
    public static final int view_top_bg = 2131364625;
}
