/*
 * Describes a picture size by width and height and derives its aspect ratio, an orientation label
 * and a "w:h" string. The id is meant to hold one of the SIZE_ constants.
 */
package com.privatro.baselib.entities;

public class PictureSizeEntity {
    public static final int SIZE_9_16 = 1;
    public static final int SIZE_16_9 = 2;
    public static final int SIZE_1_1 = 3;

    public int videoSizeId;
    public int width;
    public int height;

    /**
     * Leaves videoSizeId at 0, which matches none of the SIZE_ constants (1, 2, 3).
     */
    public PictureSizeEntity(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public PictureSizeEntity(int videoSizeId, int width, int height) {
        this.videoSizeId = videoSizeId;
        this.width = width;
        this.height = height;
    }

    /**
     * Float division, so 1080x1920 gives 0.5625. With height 0 it gives Infinity when width is
     * positive, or NaN when width is also 0.
     */
    public float getRatio() {
        return (float) width / (float) height;
    }

    /**
     * Below 1 returns the portrait label and above 1 the landscape label; anything else, including
     * NaN from a 0x0 size, falls through to the square label.
     */
    public String getPicSizeType() {
        float ratio = this.getRatio();
        if (ratio < 1) {
            return "竖图";
        } else if (ratio > 1) {
            return "横图";
        } else {
            return "方图";
        }
    }

    /**
     * Not reduced: 1080x1920 gives "1080:1920", not "9:16".
     */
    public String getSizeRatio() {
        return width + ":" + height;
    }
}
