/*
 * Mipmap resource ids as static final ints; home_refuse_ppt, stop_reply, tips_fm_img and
 * tips_zj_img are blank finals set in the static block, and the rest are compile-time constants
 * copied into the code that uses them.
 */
package com.lorvozo.libaippt;

public final class R$mipmap {
  public static final int dtmb_bg = 2131755119;
  
  public static final int dxmb_img_tips = 2131755120;
  
  public static final int font_input_del2 = 2131755148;
  
  public static final int font_input_quanping = 2131755149;
  
  public static final int home_refuse_ppt;
  
  public static final int images_thirdparty = 2131755304;
  
  /**
   * Shares its name with a field in R$id but holds a different value, so code must use the class
   * that matches the resource kind.
   */
  public static final int music_tz_white = 2131757446;
  
  public static final int next = 2131757460;
  
  public static final int pay_ppt_icon_s2 = 2131757510;
  
  public static final int points_imgs = 2131757548;
  
  public static final int prev = 2131757560;
  
  public static final int seleted_sle_new = 2131757608;
  
  public static final int settings = 2131757612;
  
  public static final int stop_reply;
  
  public static final int tab_return_btn_small = 2131757655;
  
  public static final int tips_fm_img;
  
  public static final int tips_zj_img;
  
  public static final int zhsb_tips_img_yellow = 2131757757;
  
  public static final int zoomin = 2131757760;
  
  public static final int zoomout = 2131757761;
  
  static {
    home_refuse_ppt = 2131755238;
    stop_reply = 2131757635;
    tips_fm_img = 2131757672;
    tips_zj_img = 2131757677;
  }
  
  private R$mipmap() {}
}
