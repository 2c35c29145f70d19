/*
 * String resource ids as static final ints in a final class with a private constructor, mixing
 * compile-time constants with blank finals that the static block assigns.
 */
package com.lorvozo.libaippt;

public final class R$string {
  public static final int hello_blank_fragment = 2131951847;
  
  public static final int input_ppt_theme_str = 2131951852;
  
  public static final int make_ppt_by_long_text;
  
  public static final int make_ppt_by_outline;
  
  public static final int make_ppt_by_theme;
  
  /**
   * ppt_home_tab1 to ppt_home_tab3 (2131951980 to 2131951982) are static-block fields, followed
   * directly by the inline ppt_loading_content at 2131951983, then the two ppt_my_dynamic fields
   * (2131951984, 2131951985) from the static block, and the inline ppt_my_title at 2131951986;
   * value order does not decide which kind a field is.
   */
  public static final int ppt_home_tab1;
  
  public static final int ppt_home_tab2;
  
  public static final int ppt_home_tab3;
  
  public static final int ppt_loading_content = 2131951983;
  
  public static final int ppt_my_dynamic_create;
  
  public static final int ppt_my_dynamic_review;
  
  public static final int ppt_my_title = 2131951986;
  
  public static final int ppt_script_page_title = 2131951987;
  
  public static final int ppt_top_tip = 2131951988;
  
  public static final int string_delete = 2131952165;
  
  public static final int string_et_hint_ppt_idea;
  
  public static final int string_et_hint_ppt_long_text;
  
  public static final int string_et_hint_ppt_outline;
  
  public static final int string_ppt_load_save_share_hint;
  
  public static final int string_rename = 2131952348;
  
  public static final int string_report = 2131952351;
  
  static {
    // Runs once on class initialisation; each blank final above gets its only assignment here.
    make_ppt_by_long_text = 2131951870;
    make_ppt_by_outline = 2131951871;
    make_ppt_by_theme = 2131951872;
    ppt_home_tab1 = 2131951980;
    ppt_home_tab2 = 2131951981;
    ppt_home_tab3 = 2131951982;
    ppt_my_dynamic_create = 2131951984;
    ppt_my_dynamic_review = 2131951985;
    string_et_hint_ppt_idea = 2131952177;
    string_et_hint_ppt_long_text = 2131952178;
    string_et_hint_ppt_outline = 2131952179;
    string_ppt_load_save_share_hint = 2131952338;
  }
  
  private R$string() {}
}
