/*
 * Layout resource ids as static final ints in a non-instantiable final class;
 * activity_ai_ppthistory alone carries its value inline and is a compile-time constant, while
 * every other field is a blank final assigned in the static block and read at run time.
 */
package com.lorvozo.libaippt;

public final class R$layout {
  /**
   * Same name as the layout AiPowerPointActivity inflates in createContentView; its value
   * 2131558463 is set at run time below.
   */
  public static final int activity_ai_power_point;
  
  public static final int activity_ai_power_point_answer;
  
  /**
   * Its inline value 2131558465 lies between activity_ai_power_point_answer (2131558464) and
   * activity_ai_pptshow (2131558466), in the same sequence the static block follows.
   */
  public static final int activity_ai_ppthistory = 2131558465;
  
  public static final int activity_ai_pptshow;
  
  public static final int activity_power_point_play_video;
  
  public static final int activity_show_ppt_image_layout;
  
  public static final int activity_show_ppt_webview_layout;
  
  public static final int ai_power_point_config_layout;
  
  public static final int fragment_ai_p_p_t_history;
  
  public static final int home_tab_function_item_layout;
  
  public static final int item_power_point_all_template_layout;
  
  public static final int item_power_point_idea_layout;
  
  public static final int item_power_point_tag_layout;
  
  public static final int item_power_point_template_layout;
  
  public static final int pop_power_point_tool_more;
  
  public static final int pop_ppt_content;
  
  public static final int pop_ppt_del_reminder;
  
  public static final int pop_ppt_long_content;
  
  public static final int pop_ppt_making_remind;
  
  public static final int pop_ppt_rename;
  
  public static final int ppt_detail_image_item;
  
  public static final int ppt_history_item;
  
  /**
   * ppt_level_2_content_item to ppt_level_4_content_item hold the consecutive values 2131559097 to
   * 2131559099, but each is a distinct layout to be referenced by its name.
   */
  public static final int ppt_level_2_content_item;
  
  public static final int ppt_level_3_content_item;
  
  public static final int ppt_level_4_content_item;
  
  static {
    activity_ai_power_point = 2131558463;
    activity_ai_power_point_answer = 2131558464;
    activity_ai_pptshow = 2131558466;
    activity_power_point_play_video = 2131558507;
    activity_show_ppt_image_layout = 2131558528;
    activity_show_ppt_webview_layout = 2131558529;
    ai_power_point_config_layout = 2131558548;
    fragment_ai_p_p_t_history = 2131558628;
    home_tab_function_item_layout = 2131558675;
    item_power_point_all_template_layout = 2131558764;
    item_power_point_idea_layout = 2131558765;
    item_power_point_tag_layout = 2131558766;
    item_power_point_template_layout = 2131558767;
    pop_power_point_tool_more = 2131559051;
    pop_ppt_content = 2131559052;
    pop_ppt_del_reminder = 2131559053;
    pop_ppt_long_content = 2131559054;
    pop_ppt_making_remind = 2131559055;
    pop_ppt_rename = 2131559056;
    ppt_detail_image_item = 2131559095;
    ppt_history_item = 2131559096;
    ppt_level_2_content_item = 2131559097;
    ppt_level_3_content_item = 2131559098;
    ppt_level_4_content_item = 2131559099;
  }
  
  /**
   * Private, so nothing can create an instance.
   */
  private R$layout() {}
}
