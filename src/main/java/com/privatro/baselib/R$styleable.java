/*
 * Holds int arrays of attribute resource ids, one per custom view or layout, plus int constants
 * named ArrayName_attribute that give positions within those arrays. Under the Android styleable
 * convention, an array is passed when a view's XML attributes are read, and each index constant
 * picks that attribute's value out of the result by position. The class holds no state beyond
 * these constants and cannot be instantiated. Arrays and indices must stay in step, and an index
 * is only valid against its own array, because the same attribute id can sit at different
 * positions in different arrays.
 */
package com.privatro.baselib;

/**
 * Only static members; every index constant below is a zero-based position into the array whose
 * name is its prefix.
 */
public final class R$styleable {
    /**
     * Values lie in ascending numeric order, so the smaller ids come first and the index constants
     * reflect that order rather than the order the fields are declared in; android_textSize is 0
     * and android_text is 3, while barBackIconRes is 4, the fifth value 2130968692.
     */
    public static final int[] AiBaseToolBar = {16842901, 16842903, 16842904, 16843087, 2130968692, 2130968693, 2130968694, 2130968698};
    public static final int AiBaseToolBar_barBackIconRes = 4;
    public static final int AiBaseToolBar_barBackType = 5;
    public static final int AiBaseToolBar_barBgColor = 6;
    public static final int AiBaseToolBar_barTheme = 7;
    /**
     * Indices 0 to 3 are declared after 4 to 7; declaration order has no effect, only each
     * constant's value does.
     */
    public static final int AiBaseToolBar_android_textColor = 2;
    public static final int AiBaseToolBar_android_textSize = 0;
    public static final int AiBaseToolBar_android_textStyle = 1;
    public static final int AiBaseToolBar_android_text = 3;
    /**
     * Seven values, so valid indices run from 0 to 6.
     */
    public static final int[] AiBornTextView = {16842766, 16842901, 16842904, 16842964, 16843087, 2130969629, 2130969631};
    public static final int AiBornTextView_android_enabled = 0;
    public static final int AiBornTextView_android_textSize = 1;
    public static final int AiBornTextView_android_textColor = 2;
    public static final int AiBornTextView_android_background = 3;
    public static final int AiBornTextView_android_text = 4;
    /**
     * pointsCount is 5 here and reads 2130969629; AiBoxPointsView_pointsCount is 4 yet reads the
     * same value, so an index must be used only with its own array.
     */
    public static final int AiBornTextView_pointsCount = 5;
    public static final int AiBornTextView_pointsIconSize = 6;
    /**
     * A single-entry array, so its one index is 0.
     */
    public static final int[] AiBoxBornClickView = {16843087};
    public static final int AiBoxBornClickView_android_text = 0;
    public static final int[] AiBoxCaptionView = {16842901, 16842904, 16843087};
    public static final int AiBoxCaptionView_android_textSize = 0;
    public static final int AiBoxCaptionView_android_textColor = 1;
    public static final int AiBoxCaptionView_android_text = 2;
    public static final int[] AiBoxCircleBallLoadWidget = {16842996, 16842997, 16843041};
    public static final int AiBoxCircleBallLoadWidget_android_layout_width = 0;
    public static final int AiBoxCircleBallLoadWidget_android_layout_height = 1;
    public static final int AiBoxCircleBallLoadWidget_android_tint = 2;
    /**
     * Holds no android_ entries, so the indices follow only this array's own ids, from
     * allCornerRadius at 0 to topRightRadius at 5.
     */
    public static final int[] AiBoxClipCornerImageView = {2130968628, 2130968724, 2130968726, 2130969249, 2130970005, 2130970006};
    public static final int AiBoxClipCornerImageView_allCornerRadius = 0;
    public static final int AiBoxClipCornerImageView_bottomLeftRadius = 1;
    public static final int AiBoxClipCornerImageView_bottomRightRadius = 2;
    public static final int AiBoxClipCornerImageView_isClipImage = 3;
    public static final int AiBoxClipCornerImageView_topLeftRadius = 4;
    public static final int AiBoxClipCornerImageView_topRightRadius = 5;
    /**
     * Thirteen values; the first seven equal the first seven of AiBoxProgressSeekBar, but from
     * index 7 on the arrays differ: index 7 reads 2130969486 (maxContent) here and 2130969491
     * (maxProgressContent) there, and that same 2130969491 sits at 8 here.
     */
    public static final int[] AiBoxContentSeekBar = {16842901, 16842904, 16843699, 16843700, 16844093, 16844094, 2130969020, 2130969486, 2130969491, 2130969500, 2130969503, 2130969720, 2130969721};
    public static final int AiBoxContentSeekBar_android_textSize = 0;
    public static final int AiBoxContentSeekBar_android_textColor = 1;
    public static final int AiBoxContentSeekBar_android_paddingStart = 2;
    public static final int AiBoxContentSeekBar_android_paddingEnd = 3;
    public static final int AiBoxContentSeekBar_android_paddingHorizontal = 4;
    public static final int AiBoxContentSeekBar_android_paddingVertical = 5;
    public static final int AiBoxContentSeekBar_defaultProgressContent = 6;
    public static final int AiBoxContentSeekBar_maxContent = 7;
    public static final int AiBoxContentSeekBar_maxProgressContent = 8;
    public static final int AiBoxContentSeekBar_minContent = 9;
    public static final int AiBoxContentSeekBar_minProgressContent = 10;
    public static final int AiBoxContentSeekBar_seekBarIconColor = 11;
    public static final int AiBoxContentSeekBar_seekBarIconSize = 12;
    /**
     * Only textSize comes from the smaller ids; the two lottie entries follow at 1 and 2.
     */
    public static final int[] AiBoxDownloadFailedView = {16842901, 2130969406, 2130969407};
    public static final int AiBoxDownloadFailedView_android_textSize = 0;
    public static final int AiBoxDownloadFailedView_lottieHeight = 1;
    public static final int AiBoxDownloadFailedView_lottieWidth = 2;
    /**
     * Eight values, the four smaller ids first, then 2130969629 to 2130969632 at indices 4 to 7.
     */
    public static final int[] AiBoxPointsView = {16842901, 16842904, 16843105, 16843108, 2130969629, 2130969630, 2130969631, 2130969632};
    public static final int AiBoxPointsView_android_textSize = 0;
    public static final int AiBoxPointsView_android_textColor = 1;
    public static final int AiBoxPointsView_android_shadowColor = 2;
    public static final int AiBoxPointsView_android_shadowRadius = 3;
    public static final int AiBoxPointsView_pointsCount = 4;
    public static final int AiBoxPointsView_pointsIconRes = 5;
    public static final int AiBoxPointsView_pointsIconSize = 6;
    public static final int AiBoxPointsView_pointsLoadColor = 7;
    public static final int[] AiBoxPrinterEditText = {16842901, 16842903, 16843087, 2130969651, 2130969652};
    public static final int AiBoxPrinterEditText_android_textSize = 0;
    public static final int AiBoxPrinterEditText_android_textStyle = 1;
    public static final int AiBoxPrinterEditText_android_text = 2;
    public static final int AiBoxPrinterEditText_printTimeInterval = 3;
    public static final int AiBoxPrinterEditText_printTotalTime = 4;
    /**
     * Shares indices 0 to 6 with AiBoxContentSeekBar, so defaultProgressContent is 6 in both, but
     * the remaining four entries and their positions are its own.
     */
    public static final int[] AiBoxProgressSeekBar = {16842901, 16842904, 16843699, 16843700, 16844093, 16844094, 2130969020, 2130969491, 2130969503, 2130969717, 2130969718};
    public static final int AiBoxProgressSeekBar_android_textSize = 0;
    public static final int AiBoxProgressSeekBar_android_textColor = 1;
    public static final int AiBoxProgressSeekBar_android_paddingStart = 2;
    public static final int AiBoxProgressSeekBar_android_paddingEnd = 3;
    public static final int AiBoxProgressSeekBar_android_paddingHorizontal = 4;
    public static final int AiBoxProgressSeekBar_android_paddingVertical = 5;
    public static final int AiBoxProgressSeekBar_defaultProgressContent = 6;
    public static final int AiBoxProgressSeekBar_maxProgressContent = 7;
    public static final int AiBoxProgressSeekBar_minProgressContent = 8;
    public static final int AiBoxProgressSeekBar_seekBarBgColor = 9;
    public static final int AiBoxProgressSeekBar_seekBarContent = 10;
    /**
     * Layout width and height sit at 0 and 1 ahead of the smear entries because their ids are
     * smaller.
     */
    public static final int[] AiBoxSmearImageView = {16842996, 16842997, 2130969776, 2130969777};
    public static final int AiBoxSmearImageView_android_layout_width = 0;
    public static final int AiBoxSmearImageView_android_layout_height = 1;
    public static final int AiBoxSmearImageView_smearColor = 2;
    public static final int AiBoxSmearImageView_smearSize = 3;
    /**
     * Three entries, none from the smaller ids, so pageTitle is simply the middle one at 1.
     */
    public static final int[] AiBoxTopBarView = {2130969211, 2130969594, 2130969947};
    public static final int AiBoxTopBarView_historyToolVisible = 0;
    public static final int AiBoxTopBarView_pageTitle = 1;
    public static final int AiBoxTopBarView_themeType = 2;
    public static final int[] AiBoxVideoSeekBar = {16842901, 16842904, 16842967, 16842969, 2130969716, 2130969719, 2130969720, 2130969721, 2130969724};
    public static final int AiBoxVideoSeekBar_android_textSize = 0;
    public static final int AiBoxVideoSeekBar_android_textColor = 1;
    public static final int AiBoxVideoSeekBar_android_paddingTop = 2;
    public static final int AiBoxVideoSeekBar_android_paddingBottom = 3;
    public static final int AiBoxVideoSeekBar_seekBarBackgroundColor = 4;
    public static final int AiBoxVideoSeekBar_seekBarHeight = 5;
    /**
     * seekBarIconColor and seekBarIconSize read 2130969720 and 2130969721 at indices 6 and 7 here,
     * while AiBoxContentSeekBar holds the same two values at 11 and 12.
     */
    public static final int AiBoxVideoSeekBar_seekBarIconColor = 6;
    public static final int AiBoxVideoSeekBar_seekBarIconSize = 7;
    public static final int AiBoxVideoSeekBar_seekBarProgressColor = 8;
    /**
     * Two entries; barSize at 1 is the last valid index.
     */
    public static final int[] AiComparisonImageView = {2130968696, 2130968697};
    public static final int AiComparisonImageView_barMarginBottom = 0;
    public static final int AiComparisonImageView_barSize = 1;
    /**
     * BaseWheelLayout and WheelView hold the same 22 values in the same order with matching index
     * constants, but they are separate arrays, so a change to one has to be repeated in the other
     * to keep them alike. The ids skip 2130970070, 2130970071 and 2130970083, which appear instead
     * in DateWheelLayout.
     */
    public static final int[] BaseWheelLayout = {2130970061, 2130970062, 2130970063, 2130970064, 2130970065, 2130970066, 2130970067, 2130970068, 2130970069, 2130970072, 2130970073, 2130970074, 2130970075, 2130970076, 2130970077, 2130970078, 2130970079, 2130970080, 2130970081, 2130970082, 2130970084, 2130970085};
    public static final int BaseWheelLayout_wheel_atmosphericEnabled = 0;
    public static final int BaseWheelLayout_wheel_curtainColor = 1;
    public static final int BaseWheelLayout_wheel_curtainCorner = 2;
    public static final int BaseWheelLayout_wheel_curtainEnabled = 3;
    public static final int BaseWheelLayout_wheel_curtainRadius = 4;
    public static final int BaseWheelLayout_wheel_curvedEnabled = 5;
    public static final int BaseWheelLayout_wheel_curvedIndicatorSpace = 6;
    public static final int BaseWheelLayout_wheel_curvedMaxAngle = 7;
    public static final int BaseWheelLayout_wheel_cyclicEnabled = 8;
    public static final int BaseWheelLayout_wheel_indicatorColor = 9;
    public static final int BaseWheelLayout_wheel_indicatorEnabled = 10;
    public static final int BaseWheelLayout_wheel_indicatorSize = 11;
    public static final int BaseWheelLayout_wheel_itemSpace = 12;
    public static final int BaseWheelLayout_wheel_itemTextAlign = 13;
    public static final int BaseWheelLayout_wheel_itemTextBoldSelected = 14;
    public static final int BaseWheelLayout_wheel_itemTextColor = 15;
    public static final int BaseWheelLayout_wheel_itemTextColorSelected = 16;
    public static final int BaseWheelLayout_wheel_itemTextSize = 17;
    public static final int BaseWheelLayout_wheel_itemTextSizeSelected = 18;
    public static final int BaseWheelLayout_wheel_maxWidthText = 19;
    public static final int BaseWheelLayout_wheel_sameWidthEnabled = 20;
    public static final int BaseWheelLayout_wheel_visibleItemCount = 21;
    /**
     * Four entries whose values fall in the gaps of the BaseWheelLayout array; they form a
     * separate array with their own indices 0 to 3, so dateMode is 0 here even though its id lies
     * between wheel_cyclicEnabled and wheel_indicatorColor in the wheel arrays.
     */
    public static final int[] DateWheelLayout = {2130970070, 2130970071, 2130970083, 2130970086};
    public static final int DateWheelLayout_wheel_dateMode = 0;
    public static final int DateWheelLayout_wheel_dayLabel = 1;
    public static final int DateWheelLayout_wheel_monthLabel = 2;
    public static final int DateWheelLayout_wheel_yearLabel = 3;
    /**
     * Two entries, recordBg at 0 and recordBgTint at 1.
     */
    public static final int[] DeepAiHelperInputView = {2130969679, 2130969680};
    public static final int DeepAiHelperInputView_recordBg = 0;
    public static final int DeepAiHelperInputView_recordBgTint = 1;
    /**
     * Two entries, with audioType first because its id is the smaller.
     */
    public static final int[] InterpreterItemPlayAudioWidget = {2130968648, 2130968914};
    public static final int InterpreterItemPlayAudioWidget_audioType = 0;
    public static final int InterpreterItemPlayAudioWidget_colorTheme = 1;
    /**
     * Single entry, so colorStyle is index 0.
     */
    public static final int[] InterpreterTopToolBar = {2130968898};
    public static final int InterpreterTopToolBar_colorStyle = 0;
    /**
     * Same index layout as TagCloudView, from autoSoulScrollMode at 0 through startSoulAngleY at
     * 7, but every one of the eight values differs from TagCloudView's, so the indices line up
     * while the arrays do not.
     */
    public static final int[] SoulPlanetsView = {2130968659, 2130969010, 2130969380, 2130969430, 2130969670, 2130969703, 2130969809, 2130969810};
    public static final int SoulPlanetsView_autoSoulScrollMode = 0;
    public static final int SoulPlanetsView_darkSoulColor = 1;
    public static final int SoulPlanetsView_lightSoulColor = 2;
    public static final int SoulPlanetsView_manualSoulScroll = 3;
    public static final int SoulPlanetsView_radiusSoulPercent = 4;
    public static final int SoulPlanetsView_scrollSoulSpeed = 5;
    public static final int SoulPlanetsView_startSoulAngleX = 6;
    public static final int SoulPlanetsView_startSoulAngleY = 7;
    /**
     * scrollSpeed at 5 reads 2130969704, which is not in SoulPlanetsView; as with every array
     * here, these indices are tied to this array alone.
     */
    public static final int[] TagCloudView = {2130968652, 2130969009, 2130969379, 2130969429, 2130969669, 2130969704, 2130969799, 2130969800};
    public static final int TagCloudView_autoScrollMode = 0;
    public static final int TagCloudView_darkColor = 1;
    public static final int TagCloudView_lightColor = 2;
    public static final int TagCloudView_manualScroll = 3;
    public static final int TagCloudView_radiusPercent = 4;
    public static final int TagCloudView_scrollSpeed = 5;
    public static final int TagCloudView_startAngleX = 6;
    public static final int TagCloudView_startAngleY = 7;
    /**
     * Same contents and indices as BaseWheelLayout; wheel_visibleItemCount is 21, the last of 22
     * values.
     */
    public static final int[] WheelView = {2130970061, 2130970062, 2130970063, 2130970064, 2130970065, 2130970066, 2130970067, 2130970068, 2130970069, 2130970072, 2130970073, 2130970074, 2130970075, 2130970076, 2130970077, 2130970078, 2130970079, 2130970080, 2130970081, 2130970082, 2130970084, 2130970085};
    public static final int WheelView_wheel_atmosphericEnabled = 0;
    public static final int WheelView_wheel_curtainColor = 1;
    public static final int WheelView_wheel_curtainCorner = 2;
    public static final int WheelView_wheel_curtainEnabled = 3;
    public static final int WheelView_wheel_curtainRadius = 4;
    public static final int WheelView_wheel_curvedEnabled = 5;
    public static final int WheelView_wheel_curvedIndicatorSpace = 6;
    public static final int WheelView_wheel_curvedMaxAngle = 7;
    public static final int WheelView_wheel_cyclicEnabled = 8;
    public static final int WheelView_wheel_indicatorColor = 9;
    public static final int WheelView_wheel_indicatorEnabled = 10;
    public static final int WheelView_wheel_indicatorSize = 11;
    public static final int WheelView_wheel_itemSpace = 12;
    public static final int WheelView_wheel_itemTextAlign = 13;
    public static final int WheelView_wheel_itemTextBoldSelected = 14;
    public static final int WheelView_wheel_itemTextColor = 15;
    public static final int WheelView_wheel_itemTextColorSelected = 16;
    public static final int WheelView_wheel_itemTextSize = 17;
    public static final int WheelView_wheel_itemTextSizeSelected = 18;
    public static final int WheelView_wheel_maxWidthText = 19;
    public static final int WheelView_wheel_sameWidthEnabled = 20;
    public static final int WheelView_wheel_visibleItemCount = 21;

    /**
     * Private constructor keeps the class from being instantiated, so all access goes through the
     * static members.
     */
    private R$styleable() {}
}
