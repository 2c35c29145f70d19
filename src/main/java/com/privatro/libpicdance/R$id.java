/*
 * Names view ids as int constants, one field per id, with no logic or state. Each value is a
 * literal, so it is fixed at compile time and read through the class name alone.
 */
package com.privatro.libpicdance;

/**
 * Each field is a static final int with a literal initializer, so Java treats it as a constant:
 * the compiler copies the value into every class that reads it, and the names can serve as switch
 * case labels. A changed value reaches those classes only when they are recompiled as well.
 */
public final class R$id {
    /**
     * Fields are sorted by name and the values rise in the same order, from 2131361910 here to
     * 2131364624 for view_top_bar; no two values are equal, so an id matches exactly one name.
     */
    public static final int ai_box_load = 2131361910;
    public static final int ai_box_points = 2131361915;
    public static final int ai_box_video_seek_bar = 2131361930;
    public static final int ai_download_failed_view = 2131361939;
    public static final int ai_points = 2131361955;
    public static final int ai_top_bar = 2131361960;
    public static final int born_content = 2131361993;
    public static final int card_data = 2131362105;
    public static final int cb_img_video_edit = 2131362146;
    public static final int cb_select = 2131362158;
    public static final int click_view = 2131362214;
    /**
     * container and the ten container_* fields after it hold separate values, 2131362238 up to
     * 2131362293; sharing a prefix gives them no link at run time.
     */
    public static final int container = 2131362238;
    public static final int container_bottom = 2131362244;
    public static final int container_bottom_tools = 2131362246;
    public static final int container_failed = 2131362263;
    public static final int container_fast_progress = 2131362267;
    public static final int container_func = 2131362270;
    public static final int container_inline = 2131362275;
    public static final int container_making = 2131362280;
    public static final int container_success = 2131362288;
    public static final int container_top_bar = 2131362292;
    public static final int container_upload = 2131362293;
    /**
     * correct_img_1 to correct_img_4 happen to be consecutive, 2131362307 to 2131362310, while
     * error_img_1 is 2131362419; nothing here fixes the step between values, so each id has to be
     * used by its own name rather than computed from another.
     */
    public static final int correct_img_1 = 2131362307;
    public static final int correct_img_2 = 2131362308;
    public static final int correct_img_3 = 2131362309;
    public static final int correct_img_4 = 2131362310;
    public static final int cover_cv = 2131362313;
    public static final int dis_frg_cv = 2131362359;
    public static final int empty_data_hint_view = 2131362412;
    public static final int error_img_1 = 2131362419;
    public static final int frame_container = 2131362536;
    public static final int frame_data = 2131362537;
    public static final int group_picture = 2131362593;
    public static final int img_back = 2131362648;
    public static final int img_fail = 2131362716;
    public static final int img_fast_state = 2131362718;
    public static final int img_frame = 2131362728;
    public static final int img_func_frame = 2131362730;
    public static final int img_normal_pic = 2131362803;
    public static final int img_page_close = 2131362805;
    public static final int img_pic_close = 2131362812;
    public static final int img_picker_pic = 2131362814;
    public static final int img_picture = 2131362815;
    public static final int img_pop_close = 2131362826;
    public static final int img_select = 2131362858;
    public static final int img_select_state = 2131362860;
    public static final int img_sure_1 = 2131362885;
    public static final int img_tool_more = 2131362907;
    public static final int img_video_play = 2131362929;
    public static final int img_video_resume = 2131362930;
    public static final int linear_add_picture = 2131363002;
    public static final int linear_save = 2131363049;
    public static final int linear_share = 2131363052;
    public static final int llc_hint_words = 2131363103;
    public static final int lottie_failed = 2131363117;
    public static final int lottie_head = 2131363119;
    public static final int lottie_remind_anim = 2131363125;
    public static final int nest_scroll_view = 2131363231;
    /**
     * pic_dance_history (2131363305) and pic_dance_history_rv (2131363306) are distinct ids even
     * though one name extends the other.
     */
    public static final int pic_dance_history = 2131363305;
    public static final int pic_dance_history_rv = 2131363306;
    public static final int progress_video_bar = 2131363338;
    public static final int recycler_template_list = 2131363391;
    public static final int recycler_template_tab = 2131363392;
    public static final int recycler_view_same = 2131363414;
    public static final int rl_layout = 2131363464;
    public static final int rv_fail_demo = 2131363516;
    public static final int rv_video = 2131363555;
    public static final int sel_main_v = 2131363592;
    public static final int sel_not_hint = 2131363594;
    /**
     * The tv_ fields are the longest run, 2131363933 to 2131364486. Short names such as tv_qsz are
     * kept as they stand; renaming any field breaks every reference to it at compile time.
     */
    public static final int tv_click_born = 2131363933;
    public static final int tv_click_check = 2131363934;
    public static final int tv_failed = 2131364027;
    public static final int tv_how_to_choice = 2131364089;
    public static final int tv_illegal_remind = 2131364095;
    public static final int tv_inline = 2131364102;
    public static final int tv_kinds_of_name = 2131364114;
    public static final int tv_making = 2131364154;
    public static final int tv_mode_name = 2131364159;
    public static final int tv_more = 2131364164;
    public static final int tv_name = 2131364188;
    public static final int tv_qsz = 2131364273;
    public static final int tv_remind = 2131364292;
    public static final int tv_remind_msg = 2131364298;
    public static final int tv_retry = 2131364311;
    public static final int tv_sel_words = 2131364327;
    public static final int tv_stwzl = 2131364358;
    public static final int tv_title = 2131364398;
    public static final int tv_upload_btn = 2131364422;
    public static final int tv_upload_pic = 2131364424;
    public static final int tv_upload_tag = 2131364425;
    public static final int tv_video_date_time = 2131364442;
    public static final int tv_video_name = 2131364447;
    public static final int tv_video_progress = 2131364449;
    public static final int tv_video_title = 2131364454;
    public static final int tv_zmzl = 2131364485;
    public static final int tv_zsjt = 2131364486;
    public static final int video_cover = 2131364532;
    public static final int video_play = 2131364539;
    public static final int video_view = 2131364544;
    /**
     * view_click, view_click_check and view_click_upload are three distinct values, 2131364564,
     * 2131364565 and 2131364568, so code must compare against the exact one it wants.
     */
    public static final int view_bottom_bg = 2131364556;
    public static final int view_check_area = 2131364561;
    public static final int view_click = 2131364564;
    public static final int view_click_check = 2131364565;
    public static final int view_click_upload = 2131364568;
    public static final int view_cover_bg = 2131364572;
    public static final int view_disable_click = 2131364573;
    public static final int view_line = 2131364589;
    public static final int view_mask = 2131364592;
    public static final int view_pop_bg = 2131364607;
    public static final int view_show_area = 2131364613;
    public static final int view_status_bar = 2131364620;
    public static final int view_top_bar = 2131364624;
    /**
     * The private constructor, with final on the class, means no instance or subclass can be
     * created; the fields are used only through R$id.
     */
    private R$id() {
    }
}
