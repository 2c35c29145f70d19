/*
 * Maps three style names to fixed int identifiers, all above every R$string value.
 */
package com.privatro.baselib;

public final class R$style {
    public static final int NormalDialog = 2132017497;
    public static final int WebProtocolTextAlignment = 2132017947;
    public static final int WheelDefault = 2132017948;

    private R$style() {
    }
}
