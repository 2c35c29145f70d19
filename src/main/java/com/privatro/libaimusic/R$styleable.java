/*
 * Pairs one int array of attribute IDs with index constants into it. When a BeltaRaPlaySeekBar's
 * styled attributes are read, index k fetches the value for the k-th ID in the array, so each
 * index must match its attribute's position.
 */
package com.privatro.libaimusic;

/**
 * Styleable data for reading BeltaRaPlaySeekBar attributes with obtainStyledAttributes.
 */
public final class R$styleable {

    /**
     * The IDs are in ascending order, which obtainStyledAttributes expects. For example, index 7,
     * BeltaRaPlaySeekBar_seekBarBackgroundColor, selects 2130969716, the value of
     * R$attr.seekBarBackgroundColor.
     */
    public static final int[] BeltaRaPlaySeekBar = {16842901, 16842904, 16842967, 16842969, 16843701, 16843702, 16844091, 2130969716, 2130969719, 2130969720, 2130969721, 2130969724};
    public static final int BeltaRaPlaySeekBar_android_layout_marginEnd = 5;
    public static final int BeltaRaPlaySeekBar_android_layout_marginHorizontal = 6;
    public static final int BeltaRaPlaySeekBar_android_layout_marginStart = 4;
    public static final int BeltaRaPlaySeekBar_android_paddingBottom = 3;
    public static final int BeltaRaPlaySeekBar_android_paddingTop = 2;
    public static final int BeltaRaPlaySeekBar_android_textColor = 1;
    public static final int BeltaRaPlaySeekBar_android_textSize = 0;
    public static final int BeltaRaPlaySeekBar_seekBarBackgroundColor = 7;
    public static final int BeltaRaPlaySeekBar_seekBarHeight = 8;
    public static final int BeltaRaPlaySeekBar_seekBarIconColor = 9;
    public static final int BeltaRaPlaySeekBar_seekBarIconSize = 10;
    public static final int BeltaRaPlaySeekBar_seekBarProgressColor = 11;

    private R$styleable() {
    }
}
