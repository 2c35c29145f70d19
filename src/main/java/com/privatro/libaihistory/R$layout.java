/*
 * Gives four layout resources fixed integer identifiers, read as compile-time constants wherever
 * they are referenced.
 */
package com.privatro.libaihistory;

public final class R$layout {
    public static final int activity_ai_hisotry_play = 2131558436;
    public static final int activity_ai_history_pic_play = 2131558437;
    public static final int fragment_a_i_hisotry = 2131558607;
    public static final int item_ai_history_data_layoout = 2131558688;
    private R$layout() {
    }
}
