/*
 * Attribute array and index constants for AiBoxSmearImageView; each index constant is a position
 * in the array, as read from a TypedArray.
 */
package com.privatro.libaipicmosaic;

public final class R$styleable {
    /**
     * The last two entries equal R$attr.smearColor and smearSize; reordering the array breaks the
     * index constants below.
     */
    public static final int[] AiBoxSmearImageView = { android.R.attr.layout_width, android.R.attr.layout_height, 2130969776, 2130969777 };

    public static final int AiBoxSmearImageView_android_layout_height = 1;
    public static final int AiBoxSmearImageView_android_layout_width = 0;
    public static final int AiBoxSmearImageView_smearColor = 2;
    public static final int AiBoxSmearImageView_smearSize = 3;

    private R$styleable() {}
}
