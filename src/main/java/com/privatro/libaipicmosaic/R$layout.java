/*
 * Layout resource ids, one per layout name, stored as compile-time int constants; since javac
 * inlines them, classes that use them need recompiling when a value changes.
 */
package com.privatro.libaipicmosaic;

public final class R$layout {
    private R$layout() {}

    public static final int activity_ai_pic_mosaic = 2131558457;
    public static final int activity_ai_pic_mosaic_play = 2131558458;
    public static final int activity_ai_pic_smear = 2131558462;
    public static final int fragment_ai_pic_mosaic_history = 2131558636;
    public static final int item_ai_pic_mosaic_play = 2131558697;
    public static final int item_pic_mosaic_record = 2131558756;
    public static final int layout_pic_mosaic_detail_tab_item = 2131558873;
    public static final int pop_mosaic_detail = 2131559029;
    public static final int pop_mosaic_tips = 2131559030;
}
