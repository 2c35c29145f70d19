/*
 * Pairs each custom view's array of attribute identifiers with index constants into that array.
 * Each array lists the attributes to read, and each index constant picks one position in it and in
 * any result laid out the same way. Framework attributes carry package byte 0x01 and app
 * attributes 0x7f, and each array is sorted ascending with the framework ones first. Index
 * constants are declared alphabetically, not by index, so where a name sits in the file says
 * nothing about its value.
 */
package com.privatro.metasearchaichat;

/**
 * Attribute metadata for custom views, themes, and resources parsed by the app at
 * runtime.
 */
public final class R$styleable {

  public static final int[] AiBoxCharmSeekBar = {
    0x01010095, 0x01010098, 0x010103b3, 0x010103b4, 0x0101053d, 0x0101053e,
    0x7f0401bc, 0x7f040393, 0x7f04039f, 0x7f040475, 0x7f040476, 0x7f040477,
    0x7f040478, 0x7f040479, 0x7f04047a, 0x7f04047b
  };
  /**
   * Index 3 selects the fourth array entry, 0x010103b4, counting from 0x01010095 at index 0.
   */
  public static final int AiBoxCharmSeekBar_android_paddingEnd = 0x00000003;
  public static final int AiBoxCharmSeekBar_android_paddingHorizontal = 0x00000004;
  public static final int AiBoxCharmSeekBar_android_paddingStart = 0x00000002;
  public static final int AiBoxCharmSeekBar_android_paddingVertical = 0x00000005;
  public static final int AiBoxCharmSeekBar_android_textColor = 0x00000001;
  public static final int AiBoxCharmSeekBar_android_textSize = 0x00000000;
  /**
   * App attributes start at index 6, where 0x7f0401bc follows the six 0x0101 framework entries.
   */
  public static final int AiBoxCharmSeekBar_defaultProgressContent = 0x00000006;
  public static final int AiBoxCharmSeekBar_maxProgressContent = 0x00000007;
  public static final int AiBoxCharmSeekBar_minProgressContent = 0x00000008;
  public static final int AiBoxCharmSeekBar_seekBarBgColor = 0x00000009;
  public static final int AiBoxCharmSeekBar_seekBarContent = 0x0000000a;
  public static final int AiBoxCharmSeekBar_seekBarHeight = 0x0000000b;
  public static final int AiBoxCharmSeekBar_seekBarIconColor = 0x0000000c;
  public static final int AiBoxCharmSeekBar_seekBarIconSize = 0x0000000d;
  public static final int AiBoxCharmSeekBar_seekBarPointCount = 0x0000000e;
  public static final int AiBoxCharmSeekBar_seekBarPointSize = 0x0000000f;
  public static final int[] AiBoxConvertProgressBar = {
    0x7f040437, 0x7f040438, 0x7f040439
  };
  public static final int AiBoxConvertProgressBar_progressBarType = 0x00000000;
  public static final int AiBoxConvertProgressBar_progressTagHeight = 0x00000001;
  public static final int AiBoxConvertProgressBar_progressTagStrokeType = 0x00000002;
  public static final int[] AiBoxGuideCheckRadioGroup = {
    0x7f0402da, 0x7f0405ee
  };
  public static final int AiBoxGuideCheckRadioGroup_layoutType = 0x00000000;
  public static final int AiBoxGuideCheckRadioGroup_widgetType = 0x00000001;
  /**
   * A one-element array, so its single index constant is 0.
   */
  public static final int[] AiBoxPayTypeContainerV2 = {
    0x01010098
  };
  public static final int AiBoxPayTypeContainerV2_android_textColor = 0x00000000;
  public static final int[] AiBoxProtocol = {
    0x01010098, 0x7f0400cc, 0x7f040276, 0x7f0402aa
  };
  /**
   * The same identifier, 0x01010098, sits at index 0 here but at index 1 in AiBoxCharmSeekBar. An
   * index constant is valid only with its own array.
   */
  public static final int AiBoxProtocol_android_textColor = 0x00000000;
  public static final int AiBoxProtocol_checkBoxRes = 0x00000001;
  public static final int AiBoxProtocol_highLightColor = 0x00000002;
  public static final int AiBoxProtocol_isSubscribeType = 0x00000003;
  /**
   * This lists the same three identifiers in the same order as AiBoxConvertProgressBar, so the two
   * sets of index constants have equal values.
   */
  public static final int[] AiBoxTrailerConvertProgressBar = {
    0x7f040437, 0x7f040438, 0x7f040439
  };
  public static final int AiBoxTrailerConvertProgressBar_progressBarType = 0x00000000;
  public static final int AiBoxTrailerConvertProgressBar_progressTagHeight = 0x00000001;
  public static final int AiBoxTrailerConvertProgressBar_progressTagStrokeType = 0x00000002;

  /**
   * The private constructor blocks instantiation of this holder of static arrays and indices.
   */
  private R$styleable() {}
}
