/*
 * Gives two mipmap image resources fixed integer identifiers for lookup by constant.
 */
package com.privatro.libaihistory;

public final class R$mipmap {
    public static final int images_history_video_onemore = 2131755291;
    public static final int pic_sing_movin_replay_sc = 2131757537;
    private R$mipmap() {
    }
}
