/*
 * Holds integer resource IDs for two colors of this library.
 */
package com.privatro.personinfolibrary;

public final class R$color {
    private R$color() {}

    public static final int color_222222 = 2131099735;
    public static final int color_808080 = 2131099926;
}
