/*
 * Holds int handles for color resources. Pass one to a lookup such as ContextCompat.getColor or
 * Resources.getColor to get the color itself; passing the handle straight to a method that expects
 * a color would use the handle's own bits as the color.
 */
package com.privatro.libaiperson;

public final class R$color {
    /**
     * All values share the prefix 0x7f06 and rise in step with the names' sort order.
     */
    public static final int color_191919 = 0x7f060045;
    public static final int color_2F2F2F = 0x7f060072;
    public static final int color_555555 = 0x7f0600b9;
    public static final int color_5C85FE = 0x7f0600c5;
    public static final int color_6B68FC = 0x7f0600d8;
    public static final int color_70100E23 = 0x7f0600e5;
    public static final int color_7160FE = 0x7f0600f3;
    public static final int color_75100E23 = 0x7f060100;
    public static final int color_7969FE = 0x7f06010c;
    public static final int color_7C7C7C = 0x7f060111;
    public static final int color_80100E23 = 0x7f060115;
    public static final int color_8CF0F2 = 0x7f060124;
    public static final int color_92C0F6 = 0x7f06012e;
    public static final int color_99C2FF = 0x7f060137;
    public static final int color_AEEBFF = 0x7f06014a;
    public static final int color_D01C1C = 0x7f06017f;

    private R$color() {
    }
}
