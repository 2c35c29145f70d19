/*
 * Android view id constants for this library's layouts, one static final int per id name. Each
 * field is a compile-time constant, so javac copies the number into every class that uses it. A
 * value changed here therefore only takes effect in classes that are compiled again. The numbers
 * rise with the alphabetical order of the names, and they have to agree with the ids the packaged
 * layouts were built with for view lookups to succeed.
 */
package com.privatro.libaipicmosaic;

public final class R$id {
    /**
     * Private so the class serves only as a namespace for the constants and is never instantiated.
     */
    private R$id() {}

    /**
     * Every value below is distinct, so no two names can resolve to the same view within one
     * layout.
     */
    public static final int ai_auto_comparison = 2131361896;
    public static final int ai_box_born_click = 2131361902;
    public static final int ai_box_load = 2131361910;
    public static final int ai_box_seek_bar = 2131361921;
    public static final int ai_box_smear = 2131361923;
    public static final int ai_box_top_bar = 2131361929;
    public static final int bottom_interval_v = 2131361996;
    public static final int c_show_pic = 2131362079;
    public static final int card_data = 2131362105;
    public static final int cb_img_video_edit = 2131362146;
    public static final int container_failed = 2131362263;
    public static final int container_failed_violation = 2131362266;
    public static final int container_inline = 2131362275;
    public static final int container_making = 2131362280;
    public static final int container_success = 2131362288;
    public static final int container_top_bar = 2131362292;
    public static final int empty_data_hint_view = 2131362412;
    public static final int frame_bottom = 2131362533;
    public static final int group_default_view = 2131362579;
    public static final int img_change_normal = 2131362661;
    public static final int img_corruption = 2131362686;
    public static final int img_guide_hand = 2131362736;
    public static final int img_normal_pic = 2131362803;
    public static final int img_page_close = 2131362805;
    public static final int img_pic = 2131362811;
    public static final int img_pop_close = 2131362826;
    public static final int img_remind = 2131362839;
    public static final int img_tool_more = 2131362907;
    public static final int img_wg = 2131362942;
    public static final int linear_bottom = 2131363009;
    public static final int lottie_failed = 2131363117;
    public static final int lottie_head = 2131363119;
    public static final int pic_mosaic_history_rv = 2131363308;
    public static final int rv_pic = 2131363531;
    public static final int tab_layout = 2131363687;
    public static final int tv_click_upload = 2131363938;
    public static final int tv_eraser = 2131364016;
    public static final int tv_failed = 2131364027;
    public static final int tv_failed_violation = 2131364029;
    public static final int tv_i_know = 2131364090;
    public static final int tv_inline = 2131364102;
    public static final int tv_making = 2131364154;
    public static final int tv_page_title = 2131364216;
    public static final int tv_pic_save = 2131364231;
    public static final int tv_pic_share = 2131364232;
    public static final int tv_remind = 2131364292;
    public static final int tv_retry = 2131364311;
    public static final int tv_test_enhance = 2131364386;
    public static final int tv_tips = 2131364396;
    public static final int tv_video_date_time = 2131364442;
    public static final int tv_video_title = 2131364454;
    public static final int v_zw = 2131364526;
    public static final int view_check_area = 2131364561;
    public static final int view_control_bg = 2131364571;
    public static final int view_cover_bg = 2131364572;
    public static final int view_dot = 2131364575;
    public static final int view_holder = 2131364582;
    public static final int view_mask = 2131364592;
    public static final int view_pager = 2131364600;
    public static final int view_status_bar = 2131364620;
}
