package app.aitool.model;

import com.privatro.baselib.R;

/**
 * Short-drama picture styles; id is the videoStyle sent with the request (the same values as
 * VideoStyle), name and icon are shown in the style list.
 */
public enum StyleType {
    ZR(12, "真人", R.drawable.drama_style_zr),
    DM(14, "动漫", R.drawable.drama_style_dm);

    StyleType(int id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public final int id;
    public final String name;
    public final int icon;
}
