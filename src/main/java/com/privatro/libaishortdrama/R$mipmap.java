/*
 * Maps mipmap image names to int resource IDs, used wherever an image resource ID is expected,
 * such as setImageResource.
 */
package com.privatro.libaishortdrama;

public final class R$mipmap {
  public static final int ai_short_dramma_icon = 2131755021;

  public static final int dj_seleted_s_img = 2131755108;

  public static final int sanjiao = 2131757580;

  public static final int sd_fang = 2131757586;

  public static final int sd_guide_bg = 2131757587;

  public static final int sd_heng = 2131757588;

  public static final int sd_shu = 2131757589;

  public static final int sv_no_extend = 2131757640;

  public static final int sv_seleted_s_img = 2131757641;

  /**
   * Prevents instantiation; only the static fields are used.
   */
  private R$mipmap() {}
}
