package app.aitool.model;

import com.privatro.baselib.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Caption looks for the generated videos: the text colour and the outline colour (as "#RRGGBB"),
 * and the preview shown in the style list. NO_CAPTION makes a video without captions.
 */
public enum CaptionStyle {
    NO_CAPTION(0, "无字幕", R.drawable.shared_caption_none, "#FFFFFF", "#000000"),
    FONT_WB(1, "白字黑边", R.drawable.shared_caption_wb, "#FFFFFF", "#000000");

    public final int styleId;
    public final String styleName;
    public final int styleRes;
    public final String innerColor;
    public final String outColor;

    /** The styles in the order the list shows them. */
    public static final List<CaptionStyle> captionStyleList = new ArrayList<>(Arrays.asList(values()));

    CaptionStyle(int styleId, String styleName, int styleRes, String innerColor, String outColor) {
        this.styleId = styleId;
        this.styleName = styleName;
        this.styleRes = styleRes;
        this.innerColor = innerColor;
        this.outColor = outColor;
    }
}
