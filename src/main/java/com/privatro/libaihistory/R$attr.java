/*
 * Holds fixed integer identifiers for custom view attributes; the same values reappear in the
 * R$styleable arrays, which group them per view.
 */
package com.privatro.libaihistory;

public final class R$attr {
    public static final int allCornerRadius = 2130968628;
    public static final int bottomLeftRadius = 2130968724;
    public static final int bottomRightRadius = 2130968726;
    public static final int isClipImage = 2130969249;
    public static final int seekBarBackgroundColor = 2130969716;
    public static final int seekBarHeight = 2130969719;
    public static final int seekBarIconColor = 2130969720;
    public static final int seekBarIconSize = 2130969721;
    public static final int seekBarProgressColor = 2130969724;
    public static final int topLeftRadius = 2130970005;
    public static final int topRightRadius = 2130970006;
    /**
     * The private constructor keeps outside code from creating instances.
     */
    private R$attr() {
    }
}
