/*
 * Holds the int IDs of layout resources, passed to LayoutInflater.inflate or setContentView to
 * build a view hierarchy; the class carries only constants and cannot be instantiated.
 */
package com.lanvanor.basetoolslibrary;

public final class R$layout {
  /**
   * A layout pairs only with the R$id entries it declares; findViewById on a tree inflated from
   * another layout returns null for IDs that tree does not contain.
   */
  public static final int item_bottom_pre = 0x7f0d0135;

  public static final int permission_layout = 0x7f0d022b;

  public static final int pop_layout_selector_top_reminder = 0x7f0d0271;

  /**
   * The twenty-three psp_ layouts run one apart, 0x7f0d02bc to 0x7f0d02d2, while item_bottom_pre,
   * permission_layout and pop_layout_selector_top_reminder lie below them with gaps.
   */
  public static final int psp_activity_container = 0x7f0d02bc;

  public static final int psp_album_folder_item = 0x7f0d02bd;

  public static final int psp_alert_dialog = 0x7f0d02be;

  public static final int psp_bottom_nav_bar = 0x7f0d02bf;

  public static final int psp_common_dialog = 0x7f0d02c0;

  public static final int psp_complete_selected_layout = 0x7f0d02c1;

  public static final int psp_custom_preview_image = 0x7f0d02c2;

  public static final int psp_dialog_camera_selected = 0x7f0d02c3;

  public static final int psp_empty = 0x7f0d02c4;

  public static final int psp_fragment_preview = 0x7f0d02c5;

  public static final int psp_fragment_selector = 0x7f0d02c6;

  public static final int psp_item_grid_add = 0x7f0d02c7;

  public static final int psp_item_grid_audio = 0x7f0d02c8;

  public static final int psp_item_grid_camera = 0x7f0d02c9;

  public static final int psp_item_grid_image = 0x7f0d02ca;

  public static final int psp_item_grid_video = 0x7f0d02cb;

  public static final int psp_preview_audio = 0x7f0d02cc;

  public static final int psp_preview_gallery_item = 0x7f0d02cd;

  public static final int psp_preview_image = 0x7f0d02ce;

  public static final int psp_preview_video = 0x7f0d02cf;

  public static final int psp_remind_dialog = 0x7f0d02d0;

  public static final int psp_title_bar = 0x7f0d02d1;

  public static final int psp_window_folder = 0x7f0d02d2;

  private R$layout() {}
}
