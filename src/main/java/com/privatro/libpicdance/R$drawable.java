/*
 * Names drawable resource ids as compile-time int constants; the private constructor means the
 * class is never instantiated.
 */
package com.privatro.libpicdance;

public final class R$drawable {
    public static final int selector_upload_hint_checked = 2131231268;
    public static final int shape_corner_solid_2e2e2e_top_l_r_16dp = 2131231389;
    public static final int shape_style_tab_n = 2131231530;
    public static final int shape_style_tab_s = 2131231531;
    private R$drawable() {
    }
}
