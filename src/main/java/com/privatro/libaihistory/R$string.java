/*
 * Gives fourteen string resources fixed integer identifiers; the img_video inline and making
 * entries each come as a _min and _second pair, while the two sing entries have only _min.
 */
package com.privatro.libaihistory;

public final class R$string {
    public static final int format_ai_img_video_inline_num_min = 2131951757;
    public static final int format_ai_img_video_inline_num_second = 2131951758;
    public static final int format_ai_img_video_making_num_min = 2131951759;
    public static final int format_ai_img_video_making_num_second = 2131951760;
    public static final int format_ai_sing_making_num_min = 2131951769;
    public static final int format_ai_sing_queue_num_min = 2131951770;
    public static final int format_current_char_total_video_duration = 2131951782;
    public static final int hello_blank_fragment = 2131951847;
    public static final int string_born_failed = 2131952120;
    public static final int string_born_illegal = 2131952123;
    public static final int string_make_same = 2131952232;
    public static final int string_prompt = 2131952341;
    public static final int string_save = 2131952362;
    public static final int string_share = 2131952366;
    /**
     * The private constructor keeps the class from being instantiated, so only its constants are
     * used.
     */
    private R$string() {
    }
}
