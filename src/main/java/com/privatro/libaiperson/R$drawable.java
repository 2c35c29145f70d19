/*
 * Lists int handles for drawable resources, which callers pass to calls such as setImageResource
 * or setBackgroundResource for the platform to resolve into a drawable.
 */
package com.privatro.libaiperson;

public final class R$drawable {
    /**
     * Every value carries the 0x7f08 prefix and climbs with the names in character order, for
     * example custom_seekbar_style 0x7f08008c before custom_thumb 0x7f08008e.
     */
    public static final int custom_seekbar_style = 0x7f08008c;
    public static final int custom_thumb = 0x7f08008e;
    public static final int selector_ai_person_prompt_item_bg = 0x7f0801d8;
    public static final int selector_ai_person_top_btn_bg = 0x7f0801d9;
    public static final int selector_open_special_effects_pic = 0x7f08020d;
    public static final int shape_bl_corner_solid_4dp = 0x7f080237;
    public static final int shape_corner_16dp_70100e23 = 0x7f080246;
    public static final int shape_corner_22dp_66000000 = 0x7f08024a;
    public static final int shape_corner_d01c1c = 0x7f080266;
    public static final int shape_corner_gradient_ai_person_22dp = 0x7f080275;
    public static final int shape_stroke_0_3_solid_corner_12dp = 0x7f080322;
    public static final int shape_stroke_0_3_solid_corner_16dp = 0x7f080323;
    public static final int shape_stroke_5b88fe_0_5_solid_corner_21dp = 0x7f080324;
    public static final int shape_stroke_6b68fc_1_solid_corner_8dp = 0x7f080325;
    public static final int shape_stroke_solid_corner_16dp = 0x7f080327;

    private R$drawable() {
    }
}
