/*
 * Holds the one XML resource ID, ps_file_paths, for XML resource lookups.
 */
package com.lanvanor.basetoolslibrary;

public final class R$xml {
  public static final int ps_file_paths = 0x7f160004;

  private R$xml() {}
}
