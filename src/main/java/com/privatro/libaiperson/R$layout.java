/*
 * Names the layout resources that screens, list items and popups inflate. A caller passes one to
 * setContentView or LayoutInflater.inflate to build the matching view tree.
 */
package com.privatro.libaiperson;

public final class R$layout {
    /**
     * The prefix 0x7f0d keeps these distinct from view IDs (0x7f0a) and drawables (0x7f08).
     * activity_ai_person_correct 0x7f0d002d can't equal a handle of another type, even one with
     * the same low bytes.
     */
    public static final int activity_ai_person_correct = 0x7f0d002d;
    public static final int activity_ai_person_make = 0x7f0d002e;
    public static final int activity_ai_person_play = 0x7f0d002f;
    public static final int activity_record_meiyan_video = 0x7f0d006d;
    public static final int activity_record_video = 0x7f0d006e;
    public static final int ai_record_guide_view_layout = 0x7f0d0095;
    public static final int custom_seekbar = 0x7f0d00a4;
    public static final int fragment_ai_person_history = 0x7f0d00e6;
    public static final int item_ap_create_video_character_layout = 0x7f0d0130;
    public static final int item_ap_video_character_record_layout = 0x7f0d0131;
    public static final int item_person_mark_words_tip_layout = 0x7f0d015b;
    public static final int item_person_record = 0x7f0d015d;
    public static final int item_person_tip_layout = 0x7f0d015f;
    public static final int item_person_works_record = 0x7f0d0160;
    public static final int pop_ai_person_ai_create_official = 0x7f0d0238;
    public static final int pop_ai_person_guide = 0x7f0d0239;
    public static final int pop_ai_person_record_guide = 0x7f0d023a;

    private R$layout() {
    }
}
