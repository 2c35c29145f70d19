/*
 * Static int identifiers for views, grouped in a final class that cannot be instantiated. Each
 * value here is distinct from the others. Five of the names, frame_container, img_history,
 * img_page_close, tv_page_title and view_top_bar, match the views AiPicEnhanceActivity looks up in
 * its layout.
 */
package com.privatro.libaipicenhance;

public final class R$id {
    /**
     * Private so the class serves only as a holder for its static constants.
     */
    private R$id() {
    }

    public static final int ai_auto_comparison = 2131361896;
    public static final int ai_box_points = 2131361915;
    public static final int card_data = 2131362105;
    public static final int cb_pic_enhance_edit = 2131362155;
    public static final int container_bottom = 2131362244;
    public static final int container_failed = 2131362263;
    public static final int container_making = 2131362280;
    public static final int container_top_bar = 2131362292;
    public static final int frame_container = 2131362536;
    public static final int frame_img_container = 2131362539;
    public static final int img_comparison = 2131362682;
    public static final int img_history = 2131362741;
    public static final int img_more = 2131362791;
    public static final int img_normal_pic = 2131362803;
    public static final int img_page_close = 2131362805;
    public static final int include_empty = 2131362947;
    public static final int linear_bottom_view = 2131363011;
    public static final int linear_save = 2131363049;
    public static final int linear_share = 2131363052;
    public static final int lottie_failed = 2131363117;
    public static final int lottie_head = 2131363119;
    public static final int recycler_view_history = 2131363406;
    public static final int tv_date_time = 2131363979;
    public static final int tv_failed = 2131364027;
    public static final int tv_making = 2131364154;
    public static final int tv_page_title = 2131364216;
    public static final int tv_remind = 2131364292;
    public static final int tv_retry = 2131364311;
    public static final int tv_test_enhance = 2131364386;
    public static final int tv_tool_delete = 2131364404;
    public static final int tv_tool_report = 2131364405;
    public static final int tv_upload_tag = 2131364425;
    public static final int view_check_area = 2131364561;
    public static final int view_click = 2131364564;
    public static final int view_click_upload = 2131364568;
    public static final int view_top_bar = 2131364624;
}
