/*
 * Defines a fixed set of CSS keyword values as constants made when the class loads; the private
 * constructor stops any others from being made, and toString gives back the keyword text.
 */
package style;

/**
 * A CSS keyword value (font-style, direction, vertical-align, visibility ...). Each keyword is one
 * shared instance, so values are compared with ==.
 */
public final class FontStyle {
    public static final FontStyle NORMAL = new FontStyle("normal");
    public static final FontStyle ITALIC = new FontStyle("italic");
    public static final FontStyle OBLIQUE = new FontStyle("oblique");
    public static final FontStyle AUTO = new FontStyle("auto");
    public static final FontStyle NONE = new FontStyle("none");
    public static final FontStyle HIDDEN = new FontStyle("hidden");
    public static final FontStyle BASELINE = new FontStyle("baseline");
    public static final FontStyle MIDDLE = new FontStyle("middle");
    public static final FontStyle BOTTOM = new FontStyle("bottom");
    public static final FontStyle MIRRORED = new FontStyle("mirrored");
    /**
     * Constant names and keyword text differ here: BIDI_EMBED prints as embed, BIDI_ISOLATE as
     * isolate, and BIDI_OVERRIDE as bidi-override.
     */
    public static final FontStyle BIDI_EMBED = new FontStyle("embed");
    public static final FontStyle BIDI_ISOLATE = new FontStyle("isolate");
    public static final FontStyle BIDI_OVERRIDE = new FontStyle("bidi-override");
    public static final FontStyle MODE_PRIMARY = new FontStyle("primary");
    public static final FontStyle MODE_SECONDARY = new FontStyle("secondary");

    /**
     * equals is not overridden, so two values match only when they are the same constant, never by
     * comparing ident.
     */
    public final String ident;

    private FontStyle(String ident) {
        this.ident = ident;
    }

    @Override
    public String toString() {
        return ident;
    }
}
