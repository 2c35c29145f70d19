/*
 * Integer IDs for four slide animations, for Android calls taking an animation resource ID.
 */
package com.privatro.baselib;

public final class R$anim {
    public static final int slide_in_left = 2130772040;
    public static final int slide_in_right = 2130772041;
    public static final int slide_out_left = 2130772044;
    public static final int slide_out_right = 2130772045;

    private R$anim() {
    }
}
