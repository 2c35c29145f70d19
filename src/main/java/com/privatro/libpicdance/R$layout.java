/*
 * Names layout resource ids as compile-time int constants, one per layout, readable without
 * creating an instance. The values rise in the same order as the sorted names, from 2131558448 to
 * 2131559045, and no two are equal.
 */
package com.privatro.libpicdance;

public final class R$layout {
    public static final int activity_ai_pic_dance_make = 2131558448;
    public static final int activity_ai_pic_dance_more_template = 2131558449;
    public static final int activity_ai_pic_dance_play = 2131558451;
    public static final int activity_ai_pic_dance_upload_inspiration = 2131558452;
    public static final int fragment_ai_pic_dance_history = 2131558633;
    public static final int item_ai_pic_dance_horizontal = 2131558691;
    public static final int item_ai_pic_dance_item = 2131558692;
    public static final int item_ai_pic_dance_mk_same = 2131558693;
    public static final int item_ai_pic_dance_style = 2131558694;
    public static final int item_ai_pic_dance_top_tab = 2131558695;
    public static final int item_dance_material_layout = 2131558716;
    public static final int item_pic_dance_record = 2131558754;
    public static final int item_pic_dance_works_record = 2131558755;
    public static final int item_upload_img_fail_demo = 2131558792;
    public static final int layout_ai_pic_dance_pic_picker = 2131558844;
    public static final int pop_choice_pic_guide = 2131558989;
    public static final int pop_pic_dance_making_remind = 2131559045;
    /**
     * The private constructor keeps the class from being instantiated, so its fields are reached
     * only through the class name.
     */
    private R$layout() {
    }
}
