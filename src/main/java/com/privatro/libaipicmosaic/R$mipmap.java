/*
 * Mipmap drawable resource ids, as compile-time int constants in ascending order of their
 * alphabetical names, usable wherever a drawable resource id is expected.
 */
package com.privatro.libaipicmosaic;

public final class R$mipmap {
    private R$mipmap() {}

    public static final int clear_img_brush = 2131755046;
    public static final int hy_zs_img_white = 2131755278;
    public static final int image_corruption = 2131755283;
    public static final int image_wg = 2131755286;
    public static final int img_pic_mosaic_effect = 2131755342;
    public static final int img_pic_mosaic_normal = 2131755343;
}
