/*
 * Integer IDs for attribute resources, grouped by name prefixes such as bar, seekBar, points and
 * wheel_. Each field is a static final int set from a literal, so Java treats it as a constant
 * variable and copies its value into every class that reads it at compile time; a changed ID
 * reaches those classes only when they are recompiled. There are no methods or shared state:
 * callers read the fields directly. Values rise in the order listed.
 */
package com.privatro.baselib;

/**
 * Final with only a private constructor, so it can be neither subclassed nor instantiated and
 * serves purely as a namespace for the constants.
 */
public final class R$attr {
    /**
     * Only name here that starts with an uppercase letter; it is listed first and holds the lowest
     * value in the class.
     */
    public static final int WheelStyle = 2130968579;
    public static final int allCornerRadius = 2130968628;
    public static final int audioType = 2130968648;
    public static final int autoScrollMode = 2130968652;
    /**
     * Several attributes come in pairs whose second name adds Soul, such as autoScrollMode and
     * autoSoulScrollMode; each member has its own ID, so code reading one will not see a value set
     * under the other.
     */
    public static final int autoSoulScrollMode = 2130968659;
    public static final int barBackIconRes = 2130968692;
    public static final int barBackType = 2130968693;
    public static final int barBgColor = 2130968694;
    public static final int barMarginBottom = 2130968696;
    public static final int barSize = 2130968697;
    public static final int barTheme = 2130968698;
    public static final int bottomLeftRadius = 2130968724;
    public static final int bottomRightRadius = 2130968726;
    public static final int colorStyle = 2130968898;
    public static final int colorTheme = 2130968914;
    public static final int darkColor = 2130969009;
    public static final int darkSoulColor = 2130969010;
    public static final int defaultProgressContent = 2130969020;
    public static final int historyToolVisible = 2130969211;
    public static final int isClipImage = 2130969249;
    public static final int lightColor = 2130969379;
    public static final int lightSoulColor = 2130969380;
    public static final int lottieHeight = 2130969406;
    public static final int lottieWidth = 2130969407;
    public static final int manualScroll = 2130969429;
    public static final int manualSoulScroll = 2130969430;
    public static final int maxContent = 2130969486;
    public static final int maxProgressContent = 2130969491;
    public static final int minContent = 2130969500;
    public static final int minProgressContent = 2130969503;
    public static final int pageTitle = 2130969594;
    public static final int pointsCount = 2130969629;
    public static final int pointsIconRes = 2130969630;
    public static final int pointsIconSize = 2130969631;
    public static final int pointsLoadColor = 2130969632;
    public static final int printTimeInterval = 2130969651;
    public static final int printTotalTime = 2130969652;
    public static final int radiusPercent = 2130969669;
    public static final int radiusSoulPercent = 2130969670;
    public static final int recordBg = 2130969679;
    public static final int recordBgTint = 2130969680;
    /**
     * Here the Soul member comes first and holds the smaller value, 2130969703 against 2130969704,
     * so the order within a pair is not fixed; look each up by name rather than by offset from its
     * partner.
     */
    public static final int scrollSoulSpeed = 2130969703;
    public static final int scrollSpeed = 2130969704;
    /**
     * seekBarBackgroundColor and seekBarBgColor are distinct attributes with distinct IDs; a value
     * set under one name is not read under the other.
     */
    public static final int seekBarBackgroundColor = 2130969716;
    public static final int seekBarBgColor = 2130969717;
    public static final int seekBarContent = 2130969718;
    public static final int seekBarHeight = 2130969719;
    public static final int seekBarIconColor = 2130969720;
    public static final int seekBarIconSize = 2130969721;
    public static final int seekBarProgressColor = 2130969724;
    public static final int smearColor = 2130969776;
    public static final int smearSize = 2130969777;
    public static final int startAngleX = 2130969799;
    public static final int startAngleY = 2130969800;
    public static final int startSoulAngleX = 2130969809;
    public static final int startSoulAngleY = 2130969810;
    public static final int themeType = 2130969947;
    public static final int topLeftRadius = 2130970005;
    public static final int topRightRadius = 2130970006;
    /**
     * The 26 wheel_ attributes hold the unbroken run 2130970061 to 2130970086, but elsewhere there
     * are gaps, as between barBgColor 2130968694 and barMarginBottom 2130968696, so an ID cannot
     * be computed from its neighbour.
     */
    public static final int wheel_atmosphericEnabled = 2130970061;
    public static final int wheel_curtainColor = 2130970062;
    public static final int wheel_curtainCorner = 2130970063;
    public static final int wheel_curtainEnabled = 2130970064;
    public static final int wheel_curtainRadius = 2130970065;
    public static final int wheel_curvedEnabled = 2130970066;
    public static final int wheel_curvedIndicatorSpace = 2130970067;
    public static final int wheel_curvedMaxAngle = 2130970068;
    public static final int wheel_cyclicEnabled = 2130970069;
    public static final int wheel_dateMode = 2130970070;
    public static final int wheel_dayLabel = 2130970071;
    public static final int wheel_indicatorColor = 2130970072;
    public static final int wheel_indicatorEnabled = 2130970073;
    public static final int wheel_indicatorSize = 2130970074;
    public static final int wheel_itemSpace = 2130970075;
    public static final int wheel_itemTextAlign = 2130970076;
    public static final int wheel_itemTextBoldSelected = 2130970077;
    public static final int wheel_itemTextColor = 2130970078;
    public static final int wheel_itemTextColorSelected = 2130970079;
    public static final int wheel_itemTextSize = 2130970080;
    public static final int wheel_itemTextSizeSelected = 2130970081;
    public static final int wheel_maxWidthText = 2130970082;
    public static final int wheel_monthLabel = 2130970083;
    public static final int wheel_sameWidthEnabled = 2130970084;
    public static final int wheel_visibleItemCount = 2130970085;
    public static final int wheel_yearLabel = 2130970086;

    /**
     * Private and empty, so no code outside can create an instance; all members are static.
     */
    private R$attr() {
    }
}
