/*
 * Three static int identifiers for image entries, in a class that cannot be instantiated.
 */
package com.privatro.libaipicenhance;

public final class R$mipmap {
    private R$mipmap() {
    }

    public static final int img_pic_enhance_effect = 2131755340;
    public static final int img_pic_enhance_normal = 2131755341;
    public static final int movin_replay_big_sc = 2131757430;
}
