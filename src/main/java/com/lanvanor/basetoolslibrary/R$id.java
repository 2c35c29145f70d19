/*
 * Holds the int IDs of views, for findViewById and similar lookups that return the view in an
 * inflated hierarchy carrying the matching id. The class carries only constants and cannot be
 * instantiated. Because the fields are compile-time constants, code that uses them, for example
 * switch cases over a clicked view's getId(), embeds the values and must be recompiled when one
 * changes.
 */
package com.lanvanor.basetoolslibrary;

/**
 * An ID finds a view only in a hierarchy that contains it; findViewById returns null when no view
 * matches, so each ID must be used with a view tree inflated from a layout that declares it.
 */
public final class R$id {
  public static final int bottom_line = 0x7f0a00cd;

  public static final int bottom_nar_bar = 0x7f0a00ce;

  public static final int btnCheck = 0x7f0a00d6;

  public static final int btnOk = 0x7f0a00d7;

  public static final int btn_cancel = 0x7f0a00da;

  public static final int btn_commit = 0x7f0a00dc;

  public static final int c_add_view = 0x7f0a00f5;

  public static final int cb_original = 0x7f0a016a;

  public static final int first_image = 0x7f0a02d2;

  public static final int folder_list = 0x7f0a02e0;

  public static final int fragment_container = 0x7f0a02e2;

  public static final int img_add = 0x7f0a0345;

  public static final int img_remove_upload = 0x7f0a041a;

  public static final int img_show_upload = 0x7f0a0432;

  public static final int ivEditor = 0x7f0a0493;

  public static final int ivImage = 0x7f0a0494;

  public static final int ivPicture = 0x7f0a0495;

  public static final int ivPlay = 0x7f0a0496;

  public static final int iv_play_back = 0x7f0a049a;

  public static final int iv_play_fast = 0x7f0a049b;

  public static final int iv_play_video = 0x7f0a049c;

  public static final int ll_play_menu = 0x7f0a0517;

  public static final int loading = 0x7f0a0524;

  public static final int magical = 0x7f0a0541;

  public static final int music_seek_bar = 0x7f0a0592;

  public static final int permission_content = 0x7f0a05e4;

  public static final int permission_title = 0x7f0a05e5;

  public static final int preview_image = 0x7f0a05fe;

  public static final int progress = 0x7f0a0600;

  /**
   * The entries from ps_complete_select to psp_tv_title run one apart, 0x7f0a060b to 0x7f0a061a,
   * while the others leave gaps, so no ID can be computed from a neighbor.
   */
  public static final int ps_complete_select = 0x7f0a060b;

  public static final int ps_iv_arrow = 0x7f0a060c;

  public static final int ps_iv_delete = 0x7f0a060d;

  public static final int ps_iv_left_back = 0x7f0a060e;

  public static final int ps_rl_album_bg = 0x7f0a060f;

  public static final int ps_rl_album_click = 0x7f0a0610;

  public static final int ps_tv_cancel = 0x7f0a0611;

  public static final int ps_tv_complete = 0x7f0a0612;

  public static final int ps_tv_editor = 0x7f0a0613;

  public static final int ps_tv_photo = 0x7f0a0614;

  public static final int ps_tv_preview = 0x7f0a0615;

  public static final int ps_tv_select_num = 0x7f0a0616;

  public static final int ps_tv_selected = 0x7f0a0617;

  public static final int ps_tv_selected_word = 0x7f0a0618;

  public static final int ps_tv_video = 0x7f0a0619;

  public static final int psp_tv_title = 0x7f0a061a;

  public static final int recycler = 0x7f0a063b;

  public static final int rl_title_bar = 0x7f0a069d;

  public static final int rootView = 0x7f0a06a5;

  public static final int rootViewBg = 0x7f0a06a6;

  public static final int round_group = 0x7f0a06a9;

  public static final int rv_chose_item = 0x7f0a06b4;

  public static final int select_click_area = 0x7f0a070f;

  public static final int support_container = 0x7f0a075d;

  public static final int title_bar = 0x7f0a07c1;

  public static final int title_bar_line = 0x7f0a07c2;

  public static final int top_line = 0x7f0a07cb;

  public static final int top_status_bar = 0x7f0a07cc;

  public static final int tvCamera = 0x7f0a07dc;

  public static final int tvCheck = 0x7f0a07dd;

  /**
   * Names that differ only in style are separate IDs: tvTitle is 0x7f0a07de, tv_title 0x7f0a0a2e
   * and psp_tv_title 0x7f0a061a, so swapping one for another finds a different view or null.
   */
  public static final int tvTitle = 0x7f0a07de;

  public static final int tv_audio_name = 0x7f0a080e;

  public static final int tv_content = 0x7f0a086c;

  public static final int tv_current_data_time = 0x7f0a0884;

  public static final int tv_current_time = 0x7f0a0888;

  public static final int tv_data_empty = 0x7f0a088a;

  public static final int tv_dialog_msg = 0x7f0a0896;

  public static final int tv_duration = 0x7f0a08a5;

  public static final int tv_folder_name = 0x7f0a08c6;

  public static final int tv_hint = 0x7f0a08f3;

  public static final int tv_media_tag = 0x7f0a093d;

  public static final int tv_select_tag = 0x7f0a09e9;

  public static final int tv_title = 0x7f0a0a2e;

  public static final int tv_total_duration = 0x7f0a0a3a;

  public static final int video_line = 0x7f0a0ab9;

  public static final int viewBorder = 0x7f0a0ac4;

  private R$id() {}
}
