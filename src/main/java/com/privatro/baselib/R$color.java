/*
 * Integer IDs for color resources, each a static final int set from a literal and read directly by
 * callers, with no methods or shared state. Each int is an ID to pass to Android's color lookup,
 * not a packed color, whatever hex digits its name carries. Because the fields are constant
 * variables, Java copies each value into any class that reads it at compile time, so those classes
 * must be recompiled after a value changes. Values rise in the order listed, from 2131099681 to
 * 2131101064.
 */
package com.privatro.baselib;

/**
 * Final and never instantiated, the class is only a namespace; since every field is a constant
 * variable, any of them can also serve as a case label in a switch.
 */
public final class R$color {
    /**
     * black and white, at the two ends of the class, are separate entries from color_black_000 and
     * color_white_FFF; moving a reference between them selects a different resource even where the
     * names suggest the same shade.
     */
    public static final int black = 2131099681;
    /**
     * colorMainTheme is the only camel-case name among the colors; nothing in its name states a
     * shade, so the color it yields must be checked in the resource data.
     */
    public static final int colorMainTheme = 2131099696;
    /**
     * The hex-only names start here. Passing such an ID straight to a paint or view color setter
     * draws the bits of 2131099697 rather than the named shade; resolve it first through the
     * context's getColor.
     */
    public static final int color_00FF00 = 2131099697;
    public static final int color_046ACF = 2131099698;
    /**
     * Names with an underscore inside the digits, such as color_0_000000 and color_20_000000, are
     * ordinary separate entries; the class keeps no link between an entry and any other whose
     * digits look alike.
     */
    public static final int color_0_000000 = 2131099701;
    public static final int color_101010 = 2131099702;
    public static final int color_10_D8D8D8 = 2131099703;
    public static final int color_111111 = 2131099704;
    public static final int color_121212 = 2131099705;
    public static final int color_123DAF = 2131099706;
    public static final int color_131314 = 2131099707;
    public static final int color_172D48 = 2131099716;
    public static final int color_191919 = 2131099717;
    public static final int color_19202A = 2131099719;
    /**
     * Eight-digit names such as color_1A394749 sit among six-digit ones in plain name order; the
     * extra digits change nothing about how the ID is used.
     */
    public static final int color_1A394749 = 2131099720;
    public static final int color_1A57B666 = 2131099721;
    public static final int color_1A57DC = 2131099722;
    public static final int color_1A626262 = 2131099723;
    public static final int color_1B1C1E = 2131099725;
    public static final int color_1C294C = 2131099726;
    public static final int color_1D1D1D = 2131099727;
    public static final int color_1D1F24 = 2131099728;
    public static final int color_200AFF = 2131099731;
    public static final int color_202020 = 2131099732;
    public static final int color_20_000000 = 2131099734;
    public static final int color_222222 = 2131099735;
    public static final int color_242524 = 2131099738;
    public static final int color_242733 = 2131099739;
    public static final int color_24_000000 = 2131099740;
    public static final int color_252525 = 2131099742;
    public static final int color_262626 = 2131099743;
    public static final int color_26386A = 2131099744;
    public static final int color_272727 = 2131099746;
    public static final int color_2771CD = 2131099747;
    public static final int color_292929 = 2131099748;
    public static final int color_2A2A2A = 2131099750;
    public static final int color_2B2B2B = 2131099753;
    public static final int color_2B2D58 = 2131099754;
    public static final int color_2C2C2C = 2131099756;
    public static final int color_2D2D2D = 2131099758;
    public static final int color_2E2E2E = 2131099760;
    public static final int color_313131 = 2131099766;
    public static final int color_3160FA = 2131099767;
    public static final int color_31BEF4 = 2131099768;
    public static final int color_333333 = 2131099770;
    public static final int color_334E84 = 2131099772;
    public static final int color_353054 = 2131099775;
    public static final int color_353434 = 2131099776;
    public static final int color_373737 = 2131099780;
    public static final int color_38325F = 2131099781;
    public static final int color_3E3E3E = 2131099792;
    public static final int color_4060B5 = 2131099796;
    public static final int color_4060FF = 2131099797;
    public static final int color_40_000000 = 2131099798;
    public static final int color_414441 = 2131099800;
    public static final int color_41464b = 2131099801;
    public static final int color_42CBFF = 2131099803;
    public static final int color_434343 = 2131099805;
    public static final int color_4546A4 = 2131099810;
    public static final int color_45_121212 = 2131099811;
    public static final int color_464646 = 2131099812;
    public static final int color_484848 = 2131099814;
    public static final int color_4A4095 = 2131099815;
    public static final int color_4D000000 = 2131099821;
    public static final int color_4E4E4E = 2131099822;
    /**
     * Lowercase hex letters make a different identifier from uppercase ones, so color_4B4B4B would
     * not compile against this class; in the listing, lowercase sorts after uppercase, which
     * places color_4b4b4b, at 2131099825, after color_4E4E4E, at 2131099822.
     */
    public static final int color_4b4b4b = 2131099825;
    public static final int color_50_000000 = 2131099826;
    public static final int color_50_3160FA = 2131099827;
    public static final int color_50_B140EA = 2131099828;
    public static final int color_515151 = 2131099830;
    public static final int color_535353 = 2131099831;
    public static final int color_555555 = 2131099833;
    public static final int color_565656 = 2131099836;
    public static final int color_575757 = 2131099839;
    public static final int color_595959 = 2131099841;
    public static final int color_5B88FE = 2131099843;
    public static final int color_5C86FE = 2131099846;
    public static final int color_5E5E5E = 2131099847;
    public static final int color_5E98FF = 2131099848;
    public static final int color_606060 = 2131099850;
    public static final int color_60_000000 = 2131099851;
    public static final int color_646464 = 2131099853;
    public static final int color_656565 = 2131099854;
    /**
     * color_66000000 and color_666600 differ only in length yet are unrelated entries, 2131099855
     * and 2131099858; a slip that drops two digits still compiles when the shorter name exists.
     */
    public static final int color_66000000 = 2131099855;
    public static final int color_666600 = 2131099858;
    public static final int color_666666 = 2131099859;
    public static final int color_6782FF = 2131099861;
    public static final int color_6B68FC = 2131099864;
    public static final int color_6B6BFF = 2131099865;
    public static final int color_6B80FF = 2131099866;
    public static final int color_6C6C6C = 2131099867;
    public static final int color_6D7AFF = 2131099868;
    public static final int color_6E63FA = 2131099869;
    public static final int color_6E6E6E = 2131099871;
    public static final int color_6E74EE = 2131099872;
    public static final int color_7062FE = 2131099879;
    public static final int color_706F6F = 2131099880;
    public static final int color_707070 = 2131099881;
    public static final int color_7076FF = 2131099882;
    public static final int color_709DFF = 2131099883;
    public static final int color_70_000000 = 2131099885;
    public static final int color_70_0A0C13 = 2131099886;
    public static final int color_70_2E2E2E = 2131099887;
    public static final int color_715FFF = 2131099890;
    public static final int color_7161FF = 2131099892;
    public static final int color_725FFF = 2131099896;
    public static final int color_7261FF = 2131099897;
    public static final int color_735DFF = 2131099899;
    public static final int color_737373 = 2131099901;
    public static final int color_7460FF = 2131099902;
    public static final int color_76_000000 = 2131099908;
    public static final int color_777777 = 2131099910;
    public static final int color_7782FF = 2131099911;
    public static final int color_77A2FF = 2131099912;
    public static final int color_7868FF = 2131099913;
    public static final int color_787878 = 2131099915;
    public static final int color_797979 = 2131099917;
    public static final int color_7B7B7B = 2131099920;
    public static final int color_7D7C7C = 2131099922;
    public static final int color_7D7D7D = 2131099923;
    public static final int color_80_111111 = 2131099928;
    public static final int color_865044 = 2131099935;
    public static final int color_878787 = 2131099936;
    public static final int color_888888 = 2131099937;
    public static final int color_8CF0F2 = 2131099940;
    public static final int color_8F8F8F = 2131099943;
    /**
     * color_8F8F8F and color_8F8F90 differ by one digit and have IDs one apart, 2131099943 and
     * 2131099944; neighbouring IDs say nothing about whether two colors are close.
     */
    public static final int color_8F8F90 = 2131099944;
    public static final int color_933232 = 2131099951;
    public static final int color_9789FF = 2131099955;
    public static final int color_989999 = 2131099956;
    public static final int color_98C1FE = 2131099957;
    public static final int color_A0CCFF = 2131099966;
    public static final int color_A4E2FF = 2131099970;
    public static final int color_A8A8A8 = 2131099971;
    public static final int color_A8B0FF = 2131099972;
    public static final int color_A92929 = 2131099973;
    public static final int color_AAAAAA = 2131099975;
    public static final int color_AEAEAE = 2131099977;
    public static final int color_AFAFAF = 2131099980;
    public static final int color_B02727 = 2131099981;
    public static final int color_B140EA = 2131099983;
    public static final int color_B2B2B2 = 2131099986;
    public static final int color_B3000000 = 2131099987;
    /**
     * color_70_0A0C13 and color_B30A0C13 share the digits 0A0C13 under two naming styles; they are
     * different entries, and neither name is checked against the color it yields.
     */
    public static final int color_B30A0C13 = 2131099988;
    public static final int color_B48E00 = 2131099989;
    public static final int color_B4B4B5 = 2131099991;
    public static final int color_B5B5B5 = 2131099992;
    public static final int color_B7B7B7 = 2131099993;
    public static final int color_B9B9B9 = 2131099995;
    public static final int color_BABABA = 2131099996;
    public static final int color_BAC2FF = 2131099997;
    public static final int color_BCBCBC = 2131100000;
    public static final int color_BDBDBD = 2131100001;
    public static final int color_BFBFBF = 2131100008;
    public static final int color_C50000 = 2131100014;
    public static final int color_C9C9C9 = 2131100020;
    public static final int color_CFCFCF = 2131100028;
    public static final int color_CFCFD8 = 2131100029;
    public static final int color_D01C1C = 2131100031;
    public static final int color_D6D6D6 = 2131100040;
    public static final int color_D6DAF4 = 2131100041;
    public static final int color_D8D8D8 = 2131100042;
    public static final int color_D8E1F8 = 2131100043;
    public static final int color_DBDBDB = 2131100049;
    public static final int color_DBE5FF = 2131100050;
    public static final int color_DEFEF7 = 2131100055;
    public static final int color_DFDFDF = 2131100057;
    public static final int color_E1ECFE = 2131100061;
    public static final int color_E3E3E3 = 2131100064;
    public static final int color_E43737 = 2131100065;
    public static final int color_E63535 = 2131100071;
    public static final int color_E63D2A = 2131100073;
    public static final int color_E6EDFF = 2131100076;
    public static final int color_E9E9E9 = 2131100081;
    public static final int color_EB9B18 = 2131100087;
    public static final int color_EDEDED = 2131100093;
    public static final int color_EDF3FF = 2131100094;
    public static final int color_EEEEEE = 2131100095;
    public static final int color_EFF0FF = 2131100097;
    public static final int color_F1F1F1 = 2131100102;
    public static final int color_F3F3F3 = 2131100104;
    public static final int color_F3FBFE = 2131100107;
    public static final int color_F5F5F5 = 2131100110;
    public static final int color_F5F6F7 = 2131100111;
    public static final int color_F6F6F6 = 2131100114;
    public static final int color_F6F7FF = 2131100115;
    public static final int color_F6F8FF = 2131100116;
    public static final int color_FEEBE7 = 2131100125;
    public static final int color_FEF6E6 = 2131100126;
    public static final int color_FF2626 = 2131100131;
    public static final int color_FFD23E = 2131100133;
    /**
     * From here on, names carry a word after color_, such as black, blue, brown, gray, green, red,
     * trans and yellow; these all hold higher values than the hex-only names listed above them.
     */
    public static final int color_black_000 = 2131100135;
    public static final int color_black_333 = 2131100137;
    public static final int color_black_393939 = 2131100138;
    public static final int color_black_555 = 2131100139;
    public static final int color_blue_00BCFF = 2131100140;
    /**
     * _a10 names are separate entries. color_green_00B977_a10 and color_red_FF756A_a10 each sit
     * one value above a base of the same name, but this blue entry has no color_blue_00C1FF beside
     * it, so a base cannot be assumed to exist.
     */
    public static final int color_blue_00C1FF_a10 = 2131100141;
    public static final int color_blue_4995FF = 2131100143;
    public static final int color_brown_7D5314 = 2131100150;
    public static final int color_brown_81581B = 2131100151;
    public static final int color_brown_926156 = 2131100152;
    public static final int color_brown_976A2F = 2131100153;
    public static final int color_brown_AF867B = 2131100154;
    public static final int color_brown_AF9670 = 2131100155;
    public static final int color_brown_B48D58 = 2131100158;
    /**
     * color_e1e1e1, a hex-only name in lowercase, falls between the brown and gray groups rather
     * than with the other hex-only names, so find it by name rather than by position.
     */
    public static final int color_e1e1e1 = 2131100161;
    public static final int color_gray_4C4C4C = 2131100162;
    public static final int color_gray_666 = 2131100163;
    public static final int color_gray_757575 = 2131100165;
    public static final int color_gray_7F7F7F = 2131100166;
    public static final int color_gray_8E8E8E = 2131100167;
    public static final int color_gray_979797 = 2131100168;
    public static final int color_gray_999999 = 2131100169;
    public static final int color_gray_A3A3A3 = 2131100170;
    public static final int color_gray_AAB1C2 = 2131100171;
    public static final int color_gray_ADADAD = 2131100172;
    public static final int color_gray_C2C2C2 = 2131100174;
    public static final int color_gray_D2D2D2 = 2131100177;
    public static final int color_gray_D8D8D8 = 2131100179;
    public static final int color_gray_E9E7E7 = 2131100180;
    public static final int color_gray_EAEAEA = 2131100182;
    public static final int color_gray_ECECEC = 2131100183;
    public static final int color_gray_F0F0F0 = 2131100185;
    public static final int color_gray_F2F2F2 = 2131100187;
    public static final int color_gray_F6F6F6 = 2131100191;
    public static final int color_gray_F7F7F7 = 2131100194;
    public static final int color_green_00B977 = 2131100195;
    public static final int color_green_00B977_a10 = 2131100196;
    public static final int color_green_02A96E = 2131100197;
    public static final int color_green_09A608 = 2131100198;
    public static final int color_orange_F99320 = 2131100203;
    public static final int color_purple_E2CBEC = 2131100204;
    public static final int color_red_723A2F = 2131100205;
    public static final int color_red_9C4230 = 2131100206;
    public static final int color_red_BF5054 = 2131100207;
    public static final int color_red_CA0B0B = 2131100208;
    public static final int color_red_D71717 = 2131100209;
    public static final int color_red_EDD5CC = 2131100211;
    public static final int color_red_FF0000 = 2131100213;
    public static final int color_red_FF2424 = 2131100214;
    public static final int color_red_FF756A = 2131100215;
    public static final int color_red_FF756A_a10 = 2131100216;
    /**
     * color_trans_0 and color_trans_30, 2131100217 and 2131100220, have two values between them
     * that no field here holds; no ID in this class may be derived from a neighbour.
     */
    public static final int color_trans_0 = 2131100217;
    public static final int color_trans_30 = 2131100220;
    /**
     * color_trans_F5F6F7_50 mixes hex digits into a trans_ name and sits at 2131100221, between
     * color_trans_30 and the black run.
     */
    public static final int color_trans_F5F6F7_50 = 2131100221;
    /**
     * The ten color_trans_black_ entries, with 43 among the tens, take the unbroken run 2131100222
     * to 2131100231.
     */
    public static final int color_trans_black_10 = 2131100222;
    public static final int color_trans_black_20 = 2131100223;
    public static final int color_trans_black_30 = 2131100224;
    public static final int color_trans_black_40 = 2131100225;
    public static final int color_trans_black_43 = 2131100226;
    public static final int color_trans_black_50 = 2131100227;
    public static final int color_trans_black_60 = 2131100228;
    public static final int color_trans_black_70 = 2131100229;
    public static final int color_trans_black_80 = 2131100230;
    public static final int color_trans_black_90 = 2131100231;
    public static final int color_trans_org_70 = 2131100233;
    /**
     * The white run covers 10 through 90 without 80, eight values from 2131100234 to 2131100241;
     * code naming color_trans_white_80 will not compile.
     */
    public static final int color_trans_white_10 = 2131100234;
    public static final int color_trans_white_20 = 2131100235;
    public static final int color_trans_white_30 = 2131100236;
    public static final int color_trans_white_40 = 2131100237;
    public static final int color_trans_white_50 = 2131100238;
    public static final int color_trans_white_60 = 2131100239;
    public static final int color_trans_white_70 = 2131100240;
    public static final int color_trans_white_90 = 2131100241;
    /**
     * Short and long forms of the same digits, such as color_gray_666 and color_666666, or
     * color_white_FFF and white, are distinct entries with their own IDs.
     */
    public static final int color_white_FFF = 2131100242;
    public static final int color_yellow_F3D5A3 = 2131100243;
    public static final int color_yellow_FFD600 = 2131100244;
    public static final int color_yellow_FFE5B1 = 2131100245;
    /**
     * The selector_ entries jump to 2131101034, far above color_yellow_FFE5B1 at 2131100245; they
     * share the class and the color lookup calls but not the value range of the color_ names.
     */
    public static final int selector_born_video_enabled = 2131101034;
    public static final int selector_cb_age_checked = 2131101035;
    public static final int selector_correct_select_enabled = 2131101036;
    public static final int selector_dark_exchange_enabled = 2131101037;
    public static final int selector_font_type_face_text_color = 2131101038;
    public static final int selector_func_delete_enabled = 2131101039;
    /**
     * Within this block the values skip 2131101040 and 2131101045 through 2131101047, so entries
     * cannot be found by counting up from selector_born_video_enabled.
     */
    public static final int selector_item_translate_img_gray = 2131101041;
    public static final int selector_item_translate_trans_0_gray = 2131101042;
    public static final int selector_main_tool_txt_translate_checked = 2131101043;
    public static final int selector_main_tool_voice_translate_checked = 2131101044;
    public static final int selector_upload_frame_enabled = 2131101048;
    /**
     * white holds 2131101064, the highest value in the class, and is listed last.
     */
    public static final int white = 2131101064;

    /**
     * Private and empty, so nothing outside can create an instance; every member is static.
     */
    private R$color() {
    }
}
