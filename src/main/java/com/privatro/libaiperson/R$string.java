/*
 * Holds int handles for string resources. A caller resolves one with getString, passing format
 * arguments where the stored text has placeholders, and gets the text for the active locale.
 */
package com.privatro.libaiperson;

public final class R$string {
    /**
     * All handles share the 0x7f13 prefix and follow name order: format_ai_person_making_num_min
     * 0x7f130091 comes just before format_ai_person_queue_num_min 0x7f130092.
     */
    public static final int format_ai_person_making_num_min = 0x7f130091;
    public static final int format_ai_person_queue_num_min = 0x7f130092;
    public static final int format_born_num_min = 0x7f13009c;
    public static final int format_current_char_total_video_duration = 0x7f1300a6;
    public static final int format_inline_num_min = 0x7f1300b0;
    public static final int hello_blank_fragment = 0x7f1300e7;
    public static final int str_ai_person_record_tips = 0x7f1301ca;
    public static final int str_ai_person_record_tips2 = 0x7f1301cb;
    public static final int string_born_failed = 0x7f1301f8;
    public static final int string_born_failed_illegal = 0x7f1301f9;
    public static final int string_clear = 0x7f130212;
    public static final int string_input_content_pls_least_20 = 0x7f13025d;
    public static final int string_make_now = 0x7f130267;
    public static final int string_manage = 0x7f13026e;
    public static final int string_my_character = 0x7f1302be;
    public static final int string_record_now = 0x7f1302d7;
    public static final int string_record_one = 0x7f1302d8;
    public static final int string_record_user_reaad_tips = 0x7f1302d9;

    private R$string() {
    }
}
