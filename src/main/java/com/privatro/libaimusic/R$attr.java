package com.privatro.libaimusic;

/**
 * Attribute resource IDs for the seek bar's custom attributes.
 */
public final class R$attr {
    /**
     * These same five values reappear at the end of R$styleable.BeltaRaPlaySeekBar, so that array
     * and these constants must stay in step.
     */
    public static final int seekBarBackgroundColor = 2130969716;
    public static final int seekBarHeight = 2130969719;
    public static final int seekBarIconColor = 2130969720;
    public static final int seekBarIconSize = 2130969721;
    public static final int seekBarProgressColor = 2130969724;

    private R$attr() {
    }
}
