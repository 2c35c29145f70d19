/*
 * String resource ids. PelviNorHistoryEntity.getQueueTime passes two string arguments, the queue
 * count and a wait value, to the queue_num_second and queue_num_min formats.
 */
package com.privatro.libaipicmosaic;

public final class R$string {
    private R$string() {}

    public static final int format_ai_pic_mosaic_making_num_min = 2131951765;
    public static final int format_ai_pic_mosaic_queue_num_min = 2131951766;
    public static final int format_ai_pic_mosaic_queue_num_second = 2131951767;
    public static final int format_current_char_total_video_duration = 2131951782;
    public static final int hello_blank_fragment = 2131951847;
    public static final int string_born_failed = 2131952120;
    public static final int string_born_violation_failed = 2131952126;
}
