/*
 * Static int identifiers for six layouts; activity_ai_pic_enhance shares its name with the layout
 * AiPicEnhanceActivity inflates. The private constructor prevents instances.
 */
package com.privatro.libaipicenhance;

public final class R$layout {
    private R$layout() {
    }

    public static final int activity_ai_pic_enhance = 2131558454;
    public static final int activity_ai_pic_enhance_pic_detail = 2131558455;
    public static final int fragment_ai_pic_enhance = 2131558634;
    public static final int fragment_ai_pic_enhance_history = 2131558635;
    public static final int item_ai_pic_enhance_history_layout = 2131558696;
    public static final int pop_detail_tools_more = 2131559002;
}
