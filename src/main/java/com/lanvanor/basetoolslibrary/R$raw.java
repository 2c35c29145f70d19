/*
 * Holds the one raw resource ID, for calls such as openRawResource.
 */
package com.lanvanor.basetoolslibrary;

public final class R$raw {
  public static final int ps_click_music = 0x7f120002;

  private R$raw() {}
}
