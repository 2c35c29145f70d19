/*
 * Gives one theme style resource a fixed integer identifier.
 */
package com.privatro.libaihistory;

public final class R$style {
    public static final int Theme_AiBoxMusic = 2132017725;
    private R$style() {
    }
}
