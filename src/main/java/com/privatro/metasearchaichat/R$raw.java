/*
 * Gives two raw resource names the fixed int ids 0x7f120000 and 0x7f120001.
 */
package com.privatro.metasearchaichat;

public final class R$raw {
    public static final int ai_guide_video = 0x7f120000;
    public static final int aibox_pay_first_video = 0x7f120001;

    private R$raw() {
    }
}
