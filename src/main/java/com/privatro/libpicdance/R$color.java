/*
 * Names color resource ids as compile-time int constants; the private constructor keeps the class
 * from being instantiated.
 */
package com.privatro.libpicdance;

public final class R$color {
    public static final int color_292929 = 2131099748;
    public static final int color_969696 = 2131099954;
    public static final int color_A02517 = 2131099964;
    public static final int color_C4C4C4 = 2131100013;
    public static final int color_DCE2FF = 2131100052;
    public static final int color_ECECEC = 2131100089;
    private R$color() {
    }
}
