/*
 * Holds the int IDs of the library's color resources as compile-time constants, each a public
 * static final int with a literal value. When a class that reads one of these constants is
 * compiled, Java copies the value into it, so editing a value here only reaches those callers
 * after they are recompiled against this class. The class reads and computes nothing. The values
 * are fixed, and neither the field names nor the declaration order affect them.
 */
package com.privatro.libaimusic;

/**
 * The class is final and has only a private constructor, so it serves as a namespace for the
 * constants and cannot be subclassed or instantiated from outside.
 */
public final class R$color {

    /**
     * At 2131099696 this is the smallest value in the class, lower than any color_ field.
     */
    public static final int colorMainTheme = 2131099696;
    /**
     * From here down to color_FEF6E6 the values rise in declaration order, with one exception at
     * color_BFBFBF and color_BC0F0F, so position in this block is only a rough guide to the
     * number.
     */
    public static final int color_101010 = 2131099702;
    public static final int color_162A22 = 2131099710;
    public static final int color_1A394749 = 2131099720;
    public static final int color_1A57B666 = 2131099721;
    public static final int color_1A57DC = 2131099722;
    public static final int color_1A626262 = 2131099723;
    public static final int color_1C294C = 2131099726;
    public static final int color_1D1D1D = 2131099727;

    public static final int color_200AFF = 2131099731;
    public static final int color_202941 = 2131099733;
    public static final int color_222222 = 2131099735;
    public static final int color_242733 = 2131099739;
    public static final int color_252525 = 2131099742;
    public static final int color_26386A = 2131099744;
    public static final int color_29394749 = 2131099749;
    public static final int color_2B2B2B = 2131099753;
    public static final int color_2B2D58 = 2131099754;
    public static final int color_2C2B2B = 2131099755;
    public static final int color_2D2D2D = 2131099758;
    public static final int color_2E2E2E = 2131099760;
    public static final int color_333333 = 2131099770;
    public static final int color_334E84 = 2131099772;
    public static final int color_353054 = 2131099775;
    public static final int color_353434 = 2131099776;
    public static final int color_38325F = 2131099781;
    public static final int color_383838 = 2131099782;
    public static final int color_394749 = 2131099783;
    public static final int color_3D3D3D = 2131099788;
    public static final int color_3E396E = 2131099790;
    public static final int color_3F416C = 2131099794;
    public static final int color_414441 = 2131099800;
    public static final int color_4546A4 = 2131099810;
    public static final int color_484848 = 2131099814;
    public static final int color_4A4095 = 2131099815;
    public static final int color_4A9D88 = 2131099817;
    public static final int color_4BFFA7 = 2131099820;
    public static final int color_4D000000 = 2131099821;
    public static final int color_4E4E4E = 2131099822;
    public static final int color_50_B4B4B4 = 2131099829;
    public static final int color_563505 = 2131099835;
    public static final int color_565656 = 2131099836;
    public static final int color_5B88FE = 2131099843;
    public static final int color_5C452B = 2131099844;
    public static final int color_5C86FE = 2131099846;
    public static final int color_646464 = 2131099853;
    public static final int color_66000000 = 2131099855;
    public static final int color_6782FF = 2131099861;
    public static final int color_6B68FC = 2131099864;
    public static final int color_6E6E6E = 2131099871;
    public static final int color_706F6F = 2131099880;
    public static final int color_707070 = 2131099881;
    public static final int color_709DFF = 2131099883;
    public static final int color_70CCB5 = 2131099884;
    public static final int color_70_0A0C13 = 2131099886;
    public static final int color_715FFF = 2131099890;
    public static final int color_7161FF = 2131099892;
    public static final int color_735DFF = 2131099899;
    public static final int color_737373 = 2131099901;
    public static final int color_767676 = 2131099907;
    public static final int color_776BFF = 2131099909;
    public static final int color_77A2FF = 2131099912;
    public static final int color_797979 = 2131099917;
    public static final int color_7B7B7B = 2131099920;
    public static final int color_7D7C7C = 2131099922;
    public static final int color_84949D = 2131099933;
    public static final int color_85C3DA = 2131099934;
    public static final int color_865044 = 2131099935;
    public static final int color_888888 = 2131099937;
    public static final int color_898989 = 2131099938;
    public static final int color_933232 = 2131099951;
    public static final int color_9789FF = 2131099955;
    public static final int color_989999 = 2131099956;
    public static final int color_A2A2A2 = 2131099968;
    public static final int color_A92929 = 2131099973;
    public static final int color_AEAEAE = 2131099977;
    public static final int color_B2B2B2 = 2131099986;
    public static final int color_B4B4B5 = 2131099991;
    /**
     * Declared before color_BC0F0F but larger, 2131100008 here against 2131099999 on the next
     * line. Java gives field order no meaning, so callers must go by the name.
     */
    public static final int color_BFBFBF = 2131100008;
    public static final int color_BC0F0F = 2131099999;
    public static final int color_CACACA = 2131100021;
    public static final int color_CFCFD8 = 2131100029;
    public static final int color_D6D6D6 = 2131100040;
    public static final int color_D8D8D8 = 2131100042;
    public static final int color_DBE5FF = 2131100050;
    public static final int color_DE1212 = 2131100053;
    public static final int color_DEFEF7 = 2131100055;
    public static final int color_E43737 = 2131100065;
    public static final int color_E63D2A = 2131100073;
    public static final int color_E6EDFF = 2131100076;
    public static final int color_EDF3FF = 2131100094;
    public static final int color_F3FBFE = 2131100107;
    public static final int color_F5F6F7 = 2131100111;
    public static final int color_F6F8FF = 2131100116;
    public static final int color_FEEBE7 = 2131100125;
    public static final int color_FEF6E6 = 2131100126;


    /**
     * The color_trans_ group climbs from 2131100217 to 2131100240 in declaration order. Some of
     * the gaps it leaves are filled by entries declared further down.
     */
    public static final int color_trans_0 = 2131100217;
    public static final int color_trans_30 = 2131100220;
    public static final int color_trans_F5F6F7_50 = 2131100221;
    public static final int color_trans_black_10 = 2131100222;
    public static final int color_trans_black_20 = 2131100223;
    public static final int color_trans_black_30 = 2131100224;
    public static final int color_trans_black_40 = 2131100225;
    public static final int color_trans_black_50 = 2131100227;
    public static final int color_trans_black_60 = 2131100228;
    /**
     * 2131100231 follows color_trans_black_60's 2131100228. The values in between, 2131100229 and
     * 2131100230, belong to color_trans_black_70 and color_trans_black_80, which are declared
     * lower in the file, so neighbours in the file are not neighbours in value.
     */
    public static final int color_trans_black_90 = 2131100231;
    public static final int color_trans_white_10 = 2131100234;
    /**
     * color_trans_white_10 is 2131100234 and this one is 2131100236. The value 2131100235 between
     * them is color_trans_white_20, declared after the yellow colors.
     */
    public static final int color_trans_white_30 = 2131100236;
    public static final int color_trans_white_40 = 2131100237;
    public static final int color_trans_white_50 = 2131100238;
    public static final int color_trans_white_60 = 2131100239;
    public static final int color_trans_white_70 = 2131100240;

    public static final int color_yellow_F3D5A3 = 2131100243;
    public static final int color_yellow_FFD600 = 2131100244;
    public static final int color_yellow_FFE5B1 = 2131100245;
    /**
     * Though its name starts with selector_, this constant lives in the color class, so code
     * reaches it through R$color. At 2131101045 it sits, with white, well above the other values
     * declared before it.
     */
    public static final int selector_music_play_control_enabled = 2131101045;
    public static final int white = 2131101064;
    /**
     * From here on the values no longer follow declaration order: this line's 2131100034 is
     * smaller than white's 2131101064 just above, and later lines jump up and down again.
     */
    public static final int color_D2F3FF = 2131100034;
    public static final int color_trans_black_70 = 2131100229;
    public static final int color_trans_black_80 = 2131100230;
    public static final int color_trans_white_20 = 2131100235;
    /**
     * color_F7F7F7 (2131100117) and color_gray_F7F7F7 (2131100194, further down) are separate
     * constants with different values, so swapping one name for the other makes a caller read a
     * different resource.
     */
    public static final int color_F7F7F7 = 2131100117;
    public static final int color_777777 = 2131099910;
    public static final int color_26_B4B4B4 = 2131099745;
    public static final int color_30_686FFE = 2131099765;
    public static final int color_70_3D3D3D = 2131099888;
    public static final int color_8_B4B4B4 = 2131099947;
    public static final int color_B3000000 = 2131099987;
    public static final int color_BABABA = 2131099996;
    /**
     * Likewise color_F6F6F6 is 2131100114 while color_gray_F6F6F6 is 2131100191; sharing a suffix
     * does not make them the same ID.
     */
    public static final int color_F6F6F6 = 2131100114;
    public static final int color_red_723A2F = 2131100205;
    public static final int color_red_9C4230 = 2131100206;
    public static final int color_red_EDD5CC = 2131100211;
    public static final int color_brown_7D5314 = 2131100150;
    public static final int color_brown_81581B = 2131100151;
    public static final int color_brown_976A2F = 2131100153;
    /**
     * color_black_333 (2131100137) and color_333333 (2131099770) are also different values.
     */
    public static final int color_black_333 = 2131100137;

    /**
     * This block mixes plain names with prefixed ones such as color_black_, color_gray_ and
     * color_red_. Every one is an independent constant, and the prefixes carry no meaning for the
     * code.
     */
    public static final int color_CCCCCC = 2131100024;
    public static final int color_6_B4B4B4 = 2131099876;
    public static final int color_AAAAAA = 2131099975;
    public static final int color_B30A0C13 = 2131099988;
    public static final int color_333560 = 2131099771;
    public static final int color_black_555 = 2131100139;
    public static final int color_gray_E9E7E7 = 2131100180;
    public static final int color_gray_F2F2F2 = 2131100187;
    public static final int color_gray_A3A3A3 = 2131100170;
    public static final int color_B29E6A = 2131099985;
    public static final int color_C0C5C7 = 2131100009;
    public static final int color_B5B5B5 = 2131099992;
    public static final int color_red_D71717 = 2131100209;
    public static final int color_red_CA0B0B = 2131100208;
    public static final int color_purple_E2CBEC = 2131100204;
    public static final int color_red_BF5054 = 2131100207;
    public static final int color_red_FF2424 = 2131100214;
    public static final int color_gray_4C4C4C = 2131100162;
    public static final int color_brown_926156 = 2131100152;
    public static final int color_brown_AF867B = 2131100154;
    public static final int color_blue_00BCFF = 2131100140;
    public static final int color_blue_00C1FF_a10 = 2131100141;
    public static final int color_orange_F99320 = 2131100203;
    public static final int color_green_09A608 = 2131100198;
    public static final int color_black_000 = 2131100135;
    public static final int color_gray_666 = 2131100163;
    /**
     * color_B4B4B4 (2131099990) and color_B4B4B5 (2131099991, in the first block) differ by one
     * character in the name and by one in value, an easy pair to confuse when editing by hand.
     */
    public static final int color_B4B4B4 = 2131099990;
    public static final int color_B7B7B7 = 2131099993;
    public static final int color_black_393939 = 2131100138;

    public static final int color_B02727 = 2131099981;

    public static final int color_123DAF = 2131099706;

    public static final int color_blue_4995FF = 2131100143;
    public static final int color_brown_AF9670 = 2131100155;
    public static final int color_brown_B48D58 = 2131100158;
    public static final int color_gray_757575 = 2131100165;
    public static final int color_gray_7F7F7F = 2131100166;
    public static final int color_gray_8E8E8E = 2131100167;
    public static final int color_gray_979797 = 2131100168;
    public static final int color_gray_999999 = 2131100169;
    public static final int color_gray_AAB1C2 = 2131100171;
    public static final int color_gray_ADADAD = 2131100172;
    public static final int color_gray_C2C2C2 = 2131100174;
    public static final int color_gray_D2D2D2 = 2131100177;
    /**
     * color_gray_D8D8D8 is 2131100179, a different value from color_D8D8D8 at 2131100042 in the
     * first block.
     */
    public static final int color_gray_D8D8D8 = 2131100179;
    public static final int color_gray_EAEAEA = 2131100182;
    public static final int color_gray_ECECEC = 2131100183;
    public static final int color_gray_F0F0F0 = 2131100185;
    public static final int color_gray_F6F6F6 = 2131100191;
    public static final int color_gray_F7F7F7 = 2131100194;
    public static final int color_green_00B977 = 2131100195;
    /**
     * This is its own ID, separate from the name it extends: color_green_00B977 is 2131100195 and
     * this one is 2131100196.
     */
    public static final int color_green_00B977_a10 = 2131100196;
    public static final int color_green_02A96E = 2131100197;
    public static final int color_red_FF0000 = 2131100213;
    public static final int color_red_FF756A = 2131100215;
    public static final int color_red_FF756A_a10 = 2131100216;

    /**
     * The constructor sits in the middle of the field list. The five constants after it are still
     * static members initialised with the class, so their position relative to the constructor
     * changes nothing.
     */
    private R$color() {
    }

    /**
     * At 2131099705 this value falls inside the first block's range, between color_101010
     * (2131099702) and color_162A22 (2131099710), even though it is declared near the end.
     */
    public static final int color_121212 = 2131099705;

    public static final int color_73736F = 2131099900;

    public static final int color_2A433D = 2131099751;

    public static final int color_BBBBBB = 2131099998;

    /**
     * This is the last declared constant. Like the others it is a constant expression, so calling
     * code can use it as a switch case label.
     */
    public static final int color_7A7A7A = 2131099919;
}
