/*
 * Supplies the int IDs that views are looked up and matched by. Code passes one to findViewById on
 * an inflated hierarchy, or compares it with View.getId() when handling clicks, and a lookup for
 * an ID absent from that hierarchy returns null. Each field is a static final int with a constant
 * initializer, so Java inlines it into every caller and allows it as a switch case label. A
 * changed value therefore takes effect only in code rebuilt against it.
 */
package com.privatro.libaiperson;

/**
 * The class is final with a private constructor, so it acts only as a namespace for the constants
 * and can be neither instantiated nor subclassed.
 */
public final class R$id {
    /**
     * Every ID here has the prefix 0x7f0a, and values rise with the names: ai_born_load 0x7f0a0069
     * sorts before ai_box_load 0x7f0a0076 because 'r' precedes 'x'.
     */
    public static final int ai_born_load = 0x7f0a0069;
    public static final int ai_box_load = 0x7f0a0076;
    public static final int ai_box_video_seek_bar = 0x7f0a008a;
    public static final int ai_download_failed_view = 0x7f0a0093;
    public static final int ai_inline_load = 0x7f0a0095;
    public static final int ai_points = 0x7f0a00a3;
    public static final int ai_video_view = 0x7f0a00a9;
    public static final int born_content = 0x7f0a00c9;
    /**
     * buttonOverRecord (0x7f0a00f1) lands between born_content and buttonRecord (0x7f0a00f3)
     * because ordering compares characters and 'O' (79) precedes 'R' (82); mixed case does not
     * change the rule.
     */
    public static final int buttonOverRecord = 0x7f0a00f1;
    public static final int buttonRecord = 0x7f0a00f3;
    public static final int card_data = 0x7f0a0139;
    public static final int card_right_face = 0x7f0a0143;
    public static final int card_video = 0x7f0a0149;
    public static final int card_wrong_face = 0x7f0a0151;
    /**
     * Names with a shared prefix need not be adjacent in value: cb_character_select is 0x7f0a0157
     * but cb_img_video_edit jumps to 0x7f0a0162, so one ID can't be derived from another by
     * arithmetic.
     */
    public static final int cb_character_select = 0x7f0a0157;
    public static final int cb_img_video_edit = 0x7f0a0162;
    public static final int cb_not_remind = 0x7f0a0167;
    public static final int cb_open_special_effects = 0x7f0a0168;
    public static final int cl_content_layout = 0x7f0a018a;
    public static final int cl_hide_content_layout = 0x7f0a018d;
    public static final int cl_oneself_video = 0x7f0a0197;
    public static final int cl_special_effects = 0x7f0a019a;
    public static final int cl_unfold_content_layout = 0x7f0a019d;
    public static final int container_bottom = 0x7f0a01c4;
    public static final int container_bottom_tools = 0x7f0a01c6;
    public static final int container_char_guide = 0x7f0a01c7;
    public static final int container_character = 0x7f0a01c8;
    public static final int container_character_failed = 0x7f0a01c9;
    public static final int container_data = 0x7f0a01cd;
    public static final int container_failed = 0x7f0a01d7;
    public static final int container_fast_progress = 0x7f0a01db;
    public static final int container_inline = 0x7f0a01e3;
    public static final int container_making = 0x7f0a01e8;
    public static final int container_record_guide = 0x7f0a01ec;
    public static final int container_success = 0x7f0a01f0;
    public static final int container_top_bar = 0x7f0a01f4;
    public static final int empty_data_hint_view = 0x7f0a026c;
    public static final int et_input = 0x7f0a027a;
    public static final int frame_video = 0x7f0a02f6;
    public static final int func_delete = 0x7f0a02fa;
    public static final int group_born = 0x7f0a030f;
    public static final int group_failed = 0x7f0a0319;
    public static final int group_inline = 0x7f0a031c;
    public static final int group_success = 0x7f0a0327;
    public static final int group_useless = 0x7f0a032a;
    public static final int img_add = 0x7f0a0345;
    public static final int img_back = 0x7f0a0358;
    public static final int img_char_frame = 0x7f0a0366;
    public static final int img_failed = 0x7f0a039d;
    public static final int img_fast_state = 0x7f0a039e;
    /**
     * Renaming any constant, such as img_finsih, requires the same change wherever that name is
     * referenced, including the XML that declares the ID; otherwise the references stop resolving.
     */
    public static final int img_finsih = 0x7f0a03a3;
    public static final int img_first_frame = 0x7f0a03a4;
    public static final int img_flip_camera = 0x7f0a03a5;
    public static final int img_history = 0x7f0a03b5;
    public static final int img_image_tab = 0x7f0a03c0;
    public static final int img_manage_history = 0x7f0a03e2;
    public static final int img_normal_pic = 0x7f0a03f3;
    public static final int img_page_close = 0x7f0a03f5;
    public static final int img_people = 0x7f0a03f8;
    public static final int img_play = 0x7f0a0400;
    public static final int img_pop_ads = 0x7f0a0408;
    public static final int img_pop_close = 0x7f0a040a;
    public static final int img_select = 0x7f0a042a;
    public static final int img_sound_tab = 0x7f0a0439;
    public static final int img_special_effects = 0x7f0a043a;
    public static final int img_special_effects1_bg = 0x7f0a043b;
    public static final int img_special_effects2_bg = 0x7f0a043c;
    public static final int img_tool_more = 0x7f0a045b;
    public static final int img_video_play = 0x7f0a0471;
    public static final int img_video_resume = 0x7f0a0472;
    public static final int linear_empty_state = 0x7f0a04d2;
    public static final int linear_make_same = 0x7f0a04dd;
    public static final int linear_right = 0x7f0a04e8;
    public static final int linear_save = 0x7f0a04e9;
    public static final int linear_share = 0x7f0a04ec;
    public static final int linear_wrong = 0x7f0a04fb;
    public static final int ll_image_layout = 0x7f0a050b;
    public static final int ll_no_oneself_video = 0x7f0a0515;
    public static final int ll_print_finish_layout = 0x7f0a0518;
    public static final int ll_record_end_layout = 0x7f0a0519;
    public static final int ll_record_time = 0x7f0a051a;
    public static final int lottie_failed = 0x7f0a052d;
    public static final int lottie_head = 0x7f0a052f;
    public static final int meteorProgressBar = 0x7f0a0566;
    public static final int pic_dance_history_rv = 0x7f0a05ea;
    /**
     * preview (0x7f0a05fc) and previewView (0x7f0a05fd) are separate IDs. Passing one where the
     * layout holds the other makes findViewById return null or a different view.
     */
    public static final int preview = 0x7f0a05fc;
    public static final int previewView = 0x7f0a05fd;
    /**
     * progressBar (0x7f0a0601) sorts ahead of progress_text (0x7f0a0609) and progress_video_bar
     * (0x7f0a060a) because 'B' (66) is lower than '_' (95).
     */
    public static final int progressBar = 0x7f0a0601;
    public static final int progress_text = 0x7f0a0609;
    public static final int progress_video_bar = 0x7f0a060a;
    public static final int recycler_view_mine = 0x7f0a0650;
    public static final int rl_content_layout = 0x7f0a067b;
    public static final int rv_ai_prompt = 0x7f0a06ae;
    public static final int rv_tip_list = 0x7f0a06da;
    public static final int scroll_view = 0x7f0a06f6;
    public static final int seekbar = 0x7f0a0707;
    public static final int tv_add_figure_image = 0x7f0a07e7;
    public static final int tv_again_input = 0x7f0a07f2;
    public static final int tv_ai_createa = 0x7f0a07f5;
    public static final int tv_ai_polish = 0x7f0a07fd;
    public static final int tv_back_record = 0x7f0a0815;
    public static final int tv_born_msg = 0x7f0a0826;
    public static final int tv_char_useless = 0x7f0a083d;
    public static final int tv_clear = 0x7f0a0858;
    public static final int tv_clear_input = 0x7f0a085b;
    public static final int tv_click_born = 0x7f0a085d;
    public static final int tv_click_check = 0x7f0a085e;
    /**
     * If several views in one hierarchy carry the same ID, such as tv_content, findViewById
     * returns the first match its depth-first search reaches. Start the lookup from the intended
     * parent view.
     */
    public static final int tv_content = 0x7f0a086c;
    public static final int tv_correct_remind = 0x7f0a0877;
    public static final int tv_count_down = 0x7f0a087b;
    public static final int tv_fail_reason = 0x7f0a08ba;
    public static final int tv_failed = 0x7f0a08bb;
    public static final int tv_guide_image = 0x7f0a08ec;
    public static final int tv_guide_sound = 0x7f0a08f0;
    public static final int tv_inline = 0x7f0a0906;
    public static final int tv_inline_msg = 0x7f0a0907;
    public static final int tv_input_limit = 0x7f0a0908;
    public static final int tv_make = 0x7f0a0931;
    public static final int tv_making = 0x7f0a093a;
    public static final int tv_manage_history = 0x7f0a093b;
    public static final int tv_my_history = 0x7f0a095b;
    public static final int tv_normal_record = 0x7f0a096b;
    public static final int tv_not_remind = 0x7f0a096c;
    public static final int tv_number_long = 0x7f0a096d;
    public static final int tv_progress_title = 0x7f0a09a6;
    public static final int tv_re_record = 0x7f0a09ba;
    public static final int tv_record_guide = 0x7f0a09bd;
    public static final int tv_record_next = 0x7f0a09be;
    public static final int tv_record_now = 0x7f0a09bf;
    public static final int tv_record_time_show = 0x7f0a09c0;
    public static final int tv_record_tip = 0x7f0a09c1;
    public static final int tv_remind = 0x7f0a09c4;
    public static final int tv_remind_face = 0x7f0a09c8;
    public static final int tv_remind_limit = 0x7f0a09c9;
    public static final int tv_retry = 0x7f0a09d7;
    public static final int tv_sure_input = 0x7f0a0a13;
    public static final int tv_system_tip = 0x7f0a0a14;
    public static final int tv_useless_msg = 0x7f0a0a50;
    public static final int tv_useless_retry = 0x7f0a0a51;
    public static final int tv_video_date_time = 0x7f0a0a5a;
    public static final int tv_video_progress = 0x7f0a0a61;
    public static final int tv_video_title = 0x7f0a0a66;
    public static final int tv_voice_guide = 0x7f0a0a6f;
    /**
     * video_view (0x7f0a0ac0) and ai_video_view (0x7f0a00a9) are unrelated values despite their
     * shared suffix.
     */
    public static final int video_view = 0x7f0a0ac0;
    public static final int view_bottom_bg = 0x7f0a0acc;
    public static final int view_bottom_holder = 0x7f0a0acd;
    public static final int view_cb_check = 0x7f0a0acf;
    public static final int view_check_area = 0x7f0a0ad1;
    /**
     * view_click (0x7f0a0ad4) comes just before view_click_check (0x7f0a0ad5), since a name sorts
     * before any longer name it is a prefix of.
     */
    public static final int view_click = 0x7f0a0ad4;
    public static final int view_click_check = 0x7f0a0ad5;
    public static final int view_content_bg = 0x7f0a0ad9;
    public static final int view_cover_bg = 0x7f0a0adc;
    public static final int view_disable_click = 0x7f0a0add;
    public static final int view_last_layout = 0x7f0a0aeb;
    public static final int view_mask = 0x7f0a0af0;
    public static final int view_show_area = 0x7f0a0b05;
    /**
     * view_small_view and view_small_view2 have consecutive values, 0x7f0a0b07 and 0x7f0a0b08,
     * only because their names sort next to each other.
     */
    public static final int view_small_view = 0x7f0a0b07;
    public static final int view_small_view2 = 0x7f0a0b08;
    public static final int view_status_bar = 0x7f0a0b0c;
    public static final int view_top_bar = 0x7f0a0b10;

    /**
     * No value here is 0 or -1 (View.NO_ID), since each one carries the 0x7f high byte. A view
     * whose getId() returns either of those matches none of these constants.
     */
    private R$id() {
    }
}
