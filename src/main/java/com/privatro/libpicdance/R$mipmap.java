/*
 * Names mipmap image ids as compile-time int constants; the private constructor keeps the class
 * from being instantiated.
 */
package com.privatro.libpicdance;

/**
 * Mipmap image ids; ZaltaRelImgFailDemoEnum uses the fail images in its demo list.
 */
public final class R$mipmap {
    public static final int ai_pic_dance_cover = 2131755020;
    /**
     * dance_fail2 (2131755081) and fail_2 (2131755138) are different ids; the failure demo enum
     * uses dance_fail2 for its BSZ entry.
     */
    public static final int dance_fail2 = 2131755081;
    public static final int fail_1 = 2131755137;
    public static final int fail_2 = 2131755138;
    public static final int fail_3 = 2131755139;
    public static final int fail_4 = 2131755140;
    public static final int func_test_explore_frame = 2131755162;
    public static final int individual_enter_small = 2131755363;
    public static final int login_s = 2131757406;
    public static final int movin_replay_sc = 2131757433;
    public static final int pay_audio = 2131757497;
    public static final int pay_audio_close = 2131757498;
    public static final int sel_pic_u = 2131757594;
    public static final int sure_1 = 2131757639;
    private R$mipmap() {
    }
}
