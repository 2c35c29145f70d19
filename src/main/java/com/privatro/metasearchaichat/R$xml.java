/*
 * Holds identifiers for XML resources, type byte 0x16, with entries 0 to 3 in alphabetical order
 * of name.
 */
package com.privatro.metasearchaichat;

/** XML resource identifiers. */
public final class R$xml {

  public static final int backup_rules = 0x7f160000;
  public static final int data_extraction_rules = 0x7f160001;
  public static final int file_paths = 0x7f160002;
  public static final int network_security_config = 0x7f160003;

  private R$xml() {}
}
