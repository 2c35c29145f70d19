/*
 * Names string resource ids as compile-time int constants, reached through the class name alone
 * since the private constructor blocks instances.
 */
package com.privatro.libpicdance;

public final class R$string {
    public static final int format_ai_pic_dance_making_num_min = 2131951763;
    public static final int format_ai_pic_dance_queue_num_min = 2131951764;
    public static final int format_current_char_total_video_duration = 2131951782;
    public static final int hello_blank_fragment = 2131951847;
    public static final int string_born_failed = 2131952120;
    public static final int string_born_violation_failed = 2131952126;
    private R$string() {
    }
}
