/*
 * Colour resource ids, kept as compile-time int constants that javac copies into every class
 * reading them.
 */
package com.privatro.libaipicmosaic;

public final class R$color {
    private R$color() {}

    public static final int color_2C438D = 2131099757;
    public static final int color_5A5A5A = 2131099842;
    public static final int color_735DFF = 2131099899;
    public static final int color_trans_2C438D_60 = 2131100219;
}
