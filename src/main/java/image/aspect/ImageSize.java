/*
 * Lists the three output image shapes, each with a numeric id, a preview image resource, a display
 * label and a ratio string.
 */
package image.aspect;

import com.privatro.baselib.R;

public enum ImageSize {

    /**
     * Horizontal holds the 9:16 ratio and resource and Vertical the 16:9 ones, so code that
     * chooses a shape should read aspectRatio rather than the constant name.
     */
    Horizontal(0, R.mipmap.images_size_9_16, "竖图", "9:16"),
    Vertical(1, R.mipmap.images_size_16_9, "横图", "16:9"),
    Square(2, R.mipmap.images_size_1_1, "方图", "1:1");

    public int id;

    public String name;

    public String aspectRatio;

    public int res; // 资源ID

    ImageSize(int id, int res, String name, String aspectRatio) {
        this.id = id;
        this.name = name;
        this.aspectRatio = aspectRatio;
        this.res = res;
    }
}
