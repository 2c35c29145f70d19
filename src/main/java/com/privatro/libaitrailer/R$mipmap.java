/*
 * Holds eight int constants under mipmap names, each a distinct value. The private constructor
 * keeps the class from being instantiated, so they are only read statically.
 */
package com.privatro.libaitrailer;

public final class R$mipmap {
  public static final int adjustable_speed_speech = 2131755013;

  public static final int composition_upload = 2131755071;

  public static final int del_red_img = 2131755094;

  public static final int photos_upload = 2131757532;

  public static final int sc_mtlg = 2131757582;

  public static final int sc_tips = 2131757583;

  public static final int scsc_img = 2131757585;

  public static final int upload_annotations = 2131757695;

  private R$mipmap() {}
}
