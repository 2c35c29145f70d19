/*
 * Holds one drawable constant; the private constructor blocks instances.
 */
package com.privatro.libaipicenhance;

public final class R$drawable {
    private R$drawable() {
    }

    public static final int shape_corner_solid_60_00000_12 = 2131231399;
}
