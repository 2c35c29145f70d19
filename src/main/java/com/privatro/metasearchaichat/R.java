package com.privatro.metasearchaichat;

/** Application resources. */
public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int checkBoxRes = 0x7f0400cc;

    public static final int defaultProgressContent = 0x7f0401bc;

    public static final int highLightColor = 0x7f040276;

    public static final int isSubscribeType = 0x7f0402aa;

    public static final int layoutType = 0x7f0402da;

    public static final int maxProgressContent = 0x7f040393;

    public static final int minProgressContent = 0x7f04039f;

    public static final int progressBarType = 0x7f040437;

    public static final int progressTagHeight = 0x7f040438;

    public static final int progressTagStrokeType = 0x7f040439;

    public static final int seekBarBgColor = 0x7f040475;

    public static final int seekBarContent = 0x7f040476;

    public static final int seekBarHeight = 0x7f040477;

    public static final int seekBarIconColor = 0x7f040478;

    public static final int seekBarIconSize = 0x7f040479;

    public static final int seekBarPointCount = 0x7f04047a;

    public static final int seekBarPointSize = 0x7f04047b;

    public static final int widgetType = 0x7f0405ee;
  }

  public static final class color {
    private color() {}

    public static final int black = 0x7f060021;

    public static final int color_0D53FE = 0x7f060033;

    public static final int color_0E2C6E = 0x7f060034;

    public static final int color_121212 = 0x7f060039;

    public static final int color_15364E = 0x7f06003d;

    public static final int color_164253 = 0x7f06003f;

    public static final int color_166A89 = 0x7f060040;

    public static final int color_16_D2D2D2 = 0x7f060041;

    public static final int color_171C2D = 0x7f060043;

    public static final int color_191919 = 0x7f060045;

    public static final int color_191A22 = 0x7f060046;

    public static final int color_1AFFFFFF = 0x7f06004c;

    public static final int color_1B1C1E = 0x7f06004d;

    public static final int color_1C294C = 0x7f06004e;

    public static final int color_1D1D1D = 0x7f06004f;

    public static final int color_1E1E1E = 0x7f060051;

    public static final int color_1E8DC4 = 0x7f060052;

    public static final int color_202020 = 0x7f060054;

    public static final int color_222222 = 0x7f060057;

    public static final int color_23_D2D2D2 = 0x7f060058;

    public static final int color_252522 = 0x7f06005d;

    public static final int color_272727 = 0x7f060062;

    public static final int color_2B2A29 = 0x7f060068;

    public static final int color_2B2B2B = 0x7f060069;

    public static final int color_2D2D2D = 0x7f06006e;

    public static final int color_2D2D30 = 0x7f06006f;

    public static final int color_2E2E2E = 0x7f060070;

    public static final int color_2E3443 = 0x7f060071;

    public static final int color_30302D = 0x7f060073;

    public static final int color_333333 = 0x7f06007a;

    public static final int color_34312A = 0x7f06007d;

    public static final int color_34343A = 0x7f06007e;

    public static final int color_37325F = 0x7f060083;

    public static final int color_3A3A38 = 0x7f060088;

    public static final int color_3A3A3A = 0x7f060089;

    public static final int color_3B3B3B = 0x7f06008a;

    public static final int color_3C3C3C = 0x7f06008b;

    public static final int color_3E367A = 0x7f06008d;

    public static final int color_3E3B3B = 0x7f06008f;

    public static final int color_3F3F3F = 0x7f060091;

    public static final int color_414141 = 0x7f060097;

    public static final int color_424F8E = 0x7f06009a;

    public static final int color_434343 = 0x7f06009d;

    public static final int color_444 = 0x7f06009e;

    public static final int color_444443 = 0x7f06009f;

    public static final int color_4487E2 = 0x7f0600a0;

    public static final int color_452800 = 0x7f0600a1;

    public static final int color_4546A4 = 0x7f0600a2;

    public static final int color_474747 = 0x7f0600a5;

    public static final int color_4A4095 = 0x7f0600a7;

    public static final int color_4A4A4A = 0x7f0600a8;

    public static final int color_4ABDFF = 0x7f0600aa;

    public static final int color_4B3DFF = 0x7f0600ab;

    public static final int color_4E4E4E = 0x7f0600ae;

    public static final int color_4E8BF9 = 0x7f0600af;

    public static final int color_4F4737 = 0x7f0600b0;

    public static final int color_54CEE8 = 0x7f0600b8;

    public static final int color_555555 = 0x7f0600b9;

    public static final int color_563410 = 0x7f0600ba;

    public static final int color_56CFE8 = 0x7f0600be;

    public static final int color_577CE7 = 0x7f0600c0;

    public static final int color_5B88FE = 0x7f0600c3;

    public static final int color_5C86FE = 0x7f0600c6;

    public static final int color_5E98FF = 0x7f0600c8;

    public static final int color_5F80FE = 0x7f0600c9;

    public static final int color_6452FF = 0x7f0600cc;

    public static final int color_656565 = 0x7f0600ce;

    public static final int color_66000000 = 0x7f0600cf;

    public static final int color_666 = 0x7f0600d0;

    public static final int color_6782FF = 0x7f0600d5;

    public static final int color_696969 = 0x7f0600d6;

    public static final int color_6B6BFF = 0x7f0600d9;

    public static final int color_6C6C6C = 0x7f0600db;

    public static final int color_6D7AFF = 0x7f0600dc;

    public static final int color_6E6C6A = 0x7f0600de;

    public static final int color_6E78FF = 0x7f0600e1;

    public static final int color_6F65FF = 0x7f0600e2;

    public static final int color_6_919191 = 0x7f0600e3;

    public static final int color_7061FE = 0x7f0600e6;

    public static final int color_706F6F = 0x7f0600e8;

    public static final int color_707070 = 0x7f0600e9;

    public static final int color_7135FF = 0x7f0600f1;

    public static final int color_7168B6 = 0x7f0600f5;

    public static final int color_725EFF = 0x7f0600f7;

    public static final int color_725FFF = 0x7f0600f8;

    public static final int color_7261FF = 0x7f0600f9;

    public static final int color_727171 = 0x7f0600fa;

    public static final int color_747474 = 0x7f0600ff;

    public static final int color_7580FF = 0x7f060101;

    public static final int color_765835 = 0x7f060102;

    public static final int color_787878 = 0x7f06010b;

    public static final int color_797D77 = 0x7f06010e;

    public static final int color_7B7B7B = 0x7f060110;

    public static final int color_7FE4C5 = 0x7f060114;

    public static final int color_818181 = 0x7f060119;

    public static final int color_82A5FF = 0x7f06011a;

    public static final int color_848484 = 0x7f06011b;

    public static final int color_85C3DA = 0x7f06011e;

    public static final int color_878787 = 0x7f060120;

    public static final int color_888888 = 0x7f060121;

    public static final int color_8A7145 = 0x7f060123;

    public static final int color_8D674B = 0x7f060125;

    public static final int color_8E8E8C = 0x7f060126;

    public static final int color_8F8F8F = 0x7f060127;

    public static final int color_8F8F90 = 0x7f060128;

    public static final int color_8F99FF = 0x7f060129;

    public static final int color_8_919191 = 0x7f06012a;

    public static final int color_91491C = 0x7f06012c;

    public static final int color_919191 = 0x7f06012d;

    public static final int color_933232 = 0x7f06012f;

    public static final int color_93886E = 0x7f060130;

    public static final int color_949494 = 0x7f060131;

    public static final int color_969696 = 0x7f060132;

    public static final int color_9789FF = 0x7f060133;

    public static final int color_999999 = 0x7f060136;

    public static final int color_9A9A9A = 0x7f060139;

    public static final int color_9D9D9D = 0x7f06013a;

    public static final int color_9DEDED = 0x7f06013b;

    public static final int color_A0A0A0 = 0x7f06013d;

    public static final int color_A1A1A1 = 0x7f06013f;

    public static final int color_A4A4A4 = 0x7f060141;

    public static final int color_A4E2FF = 0x7f060142;

    public static final int color_A8A8A8 = 0x7f060143;

    public static final int color_A8B0FF = 0x7f060144;

    public static final int color_A9A9A9 = 0x7f060146;

    public static final int color_AAB4FF = 0x7f060148;

    public static final int color_AFAEAE = 0x7f06014b;

    public static final int color_B02727 = 0x7f06014d;

    public static final int color_B0B0B0 = 0x7f06014e;

    public static final int color_B1B1B1 = 0x7f060150;

    public static final int color_B8B8B8 = 0x7f06015a;

    public static final int color_B9B9B9 = 0x7f06015b;

    public static final int color_BBBBBB = 0x7f06015e;

    public static final int color_BDDDFF = 0x7f060162;

    public static final int color_BF2323 = 0x7f060165;

    public static final int color_BF3131 = 0x7f060166;

    public static final int color_BF3535 = 0x7f060167;

    public static final int color_BFBFBF = 0x7f060168;

    public static final int color_C1C1C1 = 0x7f06016a;

    public static final int color_C2A465 = 0x7f06016b;

    public static final int color_C3C3C3 = 0x7f06016c;

    public static final int color_C4C4C4 = 0x7f06016d;

    public static final int color_C5AB72 = 0x7f06016f;

    public static final int color_C5C5C5 = 0x7f060170;

    public static final int color_C74949 = 0x7f060171;

    public static final int color_C8C8C8 = 0x7f060172;

    public static final int color_C8F688 = 0x7f060173;

    public static final int color_CAE7E6 = 0x7f060176;

    public static final int color_CBE0FF = 0x7f060177;

    public static final int color_CDB993 = 0x7f060179;

    public static final int color_CDBA94 = 0x7f06017a;

    public static final int color_CED4FD = 0x7f06017b;

    public static final int color_CFCFCF = 0x7f06017c;

    public static final int color_D0D0D0 = 0x7f060180;

    public static final int color_D2D2D2 = 0x7f060181;

    public static final int color_D38749 = 0x7f060183;

    public static final int color_D4D2D2 = 0x7f060184;

    public static final int color_D4E1F4 = 0x7f060185;

    public static final int color_D5D5D5 = 0x7f060186;

    public static final int color_D6B06F = 0x7f060187;

    public static final int color_D9DFFF = 0x7f06018c;

    public static final int color_DAA859 = 0x7f06018d;

    public static final int color_DADADA = 0x7f06018e;

    public static final int color_DAE8FF = 0x7f060190;

    public static final int color_DBDBDB = 0x7f060191;

    public static final int color_DBE9FD = 0x7f060193;

    public static final int color_DE1212 = 0x7f060195;

    public static final int color_DEE4FD = 0x7f060196;

    public static final int color_DF4A20 = 0x7f060198;

    public static final int color_DFDFDF = 0x7f060199;

    public static final int color_E04C4C = 0x7f06019a;

    public static final int color_E05045 = 0x7f06019b;

    public static final int color_E1DDFF = 0x7f06019c;

    public static final int color_E2E2E2 = 0x7f06019e;

    public static final int color_E3E3E3 = 0x7f0601a0;

    public static final int color_E4E4E4 = 0x7f0601a2;

    public static final int color_E4ECFF = 0x7f0601a3;

    public static final int color_E4EFFF = 0x7f0601a4;

    public static final int color_E5E5E5 = 0x7f0601a5;

    public static final int color_E5EEE7 = 0x7f0601a6;

    public static final int color_E63920 = 0x7f0601a8;

    public static final int color_E6E6E6 = 0x7f0601aa;

    public static final int color_E6E6E7 = 0x7f0601ab;

    public static final int color_E7E7E7 = 0x7f0601ad;

    public static final int color_E7EFFF = 0x7f0601ae;

    public static final int color_E8E5FF = 0x7f0601af;

    public static final int color_E8E8E8 = 0x7f0601b0;

    public static final int color_E9E9E9 = 0x7f0601b1;

    public static final int color_EA402E = 0x7f0601b2;

    public static final int color_EAE8FF = 0x7f0601b3;

    public static final int color_EAECFC = 0x7f0601b4;

    public static final int color_EAF6FA = 0x7f0601b5;

    public static final int color_EAFAFF = 0x7f0601b6;

    public static final int color_EBEBEB = 0x7f0601b8;

    public static final int color_ECF3FE = 0x7f0601ba;

    public static final int color_ECFEFA = 0x7f0601bb;

    public static final int color_ED4541 = 0x7f0601bc;

    public static final int color_EEEEEE = 0x7f0601bf;

    public static final int color_EFEFEF = 0x7f0601c0;

    public static final int color_EFF0FF = 0x7f0601c1;

    public static final int color_EFF2FC = 0x7f0601c2;

    public static final int color_F0BC69 = 0x7f0601c3;

    public static final int color_F0BD6A = 0x7f0601c4;

    public static final int color_F0F0F0 = 0x7f0601c5;

    public static final int color_F1F1F1 = 0x7f0601c6;

    public static final int color_F2F2F2 = 0x7f0601c7;

    public static final int color_F3F3F3 = 0x7f0601c8;

    public static final int color_F3F4F9 = 0x7f0601c9;

    public static final int color_F3F7FF = 0x7f0601ca;

    public static final int color_F4F4F4 = 0x7f0601cc;

    public static final int color_F53303 = 0x7f0601cd;

    public static final int color_F5F5F5 = 0x7f0601ce;

    public static final int color_F6C1D6 = 0x7f0601d0;

    public static final int color_F6ECE0 = 0x7f0601d1;

    public static final int color_F6F6F6 = 0x7f0601d2;

    public static final int color_F7F7F7 = 0x7f0601d5;

    public static final int color_F9F8FF = 0x7f0601d6;

    public static final int color_FAFAFA = 0x7f0601d7;

    public static final int color_FB7406 = 0x7f0601d8;

    public static final int color_FBFBFB = 0x7f0601d9;

    public static final int color_FDEACA = 0x7f0601db;

    public static final int color_FE4A0F = 0x7f0601dc;

    public static final int color_FEF8EA = 0x7f0601df;

    public static final int color_FEF9EE = 0x7f0601e0;

    public static final int color_FF0007 = 0x7f0601e1;

    public static final int color_FF001E = 0x7f0601e2;

    public static final int color_FF2626 = 0x7f0601e3;

    public static final int color_FFB540 = 0x7f0601e4;

    public static final int color_FFF5F3 = 0x7f0601e6;

    public static final int color_black_2B2A29 = 0x7f0601e8;

    public static final int color_blue_1A57DC = 0x7f0601ee;

    public static final int color_blue_535C7C = 0x7f0601f0;

    public static final int color_blue_5689FE = 0x7f0601f1;

    public static final int color_blue_5B88FE = 0x7f0601f2;

    public static final int color_blue_709DFF = 0x7f0601f3;

    public static final int color_blue_B1CFFA = 0x7f0601f4;

    public static final int color_blue_F1F5FF = 0x7f0601f5;

    public static final int color_brown_AF9670 = 0x7f0601fb;

    public static final int color_brown_B18A51 = 0x7f0601fc;

    public static final int color_brown_B2A192 = 0x7f0601fd;

    public static final int color_brown_B6A090 = 0x7f0601ff;

    public static final int color_brown_FFE4CA = 0x7f060200;

    public static final int color_gray_666666 = 0x7f060204;

    public static final int color_gray_B6B6B6 = 0x7f06020d;

    public static final int color_gray_CCCCCC = 0x7f06020f;

    public static final int color_gray_CDCDCD = 0x7f060210;

    public static final int color_gray_E9E9E9 = 0x7f060215;

    public static final int color_gray_EEEEEE = 0x7f060218;

    public static final int color_gray_F0F3FF = 0x7f06021a;

    public static final int color_gray_F4F4F4 = 0x7f06021c;

    public static final int color_gray_F5F6F7 = 0x7f06021d;

    public static final int color_gray_F5F6F8 = 0x7f06021e;

    public static final int color_gray_F6F7F8 = 0x7f060220;

    public static final int color_gray_F6F8FF = 0x7f060221;

    public static final int color_green_CAFFE3 = 0x7f060227;

    public static final int color_green_D6FEF0 = 0x7f060228;

    public static final int color_green_D7F7E9 = 0x7f060229;

    public static final int color_orange_F26D0A = 0x7f06022a;

    public static final int color_red_CA0B0B = 0x7f060230;

    public static final int color_red_ED5050 = 0x7f060232;

    public static final int color_red_F2CECE = 0x7f060234;

    public static final int color_trans_0A0C13_70 = 0x7f06023a;

    public static final int color_trans_blue_334995FF = 0x7f060248;

    public static final int color_yellow_FFE5CD = 0x7f060256;

    public static final int mask_color = 0x7f060445;

    public static final int purple_200 = 0x7f060560;

    public static final int purple_500 = 0x7f060561;

    public static final int purple_700 = 0x7f060562;

    public static final int ripple_color = 0x7f060563;

    public static final int selector_get_verify_enabled = 0x7f060570;

    public static final int selector_thumb_animal_info_set_checked = 0x7f060576;

    public static final int selector_track_animal_info_set_checked = 0x7f060577;

    public static final int selector_video_clip_control_enabled = 0x7f060579;

    public static final int selector_vip_pay_v2_text_color = 0x7f06057a;

    public static final int teal_200 = 0x7f060581;

    public static final int teal_700 = 0x7f060582;

    public static final int transparent = 0x7f060586;

    public static final int transparent_hint = 0x7f060587;

    public static final int white = 0x7f060588;
  }
}
