/*
 * Resource id constants for the two custom smear attributes, read through R$styleable.
 */
package com.privatro.libaipicmosaic;

public final class R$attr {
    private R$attr() {}

    public static final int smearColor = 2130969776;
    public static final int smearSize = 2130969777;
}
