/*
 * Holds the int IDs of drawable resources, for Android calls such as setImageResource or
 * ContextCompat.getDrawable that resolve an ID into a Drawable. The class carries only constants
 * and cannot be instantiated. Each field is a compile-time constant, so its value is copied into
 * every class compiled against it and a changed value reaches those classes only after they are
 * recompiled.
 */
package com.lanvanor.basetoolslibrary;

/**
 * Being final, the class cannot be subclassed; together with the private constructor it serves
 * only as a namespace for the IDs, reached as R$drawable.ps_ic_back and the like.
 */
public final class R$drawable {
  /**
   * add_psp_selector_icon, close_white_new and shape_corner_solid_2e2e2e_16dp sit apart from the
   * ps_ block, at 0x7f080077, 0x7f080083 and 0x7f08029a, so these IDs do not form one contiguous
   * range.
   */
  public static final int add_psp_selector_icon = 0x7f080077;

  public static final int close_white_new = 0x7f080083;

  /**
   * The sixty-three ps_ entries run one apart from 0x7f080194 to 0x7f0801d2 in listing order;
   * reference each by its field rather than computing it from a neighbor.
   */
  public static final int ps_album_bg = 0x7f080194;

  public static final int ps_anim_progress = 0x7f080195;

  public static final int ps_audio_placeholder = 0x7f080196;

  public static final int ps_btn_left_bottom_selector = 0x7f080197;

  public static final int ps_btn_left_normal = 0x7f080198;

  public static final int ps_btn_left_select = 0x7f080199;

  public static final int ps_btn_right_bottom_selector = 0x7f08019a;

  public static final int ps_btn_right_normal = 0x7f08019b;

  public static final int ps_btn_right_select = 0x7f08019c;

  public static final int ps_btn_selector = 0x7f08019d;

  public static final int ps_cancel_default_bg = 0x7f08019e;

  public static final int ps_checkbox_selector = 0x7f08019f;

  public static final int ps_default_num_oval_normal = 0x7f0801a0;

  public static final int ps_default_num_oval_selected = 0x7f0801a1;

  public static final int ps_default_num_selector = 0x7f0801a2;

  public static final int ps_dialog_loading_bg = 0x7f0801a3;

  public static final int ps_dialog_shadow = 0x7f0801a4;

  public static final int ps_gif_tag = 0x7f0801a5;

  public static final int ps_ic_audio = 0x7f0801a6;

  public static final int ps_ic_audio_placeholder = 0x7f0801a7;

  public static final int ps_ic_audio_play = 0x7f0801a8;

  public static final int ps_ic_audio_play_cover = 0x7f0801a9;

  public static final int ps_ic_audio_stop = 0x7f0801aa;

  public static final int ps_ic_back = 0x7f0801ab;

  public static final int ps_ic_black_back = 0x7f0801ac;

  public static final int ps_ic_camera = 0x7f0801ad;

  public static final int ps_ic_default_arrow = 0x7f0801ae;

  public static final int ps_ic_delete = 0x7f0801af;

  public static final int ps_ic_editor = 0x7f0801b0;

  public static final int ps_ic_fast_play = 0x7f0801b1;

  public static final int ps_ic_grey_arrow = 0x7f0801b2;

  public static final int ps_ic_no_data = 0x7f0801b3;

  public static final int ps_ic_normal = 0x7f0801b4;

  public static final int ps_ic_normal_back = 0x7f0801b5;

  public static final int ps_ic_placeholder = 0x7f0801b6;

  public static final int ps_ic_preview_selected = 0x7f0801b7;

  public static final int ps_ic_progress = 0x7f0801b8;

  public static final int ps_ic_seek_bar_thumb = 0x7f0801b9;

  public static final int ps_ic_selected = 0x7f0801ba;

  public static final int ps_ic_shadow_bg = 0x7f0801bb;

  public static final int ps_ic_slow_audio = 0x7f0801bc;

  public static final int ps_ic_trans_1px = 0x7f0801bd;

  public static final int ps_ic_video = 0x7f0801be;

  public static final int ps_ic_video_play = 0x7f0801bf;

  public static final int ps_image_placeholder = 0x7f0801c0;

  public static final int ps_item_select_bg = 0x7f0801c1;

  public static final int ps_layer_progress = 0x7f0801c2;

  public static final int ps_num_oval = 0x7f0801c3;

  public static final int ps_orange_oval = 0x7f0801c4;

  public static final int ps_original_checkbox = 0x7f0801c5;

  public static final int ps_original_wechat_normal = 0x7f0801c6;

  public static final int ps_original_wechat_selected = 0x7f0801c7;

  public static final int ps_preview_checkbox_selector = 0x7f0801c8;

  public static final int ps_preview_gallery_bg = 0x7f0801c9;

  public static final int ps_preview_gallery_frame = 0x7f0801ca;

  public static final int ps_seek_bar_thumb_normal = 0x7f0801cb;

  public static final int ps_seek_bar_thumb_pressed = 0x7f0801cc;

  public static final int ps_select_complete_bg = 0x7f0801cd;

  public static final int ps_select_complete_normal_bg = 0x7f0801ce;

  public static final int ps_solid_round7_ffffff = 0x7f0801cf;

  public static final int ps_transparent_space = 0x7f0801d0;

  public static final int ps_view_normal = 0x7f0801d1;

  public static final int ps_view_press = 0x7f0801d2;

  public static final int shape_corner_solid_2e2e2e_16dp = 0x7f08029a;

  /**
   * All values are plain ints, so the compiler accepts an ID from another R$ class where a
   * drawable ID is expected; only the lookup at run time can reveal such a mix-up.
   */
  private R$drawable() {}
}
