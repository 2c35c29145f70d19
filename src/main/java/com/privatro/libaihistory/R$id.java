/*
 * Maps view names to fixed integer identifiers that code uses to find views; each value is
 * distinct, and the values rise in the same order as the names sort, from ai_box_load up to
 * view_status_bar.
 */
package com.privatro.libaihistory;

/**
 * Each field is a static final int set from a literal, so Java treats it as a compile-time
 * constant and copies the number into any class that reads it; a changed value only reaches
 * callers once they are recompiled.
 */
public final class R$id {
    public static final int ai_box_load = 2131361910;
    public static final int ai_box_video_seek_bar = 2131361930;
    public static final int ai_download_failed_view = 2131361939;
    public static final int bottom_interval_v = 2131361996;
    public static final int card_data = 2131362105;
    public static final int cb_img_video_edit = 2131362146;
    /**
     * The container_ ids are grouped by name only; nothing in this class ties them to one another
     * or to one layout.
     */
    public static final int container_bottom_tools = 2131362246;
    public static final int container_failed = 2131362263;
    public static final int container_fast_progress = 2131362267;
    public static final int container_inline = 2131362275;
    public static final int container_making = 2131362280;
    public static final int container_success = 2131362288;
    public static final int container_top_bar = 2131362292;
    public static final int empty_data_hint_view = 2131362412;
    public static final int history_rv = 2131362612;
    public static final int img_cover = 2131362687;
    public static final int img_fast_state = 2131362718;
    public static final int img_normal_pic = 2131362803;
    public static final int img_page_close = 2131362805;
    public static final int img_tool_more = 2131362907;
    public static final int img_video_play = 2131362929;
    public static final int img_video_resume = 2131362930;
    public static final int linear_empty_state = 2131363026;
    public static final int linear_make_same = 2131363037;
    public static final int linear_save = 2131363049;
    public static final int linear_share = 2131363052;
    public static final int lottie_failed = 2131363117;
    public static final int lottie_head = 2131363119;
    public static final int progress_video_bar = 2131363338;
    public static final int tv_failed = 2131364027;
    public static final int tv_how_to_choice = 2131364089;
    public static final int tv_inline = 2131364102;
    public static final int tv_making = 2131364154;
    public static final int tv_retry = 2131364311;
    public static final int tv_video_date_time = 2131364442;
    public static final int tv_video_progress = 2131364449;
    public static final int tv_video_title = 2131364454;
    public static final int video_view = 2131364544;
    public static final int view_check_area = 2131364561;
    public static final int view_click = 2131364564;
    public static final int view_status_bar = 2131364620;
    /**
     * The private constructor stops outside code from making instances, leaving only the static
     * constants to use.
     */
    private R$id() {
    }
}
