/*
 * Groups attribute identifiers into arrays for two custom views, with one index constant per
 * entry; a view reads an attribute through the array slot its index names, so each index must
 * match the order of values in its array.
 */
package com.privatro.libaihistory;

public final class R$styleable {
    public static final int[] BeltaRaPlaySeekBar = {16842901, 16842904, 16842967, 16842969, 16843701, 16843702, 16844091, 2130969716, 2130969719, 2130969720, 2130969721, 2130969724};
    public static final int BeltaRaPlaySeekBar_android_layout_marginEnd = 5;
    public static final int BeltaRaPlaySeekBar_android_layout_marginHorizontal = 6;
    public static final int BeltaRaPlaySeekBar_android_layout_marginStart = 4;
    public static final int BeltaRaPlaySeekBar_android_paddingBottom = 3;
    public static final int BeltaRaPlaySeekBar_android_paddingTop = 2;
    public static final int BeltaRaPlaySeekBar_android_textColor = 1;
    public static final int BeltaRaPlaySeekBar_android_textSize = 0;
    /**
     * Indices 7 to 11 pick the last five array values, which equal the R$attr seekBar constants in
     * name order, e.g. index 7 holds 2130969716, seekBarBackgroundColor.
     */
    public static final int BeltaRaPlaySeekBar_seekBarBackgroundColor = 7;
    public static final int BeltaRaPlaySeekBar_seekBarHeight = 8;
    public static final int BeltaRaPlaySeekBar_seekBarIconColor = 9;
    public static final int BeltaRaPlaySeekBar_seekBarIconSize = 10;
    public static final int BeltaRaPlaySeekBar_seekBarProgressColor = 11;
    public static final int[] RoundedVideoView = {2130968628, 2130968724, 2130968726, 2130969249, 2130970005, 2130970006};
    public static final int RoundedVideoView_allCornerRadius = 0;
    public static final int RoundedVideoView_bottomLeftRadius = 1;
    public static final int RoundedVideoView_bottomRightRadius = 2;
    /**
     * For example, index 3 selects 2130969249 from the RoundedVideoView array, the same value as
     * R$attr.isClipImage.
     */
    public static final int RoundedVideoView_isClipImage = 3;
    public static final int RoundedVideoView_topLeftRadius = 4;
    public static final int RoundedVideoView_topRightRadius = 5;
    private R$styleable() {
    }
}
