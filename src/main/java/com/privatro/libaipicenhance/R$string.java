/*
 * Static int identifiers for five strings; declaration order has no effect, since each is read by
 * name.
 */
package com.privatro.libaipicenhance;

public final class R$string {
    private R$string() {
    }
    public static final int string_ai_picture_enhance_making_num_min = 2131952095;
    public static final int string_born_failed = 2131952120;
    public static final int string_born_illegal = 2131952123;
    public static final int string_upload_picture_go_born = 2131952410;
    public static final int hello_blank_fragment = 2131951847;
}
